/*
 * Keeps one integer mode in shared preferences, defaulting to 1, and turns it into display labels.
 * Mode 1 is the only value for which shouldUploadAnswerLog is true; getLabel maps 1 to the
 * remove-if-correct string and any other value to the no-update string.
 */
package com.vellatia.exam.util;

import android.content.Context;

import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.R;

public final class ErrorRedoSettingUtil {

    private static final String KEY_MODE = "error_redo_setting";
    private static final int MODE_REMOVE_ERROR = 1;

    private ErrorRedoSettingUtil() {
    }

    public static int getMode() {
        return SharedUtil.getInt(KEY_MODE, MODE_REMOVE_ERROR);
    }

    public static void setMode(int mode) {
        SharedUtil.putInt(KEY_MODE, mode);
    }

    public static boolean shouldUploadAnswerLog() {
        return getMode() == MODE_REMOVE_ERROR;
    }

    /**
     * Array order matches the modes 0 and 1, so a chosen index can be passed straight to setMode
     * and reads back as the same label.
     */
    public static String[] getOptionLabels(Context context) {
        return new String[]{
                context.getString(R.string.error_redo_setting_no_update),
                context.getString(R.string.error_redo_setting_remove_if_correct)
        };
    }

    public static String getCurrentLabel(Context context) {
        return getLabel(context, getMode());
    }

    public static String getLabel(Context context, int mode) {
        return mode == MODE_REMOVE_ERROR
                ? context.getString(R.string.error_redo_setting_remove_if_correct)
                : context.getString(R.string.error_redo_setting_no_update);
    }
}
