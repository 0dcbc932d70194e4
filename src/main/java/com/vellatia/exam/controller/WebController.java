/*
 * Hosts a WebView for the app's pages and routes PDFs, login redirects and popup windows away from
 * plain loading. The constructor wires the settings and the client callbacks, loadUrl adds the app
 * token, app_type and the stored cookie, and the lifecycle observer tears down dialogs and delayed
 * work on destroy. PDF requests and PDF viewer scripts are fetched again with HttpURLConnection
 * inside shouldInterceptRequest, so the viewer can get auth headers, CORS headers and a
 * Promise.withResolvers polyfill. PDF load failures, console errors and SSL errors go to the crash
 * reporter, together with the page URL and device data.
 */
package com.vellatia.exam.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lanlatra.base.util.ActivityManager;
import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.WebUtil;
import com.lanlatra.network.LoadingDialog;
import com.lanlatra.network.gson.JsonUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.vellatia.exam.activity.LoginActivity;
import com.vellatia.exam.util.Util;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class WebController implements DefaultLifecycleObserver {
    private static final String TAG = "WebController";
    /**
     * Compared by exact string equality in both shouldOverrideUrlLoading overloads, so a variant
     * with extra query parameters is not caught.
     */
    private static final String LOGIN_URL = Util.getBaseUrl() + "index.php?user-phone-login";
    private final WebView webView;
    /**
     * Created lazily on the first showDialog call, shown by loadUrl and hidden in onPageFinished.
     */
    private LoadingDialog dialog;
    /**
     * Set only in onDestroy. Checked by the delayed diagnostics task and by showAlertDialog, so
     * neither touches the UI after the owner is destroyed.
     */
    private boolean isDestroy = false;
    private Consumer<String> titleCallback;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    /**
     * The handler from the latest SSL error. The dialog is built once, so its buttons read this
     * field instead of capturing the handler of the first error.
     */
    private SslErrorHandler sslErrorHandler;
    /**
     * Runs the delayed diagnostics script. onDestroy clears every pending task it holds.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by loadUrl and overwritten by each onPageFinished, so after a PDF load it can hold the
     * viewer URL. It is sent as Referer on re-fetched requests and reported as pdf_page_url.
     */
    private String currentUrl;

    public WebController(Context context, LifecycleOwner lifecycleOwner, WebView webView) {
        this.webView = webView;
        // Registers this controller so onDestroy runs with the owner's lifecycle. onDestroy
        // removes the registration again.
        lifecycleOwner.getLifecycle().addObserver(this);

        WebUtil.initWebView(webView, true, "android", null);
        android.webkit.CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 允许 window.open

        // 添加触摸事件监听，用于调试
        webView.setOnTouchListener((v, event) -> {
            LogUtil.d(TAG, "WebView touch event: " + event.getAction());
            // Returning false leaves the event unconsumed, so the WebView still scrolls and clicks
            // as usual.
            return false;
        });

        // 确保 WebView 可以获取焦点和触摸事件
        webView.setClickable(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            LogUtil.d(TAG, "onDownloadStart: " + url + ", mimeType=" + mimeType);
            // A download counts as a PDF when either the URL or the server mime type says so.
            // Anything else is handed to an external app.
            if (isPdfUrl(url) || isPdfMimeType(mimeType)) {
                openPdfUrl(context, webView, url);
            } else {
                openExternalUrl(context, url);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                LogUtil.d(TAG, "shouldOverrideUrlLoading: " + url);
                // Returning true stops the WebView from loading the login page itself, and
                // LoginActivity is started instead.
                if (TextUtils.equals(url, LOGIN_URL)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ActivityManager.getInstance().finishOutActivity(LoginActivity.class);
                    return true;
                } else if (isPdfUrl(url)) {
                    LogUtil.d(TAG, "PDF url detected: " + url);
                    openPdfUrl(context, view, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 兼容旧版本
                LogUtil.d(TAG, "shouldOverrideUrlLoading(legacy): " + url);
                if (TextUtils.equals(url, LOGIN_URL)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ActivityManager.getInstance().finishOutActivity(LoginActivity.class);
                    return true;
                } else if (isPdfUrl(url)) {
                    LogUtil.d(TAG, "PDF url detected(legacy): " + url);
                    openPdfUrl(context, view, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Request logging only happens when the app has the debuggable flag set.
                if (isAppDebuggable(view.getContext())) {
                    String requestUrl = request.getUrl().toString();
                    Map<String, String> requestHeaders = request.getRequestHeaders();
                    String requestHeadersString = requestHeaders == null ? "" : JsonUtil.toJson(requestHeaders);
                    LogUtil.d(TAG, "<---  Request URL: " + requestUrl + "\r\n headers=" + requestHeadersString);
                }
                // Viewer scripts are checked before PDFs. A script URL that also looks like a PDF
                // URL still gets the polyfill path first.
                if (isPdfViewerScriptRequest(request)) {
                    WebResourceResponse scriptResponse = loadScriptWithPdfPolyfills(request);
                    if (scriptResponse != null) {
                        return scriptResponse;
                    }
                }
                if (isPdfRequest(request)) {
                    WebResourceResponse response = loadPdfWithAuth(request);
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currentUrl = url;
                if (titleCallback != null) {
                    titleCallback.accept(view.getTitle());
                }
                // Runs on every finished page. The injected script returns early when the page has
                // no PDF viewer application.
                installPdfDiagnostics(view, url);
                hideDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only PDF requests are reported, so ordinary page resource failures stay out of
                // the crash reports.
                if (request != null && isPdfRequest(request)) {
                    String info = error == null ? "" : ", code=" + error.getErrorCode() + ", desc=" + error.getDescription();
                    reportPdfException("pdf webview received error: url=" + request.getUrl() + info);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request != null && isPdfRequest(request)) {
                    String info = errorResponse == null ? "" : ", status=" + errorResponse.getStatusCode() + ", reason=" + errorResponse.getReasonPhrase();
                    reportPdfException("pdf webview received http error: url=" + request.getUrl() + info);
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Sent through the PDF report path, although it fires for any page. The dialog
                // then waits for the user to press a button.
                reportPdfException("webview ssl error: url=" + view.getUrl() + ", error=" + error);
                showAlertDialog(view.getContext(), handler);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Only ERROR-level messages that mention PDF, range, CORS or fetch failures are
                // candidates. For example, "Uncaught RangeError" counts because its lower-case
                // text contains "range".
                if (consoleMessage != null
                        && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR
                        && shouldReportConsoleMessage(consoleMessage)) {
                    // Known viewer compatibility errors are only logged as warnings, so they do
                    // not flood the crash reports.
                    if (isKnownPdfViewerConsoleNoise(consoleMessage)) {
                        LogUtil.w(TAG, "pdf console noise ignored: " + consoleMessage.message()
                                + ", source=" + consoleMessage.sourceId()
                                + ", line=" + consoleMessage.lineNumber()
                                + ", level=" + consoleMessage.messageLevel());
                        return super.onConsoleMessage(consoleMessage);
                    }
                    reportPdfException("pdf console error: " + consoleMessage.message()
                            + ", source=" + consoleMessage.sourceId()
                            + ", line=" + consoleMessage.lineNumber()
                            + ", level=" + consoleMessage.messageLevel());
                } else if (consoleMessage != null) {
                    // Reached for every non-error message and for errors unrelated to PDFs. This
                    // includes the console.log lines from the diagnostics script.
                    LogUtil.d(TAG, "pdf console message skipped (level=" + consoleMessage.messageLevel() + "): " + consoleMessage.message());
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                LogUtil.d(TAG, "onJsAlert: " + message);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                LogUtil.d(TAG, "onJsConfirm: " + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                LogUtil.d(TAG, "onJsPrompt: " + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // 对于 target="_blank" 或 window.open 的情况
                WebView newWebView = new WebView(view.getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView targetView, String url) {
                        LogUtil.d(TAG, "onCreateWindow target url: " + url);
                        if (isPdfUrl(url)) {
                            // The URL is routed through the original view, so the popup's content
                            // ends up in the existing page.
                            openPdfUrl(context, view, url);
                        } else {
                            view.loadUrl(url); // 在原页面继续加载
                        }
                        // The temporary WebView has done its job once it has passed on the URL.
                        targetView.destroy();
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView targetView, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        LogUtil.d(TAG, "onCreateWindow target url(request): " + url);
                        if (isPdfUrl(url)) {
                            openPdfUrl(context, view, url);
                        } else {
                            view.loadUrl(url);
                        }
                        targetView.destroy();
                        return true;
                    }
                });
                // The transport must receive the new WebView before sendToTarget, or WebView has
                // nothing to load the popup into.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    /**
     * Builds the dialog once, with the first context it gets, and reuses it. Later errors only
     * swap the handler and show the dialog again if it is hidden. Both buttons cancel the pending
     * SSL request.
     */
    private void showAlertDialog(Context context, SslErrorHandler handler) {
        if (isDestroy) {
            return;
        }
        // 按钮始终作用于最近一次的 SSL 错误
        sslErrorHandler = handler;
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
            builder.setMessage("SSL认证失败，无法继续访问。");
            builder.setPositiveButton("确定", (dialog, which) -> {
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
            });
            builder.setNegativeButton("取消", (dialog, which) -> {
                if (sslErrorHandler != null) {
                    sslErrorHandler.cancel();
                }
            });
            alertDialog = builder.create();
        }
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }


    /**
     * Empty or null URLs are ignored. Otherwise it shows the loading dialog and records device
     * data for crash reports. Each load carries app_type, plus APP_TOKEN when a token is stored.
     */
    public void loadUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        showDialog();
        setPdfEnvironmentForBugly(webView.getContext());
        // Sized for one entry, but the map grows to two when a token is present.
        Map<String, String> headers = new HashMap<>(1);
        headers.put("app_type", "android");
        String token = SharedUtil.getString("app_token");
        if (!TextUtils.isEmpty(token)) {
            headers.put("APP_TOKEN", token);
        }
        String cookie = SharedUtil.getString("cookie");
        if (!TextUtils.isEmpty(cookie)) {
            CookieManager cookieManager = CookieManager.getInstance();
            // The stored cookie is set for the target URL before loading. flush writes it to
            // storage so it is in place for this request.
            cookieManager.setCookie(url, cookie);
            cookieManager.flush();
        }
        currentUrl = url;
        // A viewer URL with an encoded file=...pdf also passes isPdfUrl. The viewer check stops it
        // from being wrapped inside another viewer URL.
        if (isPdfUrl(url) && !isPdfViewerUrl(url)) {
            webView.loadUrl(buildPdfViewerUrl(url), headers);
        } else {
            webView.loadUrl(url, headers);
        }
    }

    /**
     * Reloads through loadUrl, so fresh headers, cookies and the loading dialog apply again. It
     * does nothing before the first load.
     */
    public void reloadCurrentUrl() {
        if (webView == null || TextUtils.isEmpty(currentUrl)) {
            return;
        }
        loadUrl(currentUrl);
    }

    private void showDialog() {
        if (dialog == null && webView != null) {
            // 加载提示文案
            dialog = new LoadingDialog(webView.getContext(), webView.getContext().getString(2131820768));
        }
        if (dialog != null) {
            dialog.showDialog();
        }
    }

    private void hideDialog() {
        if (dialog != null) {
            dialog.hideDialog();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        isDestroy = true;
        mainHandler.removeCallbacksAndMessages(null);
        hideDialog();
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        owner.getLifecycle().removeObserver(this);
    }

    public void setTitleCallback(Consumer<String> titleCallback) {
        this.titleCallback = titleCallback;
    }

    private boolean isPdfUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase();
        String decoded = Uri.decode(lower);
        if (lower.endsWith(".pdf") || lower.contains(".pdf?") || lower.contains(".pdf&")) {
            return true;
        }
        if (decoded.endsWith(".pdf") || decoded.contains(".pdf?") || decoded.contains(".pdf&")) {
            return true;
        }
        try {
            Uri uri = Uri.parse(url);
            String file = uri.getQueryParameter("file");
            if (!TextUtils.isEmpty(file) && file.toLowerCase().endsWith(".pdf")) {
                return true;
            }
            String target = uri.getQueryParameter("url");
            return !TextUtils.isEmpty(target) && Uri.decode(target).toLowerCase().contains(".pdf");
        } catch (Exception e) {
            LogUtil.e(TAG, "parse pdf url failed: " + e.getMessage());
            return false;
        }
    }

    private boolean isPdfViewerUrl(String url) {
        // Any URL containing "viewer.html" counts, whatever its host.
        return !TextUtils.isEmpty(url) && url.toLowerCase().contains("viewer.html");
    }

    /**
     * A PDF app gets the first chance through ACTION_VIEW. The hosted viewer is the fallback when
     * no activity can handle the intent.
     */
    private void openPdfUrl(Context context, WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            view.loadUrl(buildPdfViewerUrl(url));
        }
    }

    private String buildPdfViewerUrl(String pdfUrl) {
        int mode = SharedUtil.getInt("pdf_viewer_mode", 4);
        String viewerUrl;
        if (mode == 3) {
            viewerUrl = System.getProperty("exam.pdf_host", "https://www.pdfhost.example/") + "pdfview3/web/viewer.html?file=";
        } else {
            viewerUrl = System.getProperty("exam.pdf_host", "https://www.pdfhost.example/") + "pdfview/web/viewer.html?file=";
        }
        return viewerUrl+ Uri.encode(pdfUrl);
    }

    /**
     * Re-fetches a PDF request with app credentials and CORS headers, so the viewer can read it. A
     * null return leaves the request to the WebView.
     */
    private WebResourceResponse loadPdfWithAuth(WebResourceRequest request) {
        HttpURLConnection connection = null;
        try {
            String method = request.getMethod();
            // CORS preflight is answered locally with an empty 200 and the allow headers. No
            // network call is made.
            if (TextUtils.equals("OPTIONS", method)) {
                WebResourceResponse optionsResponse = new WebResourceResponse(
                        "text/plain",
                        "utf-8",
                        new ByteArrayInputStream(new byte[0])
                );
                optionsResponse.setStatusCodeAndReasonPhrase(200, "OK");
                optionsResponse.setResponseHeaders(getCorsHeaders());
                return optionsResponse;
            }
            URL url = new URL(request.getUrl().toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(true);
            // HEAD is kept, so the viewer can learn the size and range support. Every other method
            // becomes GET.
            connection.setRequestMethod(TextUtils.equals("HEAD", method) ? "HEAD" : "GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);

            Map<String, String> requestHeaders = request.getRequestHeaders();
            if (requestHeaders != null) {
                for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                    if (shouldForwardHeader(entry.getKey(), entry.getValue())) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // Identity encoding makes the body reach the WebView as raw bytes. Forwarded
            // Accept-Encoding values are dropped by shouldForwardHeader for the same reason.
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (!TextUtils.isEmpty(currentUrl)) {
                connection.setRequestProperty("Referer", currentUrl);
            }
            connection.setRequestProperty("app_type", "android");
            // The token and cookie are attached only when the PDF's host matches the base URL
            // host.
            if (isAppHost(request.getUrl())) {
                String token = SharedUtil.getString("app_token");
                if (!TextUtils.isEmpty(token)) {
                    connection.setRequestProperty("APP_TOKEN", token);
                }
                String cookie = SharedUtil.getString("cookie");
                if (!TextUtils.isEmpty(cookie)) {
                    connection.setRequestProperty("Cookie", cookie);
                }
            }

            int statusCode = connection.getResponseCode();
            // 206 is accepted, so ranged reads from the viewer pass through. Any other status is
            // reported, and null lets the WebView try the request itself.
            if (statusCode != 200 && statusCode != 206) {
                reportPdfException("load pdf with auth unexpected status: " + statusCode
                        + ", url=" + request.getUrl()
                        + ", contentType=" + connection.getContentType()
                        + ", message=" + getReasonPhrase(connection, statusCode));
                connection.disconnect();
                return null;
            }

            InputStream inputStream = TextUtils.equals("HEAD", method)
                    ? new ByteArrayInputStream(new byte[0])
                    : connection.getInputStream();
            if (inputStream == null) {
                connection.disconnect();
                return null;
            }
            HttpURLConnection finalConnection = connection;
            // A null encoding leaves the PDF bytes untouched. The wrapper ties the connection's
            // lifetime to the WebView closing the stream, so disconnect waits until the body has
            // been read.
            WebResourceResponse response = new WebResourceResponse(
                    getMimeType(connection),
                    null,
                    new FilterInputStream(inputStream) {
                        @Override
                        public void close() throws java.io.IOException {
                            super.close();
                            finalConnection.disconnect();
                        }
                    }
            );
            response.setStatusCodeAndReasonPhrase(statusCode, getReasonPhrase(connection, statusCode));
            response.setResponseHeaders(getResponseHeaders(connection));
            return response;
        } catch (Exception e) {
            LogUtil.e(TAG, "load pdf with auth failed: " + e.getMessage());
            reportPdfException("load pdf with auth failed: " + request.getUrl(), e);
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }

    /**
     * Compares hosts case-insensitively. A URL without a host, or a base URL without one, never
     * matches.
     */
    private boolean isAppHost(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        String baseHost = Uri.parse(Util.getBaseUrl()).getHost();
        return !TextUtils.isEmpty(baseHost) && uri.getHost().equalsIgnoreCase(baseHost);
    }

    /**
     * Drops parameters after the first ";". For example, "application/pdf; charset=binary" has ";"
     * at index 15, so the result is "application/pdf". A missing type defaults to application/pdf.
     */
    private String getMimeType(HttpURLConnection connection) {
        String contentType = connection.getContentType();
        if (TextUtils.isEmpty(contentType)) {
            return "application/pdf";
        }
        int index = contentType.indexOf(";");
        return index > 0 ? contentType.substring(0, index) : contentType;
    }

    /**
     * Falls back to "Error" for statuses of 400 and above and to "OK" otherwise, so
     * setStatusCodeAndReasonPhrase always gets a non-empty phrase.
     */
    private String getReasonPhrase(HttpURLConnection connection, int statusCode) {
        try {
            String message = connection.getResponseMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        } catch (IOException ignored) {
        }
        return statusCode >= 400 ? "Error" : "OK";
    }

    /**
     * Besides the URL test, a request whose Accept header asks for application/pdf also counts,
     * which covers viewer fetches of PDFs without a .pdf name.
     */
    private boolean isPdfRequest(WebResourceRequest request) {
        if (isPdfUrl(request.getUrl().toString())) {
            return true;
        }
        Map<String, String> headers = request.getRequestHeaders();
        if (headers == null) {
            return false;
        }
        String accept = headers.get("Accept");
        return !TextUtils.isEmpty(accept) && accept.toLowerCase().contains("application/pdf");
    }

    /**
     * Matches PDF viewer or worker scripts under a /web/ path. For example,
     * ".../pdfview/web/pdf.worker.mjs?v=1" contains "/web/", "pdf.worker" and ".mjs?", so it
     * matches.
     */
    private boolean isPdfViewerScriptRequest(WebResourceRequest request) {
        if (request == null || request.getUrl() == null) {
            return false;
        }
        String url = request.getUrl().toString().toLowerCase();
        return url.contains("/web/")
                && (url.contains("pdf_viewer") || url.contains("pdf.worker"))
                && (url.endsWith(".mjs") || url.contains(".mjs?") || url.endsWith(".js") || url.contains(".js?"));
    }

    /**
     * Fetches the script and streams it with the polyfill in front, so Promise.withResolvers
     * exists before the viewer code runs. Non-200 responses and failures return null and fall back
     * to the normal load.
     */
    private WebResourceResponse loadScriptWithPdfPolyfills(WebResourceRequest request) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(request.getUrl().toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);

            Map<String, String> requestHeaders = request.getRequestHeaders();
            if (requestHeaders != null) {
                for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                    if (shouldForwardHeader(entry.getKey(), entry.getValue())) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            // A compressed body could not be joined to the plain polyfill bytes, so the script is
            // requested uncompressed.
            connection.setRequestProperty("Accept-Encoding", "identity");
            if (!TextUtils.isEmpty(currentUrl)) {
                connection.setRequestProperty("Referer", currentUrl);
            }

            int statusCode = connection.getResponseCode();
            if (statusCode != 200) {
                connection.disconnect();
                return null;
            }

            InputStream inputStream = connection.getInputStream();
            if (inputStream == null) {
                connection.disconnect();
                return null;
            }

            byte[] polyfillBytes = getPdfViewerPolyfillScript().getBytes(StandardCharsets.UTF_8);
            InputStream head = new ByteArrayInputStream(polyfillBytes);
            HttpURLConnection finalConnection = connection;
            // SequenceInputStream reads all polyfill bytes first and then the network body.
            // Closing the combined stream also disconnects the connection.
            InputStream combined = new FilterInputStream(new SequenceInputStream(head, inputStream)) {
                @Override
                public void close() throws IOException {
                    super.close();
                    finalConnection.disconnect();
                }
            };

            WebResourceResponse response = new WebResourceResponse(
                    "application/javascript",
                    "utf-8",
                    combined
            );
            response.setStatusCodeAndReasonPhrase(statusCode, getReasonPhrase(connection, statusCode));
            Map<String, String> headers = getResponseHeaders(connection);
            // The body is now longer than the server's length, so the original length must not be
            // passed on. Both common casings are removed because the map is case-sensitive.
            headers.remove("Content-Length");
            headers.remove("content-length");
            headers.put("Content-Type", "application/javascript; charset=utf-8");
            response.setResponseHeaders(headers);
            LogUtil.d(TAG, "patched pdf viewer script: " + request.getUrl());
            return response;
        } catch (Exception e) {
            LogUtil.e(TAG, "load script with pdf polyfills failed: " + e.getMessage());
            reportPdfException("load script with pdf polyfills failed: " + request.getUrl(), e);
            if (connection != null) {
                connection.disconnect();
            }
            return null;
        }
    }

    private boolean isPdfRelatedMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        String lower = message.toLowerCase();
        // Plain substring tests, so any text that mentions range, CORS, failed to fetch or
        // networkerror counts, even outside PDF loading.
        return lower.contains("pdf")
                || lower.contains("range")
                || lower.contains("cors")
                || lower.contains("failed to fetch")
                || lower.contains("networkerror");
    }

    private boolean shouldReportConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage == null) {
            return false;
        }
        String message = consoleMessage.message();
        String sourceId = consoleMessage.sourceId();
        // The source URL also counts. An error from a script path containing "pdf" is reported
        // even when its message mentions no PDF terms.
        return isPdfRelatedMessage(message) || isPdfRelatedMessage(sourceId);
    }

    /**
     * 过滤 PDF.js viewer 的已知噪声日志，避免误报到 Bugly。
     */
    private boolean isKnownPdfViewerConsoleNoise(ConsoleMessage consoleMessage) {
        if (consoleMessage == null || TextUtils.isEmpty(consoleMessage.message())) {
            return false;
        }
        String message = consoleMessage.message().toLowerCase();
        // A null source becomes an empty string, so the .mjs test below simply fails instead of
        // throwing.
        String sourceId = consoleMessage.sourceId() == null ? "" : consoleMessage.sourceId().toLowerCase();

        // 来自 .mjs 脚本的语法错误
        if (sourceId.contains(".mjs")
                && (message.contains("uncaught syntaxerror") || message.contains("unexpected token"))) {
            return true;
        }

        // 已知的兼容性报错
        if (message.contains("unexpected token '='")
                || message.contains("promise.withresolvers")
                || message.contains("not a constructor")
                || message.contains("cannot read properties of undefined")
                || message.contains("tt: undefined function")
                || (message.contains("warning:") && message.contains("undefined function"))) {
            return true;
        }
        return false;
    }

    private void installPdfDiagnostics(WebView view, String url) {
        if (view == null) {
            return;
        }
        // Waits one second after the page finishes, so the viewer has time to create its
        // application object. The destroy check skips pages whose owner is already gone.
        mainHandler.postDelayed(() -> {
            if (isDestroy) {
                return;
            }
            // The window flag makes the hooks install once per page. Errors are written with
            // console.error and a tag containing "pdf", so onConsoleMessage reports them. The
            // 15-second timer reports when no pages exist or loading is still going on.
            view.evaluateJavascript("(function(){"
                    + "if(window.__androidPdfDiagInstalled){return 'installed';}"
                    + "window.__androidPdfDiagInstalled=true;"
                    + "var report=function(msg){try{console.error('[android-pdf-diag] '+msg);}catch(e){}};"
                    + "var info=function(msg){try{console.log('[android-pdf-diag] '+msg);}catch(e){}};"
                    + "var app=window.PDFViewerApplication;"
                    + "if(!app){return 'no-pdfjs';}"
                    + "var pages=function(){try{return app.pagesCount||0;}catch(e){return 0;}};"
                    + "var loading=function(){try{return !!(app.pdfLoadingTask||app.loadingTask);}catch(e){return false;}};"
                    + "if(app.eventBus&&app.eventBus.on){"
                    + "app.eventBus.on('documentloaded',function(){info('documentloaded pages=' + pages());});"
                    + "app.eventBus.on('pagesloaded',function(e){info('pagesloaded pages=' + pages() + ', count=' + (e&&e.pagesCount));});"
                    + "app.eventBus.on('pagerendered',function(e){info('pagerendered page=' + (e&&e.pageNumber));});"
                    + "app.eventBus.on('error',function(e){report('viewer error ' + JSON.stringify(e||{}));});"
                    + "}"
                    + "setTimeout(function(){if(pages()<=0||loading()){report('timeout pages=' + pages() + ', loading=' + loading() + ', url=' + location.href);}},15000);"
                    + "return 'ok';"
                    + "})();", result -> LogUtil.d(TAG, "pdf diagnostics installed: " + result + ", url=" + url));
        }, 1000L);
    }

    /**
     * Stored as user data on each loadUrl, so later crash reports carry the SDK, release, device
     * and WebView package.
     */
    private void setPdfEnvironmentForBugly(Context context) {
        if (context == null) {
            return;
        }
        CrashReport.putUserData(context, "android_sdk", String.valueOf(Build.VERSION.SDK_INT));
        CrashReport.putUserData(context, "android_release", truncateBuglyValue(Build.VERSION.RELEASE));
        CrashReport.putUserData(context, "device_model", truncateBuglyValue(Build.MANUFACTURER + " " + Build.MODEL));
        String webViewVersion = getWebViewVersion();
        if (!TextUtils.isEmpty(webViewVersion)) {
            CrashReport.putUserData(context, "webview_version", truncateBuglyValue(webViewVersion));
        }
    }

    /**
     * Returns "packageName/versionName", or an empty string when no package is found or the lookup
     * throws. The caller then skips the field.
     */
    private String getWebViewVersion() {
        try {
            PackageInfo packageInfo = WebView.getCurrentWebViewPackage();
            if (packageInfo == null) {
                return "";
            }
            return packageInfo.packageName + "/" + packageInfo.versionName;
        } catch (Exception e) {
            LogUtil.e(TAG, "get webview version failed: " + e.getMessage());
            return "";
        }
    }

    private void reportPdfException(String message) {
        reportPdfException(message, null);
    }

    /**
     * Without a throwable, the message is wrapped in an IllegalStateException, so the crash
     * reporter still gets a stack. The current page URL is attached only when one is known.
     */
    private void reportPdfException(String message, Throwable tr) {
        LogUtil.e(TAG, message);
        if (!TextUtils.isEmpty(currentUrl)) {
            CrashReport.putUserData(webView.getContext(), "pdf_page_url", truncateBuglyValue(currentUrl));
        }
        CrashReport.putUserData(webView.getContext(), "pdf_error", truncateBuglyValue(message));
        Throwable throwable = tr == null ? new IllegalStateException(message) : tr;
        CrashReport.postCatchedException(throwable);
    }

    /**
     * Caps values at 200 characters. For example, a 250-character message keeps its first 200.
     * Empty or null values come back unchanged.
     */
    private String truncateBuglyValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return value.length() > 200 ? value.substring(0, 200) : value;
    }

    /**
     * Drops empty keys or values and the hop or encoding headers that HttpURLConnection sets
     * itself. The check is case-insensitive, so "Host" and "host" are both skipped.
     */
    private boolean shouldForwardHeader(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return false;
        }
        String lowerKey = key.toLowerCase();
        return !(TextUtils.equals(lowerKey, "host")
                || TextUtils.equals(lowerKey, "connection")
                || TextUtils.equals(lowerKey, "accept-encoding")
                || TextUtils.equals(lowerKey, "content-length"));
    }

    private boolean isAppDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Repeated header values are joined with commas. The status line entry, which has a null key,
     * is skipped by the empty-key check. CORS headers are added last and overwrite any server
     * values, so the viewer can read range and length headers.
     */
    private Map<String, String> getResponseHeaders(HttpURLConnection connection) {
        Map<String, String> headers = new HashMap<>();
        Map<String, List<String>> responseHeaders = connection.getHeaderFields();
        if (responseHeaders != null) {
            for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    headers.put(entry.getKey(), TextUtils.join(",", entry.getValue()));
                }
            }
        }
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("Access-Control-Allow-Headers", "Range, APP_TOKEN, app_type, Cookie");
        headers.put("Access-Control-Expose-Headers", "Accept-Ranges, Content-Encoding, Content-Length, Content-Range");
        return headers;
    }

    /**
     * Used only for the local OPTIONS answer. It adds the allowed methods that getResponseHeaders
     * leaves out.
     */
    private Map<String, String> getCorsHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Access-Control-Allow-Origin", "*");
        headers.put("Access-Control-Allow-Methods", "GET, HEAD, OPTIONS");
        headers.put("Access-Control-Allow-Headers", "Range, APP_TOKEN, app_type, Cookie");
        headers.put("Access-Control-Expose-Headers", "Accept-Ranges, Content-Length, Content-Range");
        return headers;
    }

    private boolean isPdfMimeType(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        return mimeType.toLowerCase().contains("application/pdf");
    }

    /**
     * Failure to find an activity is only logged, so an unsupported download link does nothing.
     */
    private void openExternalUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "open external url failed: " + e.getMessage());
        }
    }

    /**
     * Defines Promise.withResolvers only when it is missing, so engines that already have it keep
     * their own. The trailing newline keeps the viewer's first line separate.
     */
    private String getPdfViewerPolyfillScript() {
        return "if(!Promise.withResolvers){"
                + "Promise.withResolvers=function(){"
                + "var resolve,reject;"
                + "var promise=new Promise(function(res,rej){resolve=res;reject=rej;});"
                + "return {promise:promise,resolve:resolve,reject:reject};"
                + "};"
                + "}\n";
    }
}
