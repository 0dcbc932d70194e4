/*
 * Logs each call as one Log.d entry for the request and one for the response or failure, with the
 * detail chosen from the level read once at the start of intercept. The request entry is written
 * before the call proceeds. The response entry adds the status, the final URL and the time spent
 * in the rest of the chain. Bodies are printed only for text-like media types, and each is read
 * from a copy so the request sent and the response returned stay whole.
 */
package com.lanlatra.network.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络请求日志拦截器
 * <p>
 * The level is read on every request, so setLevel also applies to calls already in flight.
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingInterceptor";

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 请求行和响应行
         */
        BASIC,
        /**
         * 请求行、响应行和请求头、响应头
         */
        HEADERS,
        /**
         * 请求行、响应行、请求头、响应头和请求体、响应体
         */
        BODY
    }

    /**
     * Volatile so a level set on one thread is seen by the threads running calls; NONE until set.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // One snapshot per call, so a setLevel in the middle of a call can't mix detail levels
        // across its two entries.
        Level level = this.level;
        Request request = chain.request();
        // null is handled like NONE, and the request passes through without any logging.
        if (level == null || level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        StringBuilder requestLog = new StringBuilder("--> ")
                .append(request.method()).append(' ').append(request.url());
        if (logHeaders) {
            appendHeaders(requestLog, request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            if (isPlainText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                requestLog.append('\n').append(buffer.readString(charsetOf(requestBody.contentType())));
            } else {
                // contentLength is -1 when the size is unknown and is printed as such.
                requestLog.append("\n(binary ").append(requestBody.contentLength()).append("-byte body omitted)");
            }
        }
        Log.d(TAG, requestLog.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logged and rethrown unchanged, so outer interceptors and the caller see the same
            // exception.
            Log.d(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        StringBuilder responseLog = new StringBuilder("<-- ")
                .append(response.code()).append(' ').append(response.message()).append(' ')
                .append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (logHeaders) {
            appendHeaders(responseLog, response.headers());
        }
        ResponseBody responseBody = response.body();
        if (logBody && responseBody != null) {
            if (isPlainText(responseBody.contentType())) {
                // The body is buffered in full and read from a copy, so the caller still gets all
                // of it.
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer().clone();
                responseLog.append('\n').append(buffer.readString(charsetOf(responseBody.contentType())));
            } else {
                responseLog.append("\n(binary ").append(responseBody.contentLength()).append("-byte body omitted)");
            }
        }
        Log.d(TAG, responseLog.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder builder, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            builder.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    /**
     * Text, JSON, XML and form bodies are printed; anything else, and a body without a type, is
     * not.
     */
    private static boolean isPlainText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        // For application/json; charset=utf-8 the subtype json matches; image/png does not.
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charsetOf(MediaType mediaType) {
        // The charset parameter of the type, or UTF-8 when it has none or there is no type.
        return mediaType == null ? StandardCharsets.UTF_8 : mediaType.charset(StandardCharsets.UTF_8);
    }
}
