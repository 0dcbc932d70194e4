package com.vellatia.exam;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.network.util.NetworkUtil;
import com.vellatia.exam.bean.BaseResponse;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求拦截器：登录信息、Cookie 与接口数据缓存
 * <p>
 * Every request gets the headers app_type: android and, once logged in, APP_TOKEN. The server's
 * Set-Cookie values are kept under "cookie" and sent back as the Cookie header.
 * <p>
 * A request that carries a cache_key header (see Api) has that header removed before it is sent.
 * A successful JSON body of it (statusCode 1 or 200) is stored under the key, and that stored
 * body is answered instead when there is no network or the request fails with an IOException.
 * Without a stored body the request goes out as usual.
 * <p>
 * For the exam flow requests (selectquestionsup, redosup) an HTTP error answer, which fails the
 * call, has the message and forwardUrl of its JSON body stored under select_question_alert_msg and
 * select_question_alert_url; ExamModel shows that message when the call fails. Answers with HTTP
 * 200 reach ExamModel as they are, whatever their statusCode.
 */
public class CacheInterceptor implements Interceptor {
    private static final String TAG = "CacheInterceptor";
    private static final String CACHE_KEY = "cache_key";
    private static final String KEY_TOKEN = "app_token";
    private static final String KEY_COOKIE = "cookie";
    private static final String KEY_ALERT_MSG = "select_question_alert_msg";
    private static final String KEY_ALERT_URL = "select_question_alert_url";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;

    public CacheInterceptor(Context context) {
        // The application context is kept so the interceptor, which lives as long as the client,
        // holds no screen.
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // The key is read before the builder drops it, because it only marks the request locally
        // and never reaches the server.
        String cacheKey = original.header(CACHE_KEY);
        Request.Builder builder = original.newBuilder()
                .removeHeader(CACHE_KEY)
                .header("app_type", "android");
        // The token and cookie are read on every request, so a login or logout applies to the next
        // call without rebuilding the client.
        String token = SharedUtil.getString(KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            builder.header("APP_TOKEN", token);
        }
        String cookie = SharedUtil.getString(KEY_COOKIE);
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        Request request = builder.build();

        // When offline with a stored body, the request is answered without touching the network.
        // With no stored body it still goes out and fails in the usual way.
        if (!TextUtils.isEmpty(cacheKey) && !NetworkUtil.isNetWorkConnected(context)) {
            Response cached = cachedResponse(request, cacheKey);
            if (cached != null) {
                LogUtil.d(TAG, "offline, answered from cache: " + cacheKey);
                return cached;
            }
        }

        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Only requests with a cache key fall back to the stored body; the others rethrow the
            // original exception.
            Response cached = TextUtils.isEmpty(cacheKey) ? null : cachedResponse(request, cacheKey);
            if (cached != null) {
                LogUtil.d(TAG, "request failed (" + e + "), answered from cache: " + cacheKey);
                return cached;
            }
            throw e;
        }

        // Cookies are saved from every answer, error answers and requests without a cache key
        // included.
        saveCookie(response);
        if (isExamFlow(request)) {
            saveExamFlowAlert(response);
        }
        if (!TextUtils.isEmpty(cacheKey) && response.isSuccessful()) {
            // peekBody leaves the body readable for the caller. Long.MAX_VALUE buffers the whole
            // body in memory.
            String body = response.peekBody(Long.MAX_VALUE).string();
            // An HTTP 200 whose statusCode is neither 1 nor 200 is not stored, so an error reply
            // never replaces a good stored body.
            if (isSuccessBody(body)) {
                SharedUtil.putString(cacheKey, body);
            }
        }
        return response;
    }

    private Response cachedResponse(Request request, String cacheKey) {
        String body = SharedUtil.getString(cacheKey);
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        // A stored answer always looks like a live HTTP 200 JSON reply, so callers cannot tell the
        // two apart by status.
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .header("Content-Type", JSON.toString())
                .body(ResponseBody.create(body, JSON))
                .build();
    }

    /**
     * Each Set-Cookie value is kept as name=value (its attributes are dropped); a cookie of the same
     * name replaces the stored one, others are kept.
     */
    private void saveCookie(Response response) {
        List<String> setCookies = response.headers("Set-Cookie");
        if (setCookies.isEmpty()) {
            return;
        }
        Map<String, String> cookies = new LinkedHashMap<>();
        String stored = SharedUtil.getString(KEY_COOKIE);
        if (!TextUtils.isEmpty(stored)) {
            // Stored pairs are joined with "; ", and putCookie trims the space left after
            // splitting.
            for (String pair : stored.split(";")) {
                putCookie(cookies, pair);
            }
        }
        for (String setCookie : setCookies) {
            // Attributes after the first ';' are dropped, so "sid=abc; Path=/" keeps "sid=abc".
            int end = setCookie.indexOf(';');
            putCookie(cookies, end < 0 ? setCookie : setCookie.substring(0, end));
        }
        // The map keeps the first-seen order, and a replaced name keeps its slot. Stored "a=1;
        // b=2" plus Set-Cookie "b=3; Path=/" gives "a=1; b=3".
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        SharedUtil.putString(KEY_COOKIE, builder.toString());
    }

    private static void putCookie(Map<String, String> cookies, String pair) {
        int index = pair.indexOf('=');
        // A pair without '=' or with '=' first is skipped. An empty value is kept, so "a=" is
        // stored as "a=".
        if (index <= 0) {
            return;
        }
        String name = pair.substring(0, index).trim();
        if (!name.isEmpty()) {
            cookies.put(name, pair.substring(index + 1).trim());
        }
    }

    private static boolean isExamFlow(Request request) {
        String url = request.url().toString();
        // This is a substring match on the full URL, query string included.
        return url.contains("selectquestionsup") || url.contains("redosup");
    }

    private void saveExamFlowAlert(Response response) throws IOException {
        // Only non-2xx answers write the alert; successful ones leave the stored values as they
        // are.
        if (response.isSuccessful()) {
            return;
        }
        JsonObject json = parseObject(response.peekBody(Long.MAX_VALUE).string());
        String message = json == null ? null : getString(json, "message");
        // Without a message nothing is written, and any earlier alert stays.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        SharedUtil.putString(KEY_ALERT_MSG, message);
        String url = getString(json, "forwardUrl");
        if (TextUtils.isEmpty(url)) {
            // A missing url removes the stored one, so an older link is not shown with the new
            // message.
            SharedUtil.remove(KEY_ALERT_URL);
        } else {
            SharedUtil.putString(KEY_ALERT_URL, url);
        }
    }

    private static boolean isSuccessBody(String body) {
        JsonObject json = parseObject(body);
        if (json == null) {
            return false;
        }
        // A missing, null or non-numeric statusCode reads as 0, which is not a success.
        int statusCode = getInt(json, "statusCode");
        return statusCode == BaseResponse.SUCCESS_1 || statusCode == BaseResponse.SUCCESS_200;
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement element = JsonParser.parseString(body);
            // A top-level array or primitive is treated like unparseable text.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int getInt(JsonObject json, String name) {
        try {
            JsonElement element = json.get(name);
            return element == null || element.isJsonNull() ? 0 : element.getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String getString(JsonObject json, String name) {
        JsonElement element = json.get(name);
        // Objects and arrays give null; numbers and booleans come back as their text.
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }
}
