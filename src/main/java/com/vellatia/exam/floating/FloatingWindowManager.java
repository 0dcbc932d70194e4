/*
 * Stores the user's on/off choice for floating playback in shared preferences, checks and requests
 * the draw-over-other-apps permission, and starts or stops FloatingWindowService. The player and
 * callback go to the service through its static setPlayer, so they must be stored before
 * startService, because the service reads them when it starts. hideFloatingWindow stops the
 * service and then clears that handoff.
 */
package com.vellatia.exam.floating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.media3.exoplayer.ExoPlayer;

import com.lanlatra.base.util.SharedUtil;

/**
 * 悬浮窗播放：开关、悬浮窗权限，以及把播放器交给 FloatingWindowService 显示
 */
public class FloatingWindowManager {

    /**
     * Preference key read with a default of false, so floating playback is off until the user
     * turns it on.
     */
    private static final String KEY_FLOATING_WINDOW_ENABLED = "floating_window_enabled";
    /**
     * VideoCourseActivity checks this request code in onActivityResult.
     */
    private static final int REQUEST_CODE_OVERLAY_PERMISSION = 1001;

    private final Context context;
    /**
     * Records only calls made on this instance, so hideFloatingWindow does nothing unless
     * showFloatingWindow ran first on the same manager.
     */
    private boolean isShowing = false;

    public FloatingWindowManager(Context context) {
        // The application context is kept so that a long-lived manager does not hold on to the
        // activity that created it.
        this.context = context.getApplicationContext();
    }

    public static boolean isFloatingWindowEnabled() {
        return SharedUtil.getBoolean(KEY_FLOATING_WINDOW_ENABLED, false);
    }

    public static void setFloatingWindowEnabled(boolean enabled) {
        SharedUtil.putBoolean(KEY_FLOATING_WINDOW_ENABLED, enabled);
    }

    public static boolean hasOverlayPermission(Context context) {
        // Before API 23 the overlay permission is granted at install time, so the runtime check is
        // skipped.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        // The settings screen reports no grant flag, so the activity should call
        // hasOverlayPermission again when request code 1001 comes back.
        activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION);
    }

    public void showFloatingWindow(ExoPlayer player, FloatingWindowService.FloatingWindowCallback callback) {
        FloatingWindowService.setPlayer(player, callback);
        context.startService(new Intent(context, FloatingWindowService.class));
        isShowing = true;
    }

    public void hideFloatingWindow() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        context.stopService(new Intent(context, FloatingWindowService.class));
        // Clearing the handoff means the service's close and tap listeners find a null callback
        // and stay silent.
        FloatingWindowService.setPlayer(null, null);
    }

    public void release() {
        hideFloatingWindow();
    }
}
