/*
 * Wraps a BaseQuickAdapter item-click listener and drops any click that comes within the set
 * interval of the last accepted click. The one lastClickTime field is shared by every position, so
 * a tap on one item also blocks a quick tap on another item.
 */
package com.vellatia.exam.util;

import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 防止重复点击的 OnItemClickListener 包装类
 * 使用方式：
 * OnItemClickListenerWrapper<YourDataType> wrapper = new OnItemClickListenerWrapper<>(originalListener);
 * adapter.setOnItemClickListener(wrapper);
 */
public class OnItemClickListenerWrapper<T> implements BaseQuickAdapter.OnItemClickListener<T> {
    
    // 默认防抖间隔时间（毫秒）
    private static final long DEFAULT_CLICK_INTERVAL = 500;
    
    private final BaseQuickAdapter.OnItemClickListener<T> wrappedListener;
    private long lastClickTime = 0;
    private final long clickInterval;
    
    /**
     * 构造函数
     * @param wrappedListener 被包装的原始监听器
     */
    public OnItemClickListenerWrapper(BaseQuickAdapter.OnItemClickListener<T> wrappedListener) {
        this(wrappedListener, DEFAULT_CLICK_INTERVAL);
    }
    
    /**
     * 构造函数
     * @param wrappedListener 被包装的原始监听器
     * @param clickInterval 防抖间隔时间（毫秒）
     */
    public OnItemClickListenerWrapper(BaseQuickAdapter.OnItemClickListener<T> wrappedListener, long clickInterval) {
        this.wrappedListener = wrappedListener;
        this.clickInterval = clickInterval;
    }
    
    @Override
    public void onClick(BaseQuickAdapter<T, ?> adapter, View view, int position) {
        // 防止重复点击
        long currentTime = System.currentTimeMillis();
        // With the 500 ms default, if a click is accepted at 10000, a click at 10300 is dropped
        // (300 < 500) and a click at 10600 passes (600). Because lastClickTime starts at 0, the
        // first click always passes.
        if (currentTime - lastClickTime < clickInterval) {
            return;
        }
        // Only accepted clicks update the timestamp, and it is recorded even when wrappedListener
        // is null.
        lastClickTime = currentTime;
        
        // 调用被包装的监听器
        if (wrappedListener != null) {
            wrappedListener.onClick(adapter, view, position);
        }
    }
}
