/*
 * Shows an ExoPlayer in a draggable system overlay window for as long as the service runs. The
 * player and callback arrive through static fields that the manager sets before each startService.
 * The first onStartCommand builds and adds the window, and every later start only rebinds the
 * PlayerView to whatever player is pending. Touch handling counts a gesture as a drag once it
 * moves past the touch slop, and counts it as a tap otherwise. onDestroy unbinds the player and
 * removes the window.
 */
package com.vellatia.exam.floating;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.lanlatra.base.util.SystemUtil;
import com.vellatia.exam.R;

/**
 * Shows the player handed over by FloatingWindowManager in an overlay window (layout
 * layout_floating_window) while the service runs. A tap on the video goes back to the screen,
 * a drag moves the window, btnClose closes it.
 */
public class FloatingWindowService extends Service {

    /**
     * Both methods run on the main thread from view listeners. The service neither stops nor hides
     * its window on either call.
     */
    public interface FloatingWindowCallback {
        void onClose();

        void onBackToActivity();
    }

    /**
     * These are static and shared with FloatingWindowManager. The listeners read them at event
     * time, not at creation, so a later setPlayer call changes which callback a click reaches.
     */
    private static ExoPlayer pendingPlayer;
    private static FloatingWindowCallback pendingCallback;

    /**
     * These fields are set by showWindow and stay null until it runs. A null floatingView means no
     * window is attached.
     */
    private WindowManager windowManager;
    private View floatingView;
    private PlayerView playerView;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Set by FloatingWindowManager before the service is started; the service reads it in
     * onStartCommand.
     */
    static void setPlayer(@Nullable ExoPlayer player, @Nullable FloatingWindowCallback callback) {
        // Passing null for both values clears the handoff.
        pendingPlayer = player;
        pendingCallback = callback;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The window is built once per service instance. Repeated startService calls reuse it and
        // only swap the player.
        if (floatingView == null) {
            showWindow();
        }
        // If the handoff was cleared, this leaves the view with no player.
        playerView.setPlayer(pendingPlayer);
        // If the system kills the process, the service is not restarted; a restarted process would
        // have an empty static handoff anyway.
        return START_NOT_STICKY;
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    private void showWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_window, null);
        playerView = floatingView.findViewById(R.id.floatingVideoView);

        // Worked example: on a 1080-px-wide screen the window is 648 px wide and 648 × 9 / 16 =
        // 364 px tall (16:9, integer division).
        int width = SystemUtil.getScreenWidth() * 3 / 5;
        layoutParams = new WindowManager.LayoutParams(
                width,
                width * 9 / 16,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With top-start gravity, x and y are offsets from the top-left corner. The drag code
        // relies on this when it adds deltas to them.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        // The window starts at the right edge with a 16 dp margin. For example, 1080 − 648 − 48 =
        // 384 if dp2px(16) returns 48. Its top sits one third of the way down the screen.
        layoutParams.x = SystemUtil.getScreenWidth() - width - SystemUtil.dp2px(16);
        layoutParams.y = SystemUtil.getScreenHeight() / 3;

        floatingView.findViewById(R.id.btnClose).setOnClickListener(v -> {
            if (pendingCallback != null) {
                pendingCallback.onClose();
            }
        });
        // The listener is on the video view, so the close button keeps its own click handling.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            private final int touchSlop = ViewConfiguration.get(FloatingWindowService.this).getScaledTouchSlop();
            private float downRawX;
            private float downRawY;
            // Window position captured at ACTION_DOWN. Moves are computed from this point and the
            // down coordinates rather than accumulated, so int truncation never drifts.
            private int downX;
            private int downY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downX = layoutParams.x;
                        downY = layoutParams.y;
                        dragging = false;
                        // Consuming ACTION_DOWN is what makes the later MOVE and UP events of the
                        // gesture arrive here.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downRawX;
                        float dy = event.getRawY() - downRawY;
                        // Once the slop is crossed, dragging stays true until the next
                        // ACTION_DOWN, so small moves afterwards still follow the finger. Example:
                        // with slop 24 and a down point of (500, 300), a move to (530, 310) gives
                        // dx 30 > 24, so a window at (384, 640) moves to (414, 650).
                        if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            dragging = true;
                            layoutParams.x = downX + (int) dx;
                            layoutParams.y = downY + (int) dy;
                            windowManager.updateViewLayout(floatingView, layoutParams);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A release counts as a tap only if the gesture never crossed the slop.
                        if (!dragging && pendingCallback != null) {
                            pendingCallback.onBackToActivity();
                        }
                        return true;
                    default:
                        // ACTION_CANCEL and other actions are not consumed and never trigger the
                        // back callback.
                        return false;
                }
            }
        });
        // An overlay window of this type needs the permission that
        // FloatingWindowManager.hasOverlayPermission reports.
        windowManager.addView(floatingView, layoutParams);
    }

    @Override
    public void onDestroy() {
        // Covers a service destroyed before any onStartCommand built the window.
        if (floatingView != null) {
            // Only this view is detached; the player keeps playing in whatever view takes it.
            playerView.setPlayer(null);
            windowManager.removeView(floatingView);
            // Cleared so that a later onStartCommand on this instance would build a fresh window.
            floatingView = null;
        }
        super.onDestroy();
    }
}
