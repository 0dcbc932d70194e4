/*
 * STAND-IN for com.hjq.toast.ToastStrategy of the Toaster library (com.github.getActivity:Toaster),
 * which no package registry reachable here serves. It shows each message as a plain
 * android.widget.Toast on the main thread, replacing the one still showing.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastStrategy {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private Toast toast;

    public ToastStrategy() {
    }

    void registerStrategy(Application application) {
        this.application = application;
    }

    void showToast(CharSequence text, int duration, int gravity) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration, gravity);
        } else {
            handler.post(() -> show(text, duration, gravity));
        }
    }

    private void show(CharSequence text, int duration, int gravity) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(application, text, duration);
        // Android 11 and later ignore the gravity of text toasts and show them at the bottom.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
