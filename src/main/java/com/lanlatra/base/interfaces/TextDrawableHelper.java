package com.lanlatra.base.interfaces;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Drawable帮助类（是否可交互）
 */
public interface TextDrawableHelper {
    /**
     * Sets drawable size.
     * 如果尺寸不一致需要单独调用 setXXXDrawableSize
     *
     * @param size drawable的宽度和高度
     */
    void setDrawableSize(int size);

    /**
     * Sets top drawable.
     *
     * @param drawable the top drawable
     */
    void setTopDrawable(Drawable drawable);

    /**
     * Sets bottom drawable.
     *
     * @param drawable the bottom drawable
     */
    void setBottomDrawable(Drawable drawable);

    /**
     * Sets start drawable.
     *
     * @param drawable the start drawable
     */
    void setStartDrawable(Drawable drawable);

    /**
     * Sets end drawable.
     *
     * @param drawable the end drawable
     */
    void setEndDrawable(Drawable drawable);

    /**
     * Sets drawables.
     * 可以全部设置上去，也可以只设置其中一些，nullable
     *
     * @param start  开始图案
     * @param top    顶部图案
     * @param end    结束图案
     * @param bottom 底部图案
     */
    void setDrawables(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom);

    /**
     * Sets top drawable size.
     * 设置TopDrawable大小
     *
     * @param width  the icon width
     * @param height the icon height
     */
    void setTopDrawableSize(int width, int height);

    /**
     * Sets bottom drawable size.
     * 设置底部Drawable大小
     *
     * @param width  the icon width
     * @param height the icon height
     */
    void setBottomDrawableSize(int width, int height);

    /**
     * Sets start drawable size.
     * 设置独立的drawable的大小
     *
     * @param width  the icon width
     * @param height the icon height
     */
    void setStartDrawableSize(int width, int height);

    /**
     * Sets end drawable size.
     * 设置独立的drawable的大小
     *
     * @param width  the icon width
     * @param height the icon height
     */
    void setEndDrawableSize(int width, int height);

    /**
     * Sets on drawable click listener.
     * 设置drawable的监听器
     *
     * @param listener the listener
     */
    void setOnDrawableClickListener(OnDrawableClickListener listener);


}
