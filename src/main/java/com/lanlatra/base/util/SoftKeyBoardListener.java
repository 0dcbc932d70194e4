/*
 * Detects the soft keyboard opening and closing by watching an activity window's visible height
 * through a global layout listener. The constructor records the visible height as a baseline and
 * registers the listener. Each layout pass compares the new height with that baseline and reports
 * a jump of more than 200 pixels to the listener set through setOnSoftKeyBoardChangeListener.
 */
package com.lanlatra.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.lanlatra.base.interfaces.OnSoftKeyBoardChangeListener;

import java.lang.ref.WeakReference;

/**
 * Describe: 监听软键盘显示或隐藏的工具类
 */
public class SoftKeyBoardListener {
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    //rootView是Activity的根布局
    private View rootView;
    //rootView可视区域高度
    private int rootViewVisibleHeight;
    //弱引用持有Activity,避免内存泄漏
    private final WeakReference<Activity> activityRef;

    public SoftKeyBoardListener(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // The activity is read through the weak reference right away, so a null activity leaves no
        // listener registered and rootView null.
        if (activityRef.get() != null) {
            //获取Activity的根布局
            rootView = activityRef.get().getWindow().getDecorView();
            Rect r = new Rect();
            //获取屏幕的可用高度,即窗口高度
            rootView.getWindowVisibleDisplayFrame(r);
            //获取rootView可视区域高度
            rootViewVisibleHeight = r.height();
            //监听视图树中全局布局发生改变或者视图树中某个视图的可视状态发生改变
            rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(this::onGlobalLayout);
        }
    }

    private void onGlobalLayout() {
        Activity activity = activityRef.get();
        if (activity == null || rootView == null)
            return;
        //获取当前根视图在屏幕上显示的大小
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();
        //如果是第一次监听,则初始化当前可视区域高度
        if (rootViewVisibleHeight == 0) {
            // A zero baseline is filled from this pass with no report, so a keyboard already open
            // at that moment is not announced.
            rootViewVisibleHeight = visibleHeight;
            return;
        }
        //可视区域高度减少超过200,说明软键盘显示了
        boolean isShowKeyBoard = rootViewVisibleHeight - visibleHeight > 200;
        //可视区域高度增加超过200,说明软键盘隐藏了
        boolean isHideKeyBoard = visibleHeight - rootViewVisibleHeight > 200;
        // Example: a baseline of 1800 and a visible height of 1000 reports show with height 800
        // and makes 1000 the baseline. Going back to 1800 then reports hide with 800. Moves of 200
        // or less change nothing.
        if (isShowKeyBoard) {
            setShowOrHideKerBoar(true, rootViewVisibleHeight - visibleHeight);
            //键盘弹起后,记录新的可视区域高度
            rootViewVisibleHeight = visibleHeight;
        } else if (isHideKeyBoard) {
            setShowOrHideKerBoar(false, visibleHeight - rootViewVisibleHeight);
            rootViewVisibleHeight = visibleHeight;
        }
    }

    private void setShowOrHideKerBoar(boolean isShow, int height) {
        if (onSoftKeyBoardChangeListener != null) {
            onSoftKeyBoardChangeListener.keyBoardShowOrHide(isShow, height);
        }
    }

    /**
     * 设置软键盘显示监听
     */
    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

}
