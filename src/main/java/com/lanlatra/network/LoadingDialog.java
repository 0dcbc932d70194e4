/*
 * A dialog with a message and an indeterminate progress bar that avoids flashing on screen.
 * showDialog posts a show after MIN_DELAY, and hideDialog either dismisses at once or posts a
 * delayed dismiss so a shown dialog stays up at least MIN_SHOW_TIME. mShowingTime and the three
 * flags record what is shown and what is pending, and dismiss clears them all. All posted work
 * runs through one main-looper Handler; onStart and onStop route to showDialog and hideDialog.
 */
package com.lanlatra.network;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 加载Dialog
 *
 */
public class LoadingDialog extends Dialog {

    /**
     * Minimum time a shown dialog stays visible; hideDialog delays the dismiss by whatever part of
     * it remains.
     */
    private static final int MIN_SHOW_TIME = 500; // ms
    /**
     * showDialog waits this long before showing, so if hideDialog comes first, no dialog appears.
     */
    private static final int MIN_DELAY = 1000; // ms

    /**
     * Wall-clock time of the last show, or -1 when not shown; hideDialog dismisses at once when it
     * is -1.
     */
    private long mShowingTime = -1;

    /**
     * Bound to the main looper, so the posted show and dismiss runnables run on the UI thread.
     */
    private final Handler mHandler;


    private final Runnable mDelayedHide = this::dismiss;

    private final Runnable mDelayedShow = new Runnable() {
        @Override
        public void run() {
            // Skips the show if dismiss ran after this runnable was posted.
            if (!mDismissed) {
                mShowingTime = System.currentTimeMillis();
                LoadingDialog.this.show();
            }
        }
    };

    private final TextView mTvMessage;

    private final ProgressBar mProgressBar;

    private boolean mDismissed = false;
    /**
     * Together with mPostedShow, keeps at most one pending hide and one pending show.
     */
    private boolean mPostedHide = false;
    private boolean mPostedShow = false;


    public LoadingDialog(Context context, String message, Drawable indeterminateDrawable) {
        super(context, R.style.LoginDialog);
        mHandler = new Handler(Looper.getMainLooper());
        setContentView(R.layout.view_dialog);
        mTvMessage = findViewById(R.id.dialogMessage);
        mProgressBar = findViewById(R.id.dialogProgressBar);
        // A null or empty message falls back to the loading string resource.
        setMessage(message);
        setProgressDrawable(indeterminateDrawable);
    }

    public LoadingDialog(Context context, String message) {
        this(context, message, ContextCompat.getDrawable(context, R.drawable.load_anim));
    }

    @Override
    protected void onStart() {
        super.onStart();
        showDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideDialog();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending show or hide runnables are dropped so none runs after the window is gone.
        mHandler.removeCallbacks(mDelayedHide);
        mHandler.removeCallbacks(mDelayedShow);
    }

    @Override
    public void dismiss() {
        // Resets to "not shown, nothing pending", so the next showDialog starts fresh.
        mShowingTime = -1;
        mDismissed = true;
        mPostedShow = false;
        mPostedHide = false;
        mHandler.removeCallbacks(mDelayedHide);
        mHandler.removeCallbacks(mDelayedShow);
        super.dismiss();
    }

    /**
     * 设置消息
     *
     * @param message 消息
     */
    private void setMessage(String message) {
        String msg = TextUtils.isEmpty(message) ? getContext().getString(R.string.loading) : message;
        mTvMessage.setText(msg);
    }


    /**
     * 设置Drawable 的图标
     *
     * @param indeterminateDrawable 设置消息
     */
    private void setProgressDrawable(Drawable indeterminateDrawable){
        mProgressBar.setIndeterminateDrawable(indeterminateDrawable);
    }


    /**
     * 防止loading 一闪而过，因此设置了只有在显示时间大于 {@value MIN_DELAY} 才显示,而且 显示的时间不小于 {@value MIN_SHOW_TIME}
     */
    public void showDialog() {
        // 重置标志位
        mDismissed = false;

        // 将上次的消除掉
        mHandler.removeCallbacks(mDelayedHide);
        mPostedHide = false;

        //如果当前状态为 没有发送显示时，就发送显示布局
        if (!mPostedShow) {
            // Example: showDialog at t=0 schedules the show for t=1000; a hideDialog at t=600 sees
            // mShowingTime == -1 and dismisses, which removes the pending show, so nothing
            // appears.
            mHandler.postDelayed(mDelayedShow, MIN_DELAY);
            mPostedShow = true;
        }

    }

    /**
     * 立即显示，不等待延时
     */
    public void showImmediately() {
        mDismissed = false;
        mPostedShow = true;
        // 将上次的消除掉
        mHandler.removeCallbacks(mDelayedShow);
        mHandler.removeCallbacks(mDelayedHide);
        mPostedHide = false;

        // Recorded so that a following hideDialog measures MIN_SHOW_TIME from this moment.
        mShowingTime = System.currentTimeMillis();

        if (!isShowing()) {
            show();
        }
    }

    /**
     * The user is going to hide the loading view.
     * Using a minimum show time.
     */
    public void hideDialog() {
        long diff = System.currentTimeMillis() - mShowingTime;
        // Example: shown at t=1000, hideDialog at t=1200 gives diff=200 < 500, so dismiss is
        // posted 300 ms later, at t=1500.
        if (diff < MIN_SHOW_TIME && mShowingTime != -1) {
            // The progress spinner has not been shown long enough,
            //remove the pending delayed runnable(s)
            mHandler.removeCallbacks(mDelayedShow);
            // If a hide is already pending, it is kept rather than rescheduled.
            if (!mPostedHide) {
                // Make sure we don't unintentionally overwrite the last request
                mHandler.postDelayed(mDelayedHide, MIN_SHOW_TIME - diff);
                mPostedHide = true;

            }
        } else {
            // If the progress spinner is shown long enough, or was not shown,
            // then immediately hide the View,
            dismiss();
        }

    }


}
