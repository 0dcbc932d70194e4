/*
 * Input filter for decimal fields. It accepts only digits and points, allows one point and never
 * as the first character, and blocks digits after a lone "0". It caps the digits after the point
 * at POINTER_LENGTH (2 by default) and rejects values above MAX_VALUE. Returning "" drops the
 * typed text, returning dest's replaced range leaves the field unchanged, and returning the source
 * accepts it.
 */
package com.lanlatra.base.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PointLengthFilter implements InputFilter {
    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private double MAX_VALUE = Double.MAX_VALUE; // 最大输入值
    private int POINTER_LENGTH = 2; // 小数点后的位数

    /**
     * Must match the whole input, so pasted multi-character text is checked as one string.
     */
    Pattern mPattern = Pattern.compile("(\\d|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //source:当前输入的字符
        //start:输入字符的开始位置
        //end:输入字符的结束位置
        //dest：当前已显示的内容
        //dstart:当前光标开始位置
        //dend:当前光标结束位置
        String first = source.toString();
        String second = dest.toString();
        // Deletions arrive with an empty source, and returning empty lets the deletion proceed.
        if (TextUtils.isEmpty(first)) {
            return "";
        }

        Matcher matcher = mPattern.matcher(source);
        if (second.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString())) { //已经存在小数点的情况下，不能再输入小数点
                    return "";
                }
                int index = second.indexOf(POINTER);
                // This is the count of digits after the point once the edit is applied. For example,
                // with dest "1.23", the point at 1 and a digit typed at 4, the count is 3, which
                // exceeds 2, so the input is rejected.
                int length = second.length() - index - 1 - (dend - dstart) + first.length();
                // Only edits placed after the existing point are capped, so digits can still be
                // added before it.
                if (dstart > index && length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((POINTER.equals(source.toString())) && TextUtils.isEmpty(second)) { //小数点不能放在首位输入
                    return "";
                }
                // For example, dest "0" plus "5" is rejected, while dest "0" plus "." gives "0.".
                if (!POINTER.equals(source.toString()) && ZERO.equals(second)) {// 不能0开头连续输入
                    //小数点后数字可以为0
                    return "";
                }
            }
        }
        double defResult;
        try {
            // For this check the new text is appended to dest whatever the cursor position. For
            // example, with MAX_VALUE 100 and dest "99", typing "1" parses 991 and is rejected.
            defResult = Double.parseDouble(second + first);
        } catch (NumberFormatException e) {
            // Combinations that do not parse, such as a paste that holds two points, leave the
            // field unchanged.
            return dest.subSequence(dstart, dend);
        }
        if (defResult > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return first;
    }

    //控制输入框的输入
    public static void setEditTex(EditText editText) {
        if (editText != null) {
            //在原有筛选器之后追加本筛选器
            InputFilter[] originFilters = editText.getFilters();
            InputFilter[] filters;
            // Existing filters run first, and this one is appended last with the default limits.
            if (originFilters != null && originFilters.length > 0) {
                int oldLength = originFilters.length;
                filters = new InputFilter[oldLength + 1];
                System.arraycopy(originFilters, 0, filters, 0, originFilters.length);
                InputFilter filter = new PointLengthFilter();
                filters[oldLength] = filter;
            } else {
                filters = new InputFilter[]{new PointLengthFilter()};
            }
            editText.setFilters(filters);
        }
    }

    //设置最大输入值
    public void setMAX(double MAX) {
        // Affects only later filter calls on this instance. setEditTex creates its own instances,
        // which keep the defaults.
        this.MAX_VALUE = MAX;
    }

    public void setPointerLength(int POINTER_LENGTH) {
        this.POINTER_LENGTH = POINTER_LENGTH;
    }
}
