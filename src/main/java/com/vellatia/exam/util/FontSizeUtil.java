/*
 * Stores a font size choice of 0, 1 or 2 in shared preferences under "font_size", maps it to a
 * fontScale and writes that scale into a context's resource configuration. Activities add and
 * remove themselves in a static list. applyFontSizeToAllActivities walks a copy of that list,
 * applies the scale to each activity that is not finishing and recreates it so its views inflate
 * again. setFontSize only stores the value; nothing on screen changes until one of the apply
 * methods runs.
 */
package com.vellatia.exam.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.R;

import java.util.ArrayList;
import java.util.List;

public class FontSizeUtil {

    private static final String TAG = "FontSizeUtil";

    // 存储已启动的Activity
    private static final List<Activity> activityList = new ArrayList<>();

    // 注册Activity
    public static void registerActivity(Activity activity) {
        // The contains check stops an activity from being added twice, so a single unregister
        // removes it completely.
        if (activity != null && !activityList.contains(activity)) {
            activityList.add(activity);
            LogUtil.d(TAG, "注册Activity: " + activity.getClass().getSimpleName());
        }
    }

    // 注销Activity
    public static void unregisterActivity(Activity activity) {
        activityList.remove(activity);
        if (activity != null) {
            LogUtil.d(TAG, "注销Activity: " + activity.getClass().getSimpleName());
        }
    }

    //0: 小
    //1: 标准
    //2: 大
    public static int getFontSize() {
        return SharedUtil.getInt("font_size", 1);
    }

    public static void setFontSize(int fontSize) {
        SharedUtil.putInt("font_size", fontSize);
        LogUtil.d(TAG, "设置字体大小: " + fontSize);
    }

    /**
     * Unknown stored values fall into the default branch with 1, so the standard scale is 1.1, not
     * 1.0.
     */
    public static float getFontScale() {
        int fontSize = getFontSize();
        switch (fontSize) {
            // 小
            case 0:
                return 0.85f;
            case 1:
            default:
                return 1.1f;
            case 2:
                return 1.3f;
        }
    }

    public static void applyFontSize(Context context) {
        if (context == null) return;

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes the configuration object taken from the resources and pushes it back; views
        // already inflated keep their old text size until the activity is recreated.
        configuration.fontScale = getFontScale();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    // 应用字体大小到所有Activity
    public static void applyFontSizeToAllActivities() {
        LogUtil.d(TAG, "开始应用字体大小到所有Activity，缩放比例: " + getFontScale());

        // 创建一个副本列表，避免在遍历时修改集合
        List<Activity> activitiesToUpdate = new ArrayList<>(activityList);

        for (Activity activity : activitiesToUpdate) {
            if (activity != null && !activity.isFinishing()) {
                LogUtil.d(TAG, "应用字体大小到Activity: " + activity.getClass().getSimpleName());
                applyFontSize(activity);

                // 重新创建Activity以确保字体变化生效
                activity.recreate();
            }
        }
    }

    /**
     * Same mapping as getFontScale: any value other than 0 and 2 gets the standard label.
     */
    public static String getFontSizeDescription(Context context, int fontSize) {
        switch (fontSize) {
            case 0: // 小
                return context.getString(R.string.font_size_small);
            case 2: // 大
                return context.getString(R.string.font_size_large);
            case 1: // 标准
            default:
                return context.getString(R.string.font_size_medium);
        }
    }
}
