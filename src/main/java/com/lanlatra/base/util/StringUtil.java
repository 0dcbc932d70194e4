/*
 * Null-tolerant static string helpers: a hex colour check, int and double parsing that fall back
 * to 0, HTML entity decoding by chained replacements, and a copy to the clipboard through the
 * system service. Each method checks for null or empty input before it does any work.
 */
package com.lanlatra.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * #RRGGBB or #AARRGGBB, the forms Color.parseColor takes as hex.
     */
    private static final Pattern COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    private StringUtil() {
    }

    /**
     * 是否为颜色值，如 #FF0000、#80FF0000
     */
    public static boolean isColor(String color) {
        // The value is trimmed first, so " #FF0000 " passes, while the three-digit short form such
        // as #F00 does not.
        return color != null && COLOR.matcher(color.trim()).matches();
    }

    /**
     * 转换为 int，null、空串或非整数返回 0
     */
    public static int toInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Surrounding spaces are dropped; "12.5" and values past the int range such as
            // "3000000000" throw and give 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 转换为 double，null、空串或非数字返回 0
     */
    public static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            // Any form Double.parseDouble takes is accepted, so "1e3" gives 1000.0.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * HTML 实体解码，如 &amp;lt;p&amp;gt; 转为 &lt;p&gt;
     * <p>
     * &amp;amp; is decoded last, so "&amp;amp;lt;" becomes "&amp;lt;" and not "&lt;". Null gives
     * "".
     */
    public static String htmlDecode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&#039;", "'")
                .replace("&apos;", "'")
                .replace("&nbsp;", "\u00A0")
                .replace("&amp;", "&");
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        if (context == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // A null text is copied as an empty string, and the clip has no label.
            manager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }
}
