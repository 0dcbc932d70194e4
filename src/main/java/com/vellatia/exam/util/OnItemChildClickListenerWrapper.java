/*
 * Wraps a BaseQuickAdapter child-click listener and drops any click that comes within a set
 * interval of the last accepted one, 500 ms by default. The last accepted time is kept per
 * wrapper, so one wrapper shared by a whole adapter throttles clicks on every child view and
 * position together.
 */
package com.vellatia.exam.util;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * 限制 OnItemChildClickListener 的点击频率，防止重复提交
 * 
 * 使用示例：
 * <pre>
 * adapter.setOnItemChildClickListener(new OnItemChildClickListenerWrapper<>((adapter, view, position) -> {
 *     // 处理点击事件
 * }));
 * </pre>
 * 
 * @param <T> 适配器数据类型
 */
public class OnItemChildClickListenerWrapper<T> implements BaseQuickAdapter.OnItemChildClickListener<T> {

    private static final long DEFAULT_CLICK_INTERVAL = 500; // 默认点击间隔时间：500ms

    private final BaseQuickAdapter.OnItemChildClickListener<T> wrappedListener;
    /**
     * Starting at 0 lets the first click through, because the current time is far beyond any
     * interval.
     */
    private long lastClickTime = 0;
    private final long clickInterval;

    /**
     * 构造函数
     * 
     * @param wrappedListener 被包装的监听器
     */
    public OnItemChildClickListenerWrapper(BaseQuickAdapter.OnItemChildClickListener<T> wrappedListener) {
        this(wrappedListener, DEFAULT_CLICK_INTERVAL);
    }

    /**
     * 构造函数（自定义点击间隔）
     * 
     * @param wrappedListener 被包装的监听器
     * @param clickInterval 点击间隔时间（毫秒）
     */
    public OnItemChildClickListenerWrapper(BaseQuickAdapter.OnItemChildClickListener<T> wrappedListener, long clickInterval) {
        this.wrappedListener = wrappedListener;
        this.clickInterval = clickInterval;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<T, ?> adapter, @NonNull View view, int position) {
        long currentTime = System.currentTimeMillis();
        
        // 如果距离上次点击时间太短，忽略这次点击
        if (currentTime - lastClickTime < clickInterval) {
            return;
        }
        
        // Recorded before the wrapped call, so clicks within the interval stay blocked even if the
        // wrapped listener throws or is null.
        lastClickTime = currentTime;
        
        // 执行被包装的监听器
        if (wrappedListener != null) {
            wrappedListener.onItemClick(adapter, view, position);
        }
    }
}
