package com.lanlatra.base.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 工具类
 */
public class WebUtil {

    private WebUtil() {
    }

    /**
     * 初始化 WebView 的常用设置
     *
     * @param webView           WebView
     * @param javaScriptEnabled 是否启用 JavaScript
     * @param jsInterfaceName   注入到页面的 JS 对象名称
     * @param jsInterface       注入到页面的 JS 对象；为 null 或名称为空时不注入
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void initWebView(WebView webView, boolean javaScriptEnabled, String jsInterfaceName, Object jsInterface) {
        // Does nothing on null.
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        // DOM storage is on whether or not JavaScript is enabled.
        settings.setDomStorageEnabled(true);
        // Used only for pages that declare no charset.
        settings.setDefaultTextEncodingName("utf-8");
        // Pages are laid out for the screen width and shown zoomed out to fit.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // No zoom controls and no pinch zoom.
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // LOAD_DEFAULT follows the HTTP cache headers.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // http images on https pages are allowed where the platform judges them safe enough.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Added whenever both are given, even with JavaScript off.
        if (jsInterface != null && !TextUtils.isEmpty(jsInterfaceName)) {
            webView.addJavascriptInterface(jsInterface, jsInterfaceName);
        }
    }
}
