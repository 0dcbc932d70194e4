package com.lanlatra.base.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 比较两个日期（只比较年月日）
     *
     * @return 小于 0：first 在 second 之前；0：同一天；大于 0：first 在 second 之后
     */
    public static int compareData(Calendar first, Calendar second) {
        // Fields are read in each calendar's own time zone, so the time of day never changes the
        // result. Month decides only when the years are equal, and day only when both are equal.
        int result = Integer.compare(first.get(Calendar.YEAR), second.get(Calendar.YEAR));
        if (result == 0) {
            result = Integer.compare(first.get(Calendar.MONTH), second.get(Calendar.MONTH));
        }
        if (result == 0) {
            result = Integer.compare(first.get(Calendar.DAY_OF_MONTH), second.get(Calendar.DAY_OF_MONTH));
        }
        return result;
    }

    /**
     * 获取某月的天数
     *
     * @param year  年
     * @param month 月，1-12
     */
    public static int getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time, so only year, month and day 1 are set. Example: a
        // February in a leap year gives 29.
        calendar.clear();
        // Converts the 1-12 month to Calendar's 0-11.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取日期
     *
     * @param year  年
     * @param month 月，0-11（与 Calendar.MONTH 相同）
     * @param day   日
     */
    public static Calendar getCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Month is not shifted here, unlike getDays. The default lenient Calendar rolls an
        // overflowing day forward: day 32 of month 0 becomes day 1 of month 1.
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * 倒计时时间格式化为 时:分:秒，如 3723000 显示 01:02:03
     *
     * @param ms    时长，单位：毫秒，负数按 0 处理
     * @param color 文字颜色
     */
    public static CharSequence transFormatTime(long ms, int color) {
        // Sub-second parts are dropped, so 1999 ms shows 00:00:01.
        long seconds = Math.max(0, ms) / 1000;
        // Example: 3723000 ms is 3723 s, which is 1 h, 2 min and 3 s. Hours are not wrapped at 24,
        // so 90000000 ms shows 25:00:00. Locale.US keeps ASCII digits.
        String text = String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60);
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
