/*
 * Converts Chinese text between traditional and simplified script with opencc4j, and turns encoded
 * HTML strings into Spanned text through HtmlCompat.
 */
package com.vellatia.exam.util;

import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import com.lanlatra.base.util.StringUtil;
import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class FftUtil {
    public static String getText(Spanned data, String lan) {
        String text = data.toString();
        return getText(text, lan);
    }

    public static String getText(String text, String lan) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Only the exact code "ft" gives traditional script; any other value, null included, gives
        // simplified.
        if ("ft".equals(lan)) {
            return ZhConverterUtil.toTraditional(text);
        }
        return ZhConverterUtil.toSimple(text);
    }

    public static Spanned fromHtml(String text) {
        text = StringUtil.htmlDecode(text);
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

}
