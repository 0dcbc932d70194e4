/*
 * Shows a URL in a WebView through WebController, titled from the intent or, when that is empty,
 * from the page. For URLs containing ".pdf", the right bar button toggles a stored PDF viewer mode
 * between 4 and 3, relabels itself and reloads the page; the mode is kept in SharedUtil, so it
 * persists across launches. The back key and left button step back through web history before
 * closing, and the cache mode follows network connectivity.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.controller.WebController;
import com.vellatia.exam.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {

    /**
     * Preference key for the PDF viewer mode; an unset value counts as mode 4 in both reading
     * places.
     */
    private static final String PDF_VIEWER_MODE = "pdf_viewer_mode";
    private static final int PDF_VIEWER_MODE_V4 = 4;
    private static final int PDF_VIEWER_MODE_V3 = 3;
    private static final String PDF_VIEWER_MODE_TEXT_V4 = "4.x";
    private static final String PDF_VIEWER_MODE_TEXT_V3 = "3.x";

    private String title;
    private String url;
    private WebController webController;

    // 功能链接入口
    public static void loadUrl(Context context, String url) {
        loadUrl(context, url, null);
    }

    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        binding.webTop.setLeftClickListener(new OnClickListenerWrapper(v -> {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack();
            } else {
                finish();
            }
        }));
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }
        webController = new WebController(this, this, binding.webView);
        // Null gives false; the check is a case-insensitive substring, so "doc.PDF?x=1" matches,
        // and so does any URL merely containing ".pdf".
        if (isPdfUrl(url)) {
            binding.webTop.setRightText(getPdfViewerModeText());
            binding.webTop.setRightClickListener(v -> {
                // Example: stored 4 or unset gives 3; any other stored value, 3 included, gives 4.
                int nextMode = SharedUtil.getInt(PDF_VIEWER_MODE, PDF_VIEWER_MODE_V4) == PDF_VIEWER_MODE_V4
                        ? PDF_VIEWER_MODE_V3
                        : PDF_VIEWER_MODE_V4;
                SharedUtil.putInt(PDF_VIEWER_MODE, nextMode);
                binding.webTop.setRightText(getPdfViewerModeText());
                // The reload is needed for the new mode to take effect on the already loaded page.
                webController.reloadCurrentUrl();
            });
        }
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setSupportZoom(false);
        webController.setTitleCallback(webTitle -> {
            // A title passed in the intent always wins; the page title is used only when the
            // intent gave null or an empty string.
            if (TextUtils.isEmpty(title)) {
                binding.webTop.setTitle(webTitle);
            } else {
                binding.webTop.setTitle(title);
            }
        });
        webController.loadUrl(url);
    }

    private boolean isPdfUrl(String targetUrl) {
        return targetUrl != null && targetUrl.toLowerCase().contains(".pdf");
    }

    private String getPdfViewerModeText() {
        return SharedUtil.getInt(PDF_VIEWER_MODE, PDF_VIEWER_MODE_V4) == PDF_VIEWER_MODE_V4
                ? PDF_VIEWER_MODE_TEXT_V4
                : PDF_VIEWER_MODE_TEXT_V3;
    }

    @Override
    protected void onNetworkChange(boolean isConnected) {
        super.onNetworkChange(isConnected);
        //联网加载
        WebSettings webSettings = binding.webView.getSettings();
        // Online uses normal cache rules; offline serves cached copies even if expired and only
        // goes to the network when nothing is cached.
        if (isConnected) {
            //适应网络情况
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with web history is consumed; otherwise it falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
