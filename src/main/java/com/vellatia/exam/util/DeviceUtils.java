/*
 * Reads screen facts from a Context: the smallest width in dp, a physical diagonal in inches, and
 * pixel width and height of the default display. isTablet combines the dp width and the diagonal,
 * while getDeviceType sorts by dp width alone into three labels. Each call reads fresh values from
 * the resources, so nothing is cached between calls.
 */
package com.vellatia.exam.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceUtils {
    
    /**
     * 判断是否为平板设备
     */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp is the shorter screen side in dp, so it stays the same when the
        // device rotates.
        int smallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by physical dots per inch gives inches, e.g. 1080 px at 400 dpi is 2.7
        // inches.
        double widthInches = metrics.widthPixels / metrics.xdpi;
        double heightInches = metrics.heightPixels / metrics.ydpi;
        // Pythagoras gives the diagonal: 2.7 by 4.8 inches yields about 5.5 inches.
        double screenInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        // Either test alone is enough, so a device under 600 dp whose diagonal reaches 7 inches
        // still counts as a tablet.
        return smallestScreenWidthDp >= 600 || screenInches >= 7.0;
    }
    
    /**
     * 获取设备类型描述
     */
    public static String getDeviceType(Context context) {
        int smallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        // Checked from widest down: 720 dp and above first, then 600 to 719; anything narrower
        // gets the phone label.
        if (smallestScreenWidthDp >= 720) {
            return "大屏平板 (10寸+)";
        }
        if (smallestScreenWidthDp >= 600) {
            return "平板 (7-10寸)";
        }
        return "手机";
    }
    
    /**
     * 获取屏幕最小宽度(dp)
     */
    public static int getSmallestScreenWidthDp(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }
    
    /**
     * 获取屏幕尺寸(英寸)
     */
    public static double getScreenSizeInches(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        double widthInches = metrics.widthPixels / metrics.xdpi;
        double heightInches = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
    }
    
    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        // If no WindowManager comes back, the new DisplayMetrics stays unfilled and the width
        // returned is 0; getScreenHeight works the same way.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.widthPixels;
    }
    
    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.heightPixels;
    }
}
