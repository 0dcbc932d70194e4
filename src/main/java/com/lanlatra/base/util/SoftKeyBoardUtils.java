/*
 * Static keyboard helpers: setListener gives the listener to a new SoftKeyBoardListener built for
 * the activity on each call, and showSoftInput focuses a view, then asks the input method service
 * to show the keyboard for it.
 */
package com.lanlatra.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanlatra.base.interfaces.OnSoftKeyBoardChangeListener;

/**
 * 软键盘工具类
 */
public class SoftKeyBoardUtils {

    private SoftKeyBoardUtils() {
    }

    /**
     * 监听软键盘的显示和隐藏
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // Focus comes first because the input method shows the keyboard for the focused view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
