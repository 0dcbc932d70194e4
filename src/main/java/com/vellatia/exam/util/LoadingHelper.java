/*
 * Holds at most one LoadingDialog. show builds it on first use as non-cancelable and then shows
 * it; dismiss closes it and drops the reference, so the next show builds a new one. A message
 * given to show while the dialog exists is ignored, because the dialog keeps its first text.
 */
package com.vellatia.exam.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanlatra.network.LoadingDialog;

public final class LoadingHelper {

    private LoadingDialog dialog;

    public void show(Context context, @Nullable CharSequence msg) {
        if (context == null) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(context, msg == null ? null : msg.toString());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.showImmediately();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
