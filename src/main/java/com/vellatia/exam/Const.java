package com.vellatia.exam;

import com.vellatia.exam.util.Util;

/**
 * Addresses of the server's web pages opened in WebViewActivity.
 */
public class Const {
    // 用户协议
    public static final String PROTOCOL_USER = Util.getBaseUrl() + "index.php?content-phone-agreement";
    // 隐私政策
    public static final String PROTOCOL_PRIVACY = Util.getBaseUrl() + "index.php?content-phone-privacy";
    // 常见问题
    public static final String FAQ = Util.getBaseUrl() + "index.php?content-phone-faq";
}
