/*
 * Wraps a click listener and drops any click that arrives within clickInterval milliseconds of the
 * last accepted click. Accepted clicks are forwarded to the wrapped listener.
 */
package com.lanlatra.base.util;

import android.view.View;

/**
 * OnClickListener的包装类，用于防抖处理。
 */
public class OnClickListenerWrapper implements View.OnClickListener {
    /**
     * 源(被代理)OnClickListener
     */
    private final View.OnClickListener wrappedListener;

    /**
     * 缺省防抖时间
     */
    private static final long DEFAULT_CLICK_INTERVAL = 500L;

    /**
     * 上次点击时间
     */
    private long lastClickTime = 0L;

    /**
     * 点击间隔
     */
    private final long clickInterval;

    /**
     * 构造函数
     *
     * @param wrappedListener 要被代理/包装的OnClickListener
     */
    public OnClickListenerWrapper(final View.OnClickListener wrappedListener) {
        this(wrappedListener, DEFAULT_CLICK_INTERVAL);
    }

    /**
     * 构造函数
     *
     * @param wrappedListener 被代理的OnClickListener
     * @param clickInterval   点击间隔(ms)
     */
    public OnClickListenerWrapper(final View.OnClickListener wrappedListener, final long clickInterval) {
        this.wrappedListener = wrappedListener;
        this.clickInterval = clickInterval;
    }

    /**
     * IF: 点击的时间 与 上次点击的时间的间隔 小于clickInterval时，不调用源 onClick(...)
     */
    @Override
    public void onClick(final View v) {
        // 获取当前系统时间
        final long currentTime = System.currentTimeMillis();
        // Example with 500 ms: a click at 1000 is accepted. A click at 1300 is dropped (300 < 500)
        // and does not move lastClickTime, so a click at 1500 passes. The first click always
        // passes because lastClickTime starts at 0.
        if ((currentTime - lastClickTime) < clickInterval) {
            return;
        }
        lastClickTime = currentTime;
        // 回调源OnClickListener
        if (wrappedListener != null) {
            wrappedListener.onClick(v);
        }
    }

}
