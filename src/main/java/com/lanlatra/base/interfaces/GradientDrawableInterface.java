package com.lanlatra.base.interfaces;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

/**
 * 一个实现GradientDrawable的接口
 * 组件如果要实现类似shape内的所有功能可以继承自这个接口
 * 并实现一个getGradientDrawable()方法
 * 防止重复编写 GradientDrawable 相关的内容
 * 实现了同{@link GradientDrawable}中相关的方法
 */
public interface GradientDrawableInterface {
    /**
     * 获取一个GradientDrawable
     * @return GradientDrawable
     */
    GradientDrawable getGradientDrawable();

    /**
     * 设置边框宽度
     *
     * @see GradientDrawable#setStroke(int, int)
     */
    default void setStroke(int width, @ColorInt int color) {
        // Every default method does nothing when getGradientDrawable returns null; it is called
        // twice, so it must return the same instance.
        if (getGradientDrawable() != null) {
            getGradientDrawable().setStroke(width, color);
        }
    }

    /**
     * 设置虚线边框
     *
     * @see GradientDrawable#setStroke(int, int, float, float)
     */
    default void setStroke(int width, @ColorInt int color, float dashWidth, float dashGap) {
        if (getGradientDrawable() != null) {
            getGradientDrawable().setStroke(width, color, dashWidth, dashGap);
        }
    }

    /**
     * 设置径向梯度的填充圆的半径
     *
     * @see GradientDrawable#setGradientRadius(float)
     */
    default void setGradientRadius(float gradientRadius) {
        if (getGradientDrawable() != null) {
            getGradientDrawable().setGradientRadius(gradientRadius);
        }
    }

    /**
     * Set 4 radii.
     * 开始设置圆角半径
     *
     * @param topLeft     顶部左侧的半径
     * @param topRight    顶部右侧的半径
     * @param bottomRight 底部右侧的半径
     * @param bottomLeft  底部左侧的半径
     * @see GradientDrawable#setCornerRadii(float[])
     */
    default void setCornerRadii(
            float topLeft,
            float topRight,
            float bottomRight,
            float bottomLeft
    ) {
        if (getGradientDrawable() != null) {
            // GradientDrawable takes x and y radii for each corner. Each corner here uses the same
            // value for both, giving 8 floats in top-left, top-right, bottom-right, bottom-left
            // order.
            getGradientDrawable().setCornerRadii(new float[]{
                    topLeft, topLeft,
                    topRight, topRight,
                    bottomRight, bottomRight,
                    bottomLeft, bottomLeft});
        }
    }

    /**
     * 设置双色填充方式的过渡颜色
     *
     * @param start the color to use at startX,startY
     * @param end   the color to use at endX,endY
     * @see GradientDrawable#setColors(int[])
     */
    default void setGradientColor(@ColorInt int start, @ColorInt int end) {
        if (getGradientDrawable() != null) {
            // Colors run along the set orientation; with two colors, start maps to the beginning
            // and end to the end.
            getGradientDrawable().setColors(new int[]{start, end});
        }
    }


    /**
     * 设置三色过渡
     *
     * @param start  开始颜色
     * @param center 过渡颜色
     * @param end    结束颜色
     * @see GradientDrawable#setColors(int[])
     */
    default void setGradientColor(@ColorInt int start, @ColorInt int center, @ColorInt int end) {
        if (getGradientDrawable() != null) {
            getGradientDrawable().setColors(new int[]{start, center, end});
        }
    }

    /**
     * 设置颜色渐变方向
     *
     * @see GradientDrawable#setOrientation(GradientDrawable.Orientation)
     */
    default void setGradientOrientation(GradientDrawable.Orientation orientation) {
        if (getGradientDrawable() != null) {
            getGradientDrawable().setOrientation(orientation);
        }
    }

    /**
     * 设置形状属性，超出范围时使用矩形
     * <p>
     * 0  - {@link GradientDrawable#RECTANGLE}
     * 1  - {@link GradientDrawable#OVAL}
     * 2  - {@link GradientDrawable#LINE}
     * 3  - {@link GradientDrawable#RING}
     * @see GradientDrawable#setShape(int)
     */
    default void setShape(@IntRange(from = 0, to = 3) int shape) {
        if (getGradientDrawable() != null) {
            // The case labels are the GradientDrawable constants 0 to 3. Any other value,
            // including a negative one, becomes RECTANGLE.
            switch (shape) {
                case GradientDrawable.RECTANGLE://矩形
                case GradientDrawable.OVAL://圆形
                case GradientDrawable.LINE://直线
                case GradientDrawable.RING://圆环
                    getGradientDrawable().setShape(shape);
                    break;
                default:
                    getGradientDrawable().setShape(GradientDrawable.RECTANGLE);
                    break;
            }
        }
    }

    /**
     * 设置背景颜色
     *
     * @param color the color used to fill the shape
     */
    default void setBackgroundColor(@ColorInt int color) {
        if (getGradientDrawable() != null) {
            // A single fill color. In GradientDrawable this replaces any gradient colors set
            // before.
            getGradientDrawable().setColor(color);
        }
    }
}
