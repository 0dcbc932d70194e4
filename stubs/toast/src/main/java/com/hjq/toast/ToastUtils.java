/*
 * STAND-IN for com.hjq.toast.ToastUtils of the Toaster library (com.github.getActivity:Toaster),
 * which no package registry reachable here serves. It has only the members this app calls and
 * shows plain android.widget.Toast messages through ToastStrategy.
 */
package com.hjq.toast;

import android.app.Application;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {
    /**
     * Texts longer than this are shown for Toast.LENGTH_LONG by show().
     */
    private static final int LONG_TEXT_LENGTH = 20;

    private static Application application;
    private static ToastStrategy strategy;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    private ToastUtils() {
    }

    public static void init(Application application, ToastStrategy strategy) {
        ToastUtils.application = application;
        ToastUtils.strategy = strategy;
        strategy.registerStrategy(application);
    }

    /**
     * Gravity of the toasts shown from now on, e.g. Gravity.CENTER.
     */
    public static void setGravity(int gravity) {
        ToastUtils.gravity = gravity;
    }

    /**
     * Shows text; long texts stay longer. Null or empty text shows nothing.
     */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        checkInit();
        strategy.showToast(text, text.length() > LONG_TEXT_LENGTH ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, gravity);
    }

    /**
     * Shows the string resource id.
     */
    public static void show(int id) {
        checkInit();
        show(application.getResources().getText(id));
    }

    public static void showShort(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        checkInit();
        strategy.showToast(text, Toast.LENGTH_SHORT, gravity);
    }

    private static void checkInit() {
        if (application == null || strategy == null) {
            throw new IllegalStateException("ToastUtils.init has not been called");
        }
    }
}
