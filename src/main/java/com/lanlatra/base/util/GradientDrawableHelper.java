/*
 * Builds an Android GradientDrawable from shape, corner, stroke and color options. The options are
 * filled in either by hand through the chained Builder setters or from a view's XML attributes by
 * createBuilder. The Builder only stores values. Builder.builder() passes it to the private
 * constructor, which creates a fresh GradientDrawable, applies the options in a fixed order
 * through setters inherited from GradientDrawableInterface, and hands the drawable back. Zero
 * doubles as "not set" for every color and radius, so the constructor picks its branches by
 * comparing against zero.
 */
package com.lanlatra.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.lanlatra.base.interfaces.GradientDrawableInterface;

import java.util.Arrays;

/**
 * The only way to get an instance is Builder.builder(), since the constructor is private and takes
 * a filled Builder.
 */
public class GradientDrawableHelper implements GradientDrawableInterface {
    /**
     * Created once per helper in the constructor and returned as is by getGradientDrawable, so
     * each Builder.builder() call yields a distinct drawable.
     */
    private final GradientDrawable gradientDrawable;

    /**
     * Applies the options in a fixed order: shape, corners, stroke, gradient orientation, then
     * either a solid color or gradient colors.
     */
    private GradientDrawableHelper(Builder builder) {
        this.gradientDrawable = new GradientDrawable();
        setShape(builder.shapeType);
        // A positive uniform radius overrides the four corner values: radius 8 with topLeftRadius
        // 20 still gives corners 8, 8, 8, 8. With radius 0 or below, the per-corner values are
        // passed in top-left, top-right, bottom-right, bottom-left order.
        if (builder.radius > 0) {
            setCornerRadii(builder.radius, builder.radius, builder.radius, builder.radius);
        } else {
            setCornerRadii(builder.topLeftRadius, builder.topRightRadius, builder.bottomRightRadius, builder.bottomLeftRadius);
        }
        // A stroke is applied only when it is wider than zero and has a non-zero color, so a
        // stroke color of 0 means no stroke. Dash width and gap are passed as stored, including
        // zero.
        if (builder.strokeWidth > 0 && builder.strokeColor != 0) {
            setStroke(builder.strokeWidth, builder.strokeColor, builder.dasWidth, builder.dashGap);
        }
        setGradientOrientation(builder.orientation);
        // A non-zero solid color wins, and the gradient colors are then ignored entirely.
        // Otherwise the gradient branch runs when strokeColor, centerColor or endColor is
        // non-zero. A startColor alone does not enter it, and with all of them 0 no fill is set.
        if (builder.color != 0) {
            setBackgroundColor(builder.color);
        } else if (builder.strokeColor != 0 //描边颜色
                || builder.centerColor != 0 //渐变中心色
                || builder.endColor != 0) {//渐变终点色
            // Fallback for any gradient end left at 0; the parsed value is the fully transparent
            // color.
            int tranSparent = Color.parseColor("#00000000");
            // With no center color a two-stop gradient is used. For example, startColor red,
            // endColor 0 and strokeColor blue give red fading to transparent.
            if (builder.centerColor == 0) {
                setGradientColor(
                        builder.startColor == 0 ? tranSparent : builder.startColor,//渐变起点色默认为透明
                        builder.endColor == 0 ? tranSparent : builder.endColor //渐变终点色默认为透明
                );
            } else {
                // Three stops; the center color is passed as given because this branch is reached
                // only when it is non-zero.
                setGradientColor(
                        builder.startColor == 0 ? tranSparent : builder.startColor,//渐变起点色默认为透明
                        builder.centerColor, //渐变中心色
                        builder.endColor == 0 ? tranSparent : builder.endColor//渐变终点色默认为透明
                );
            }
        }
    }

    /**
     * Returns a Builder holding only its field defaults when context or attrs is null. Otherwise
     * each attribute id is resolved by name at runtime in the app's own package, not through a
     * generated styleable array, so those names must exist there as attr resources.
     */
    public static Builder createBuilder(Context context, AttributeSet attrs) {
        int attr_strokeWidth, attr_strokeColor, attr_dashGap, attr_dasWidth, attr_cornersRadius, attr_cornersTopLeftRadius, attr_cornersTopRightRadius, attr_cornersBottomLeftRadius, attr_cornersBottomRightRadius, attr_background, attr_disableBackground, attr_startColor, attr_centerColor, attr_endColor, attr_gradientOrientation, attr_shapeType;
        Builder builder = new Builder();
        if (null != context && null != attrs) {
            attr_strokeWidth = context.getResources().getIdentifier("attr_strokeWidth", "attr", context.getPackageName());
            attr_strokeColor = context.getResources().getIdentifier("attr_strokeColor", "attr", context.getPackageName());
            attr_dashGap = context.getResources().getIdentifier("attr_dashGap", "attr", context.getPackageName());
            attr_dasWidth = context.getResources().getIdentifier("attr_dasWidth", "attr", context.getPackageName());
            attr_cornersRadius = context.getResources().getIdentifier("attr_cornersRadius", "attr", context.getPackageName());
            attr_cornersTopLeftRadius = context.getResources().getIdentifier("attr_topLeftRadius", "attr", context.getPackageName());
            attr_cornersTopRightRadius = context.getResources().getIdentifier("attr_topRightRadius", "attr", context.getPackageName());
            attr_cornersBottomLeftRadius = context.getResources().getIdentifier("attr_bottomLeftRadius", "attr", context.getPackageName());
            attr_cornersBottomRightRadius = context.getResources().getIdentifier("attr_bottomRightRadius", "attr", context.getPackageName());
            attr_background = context.getResources().getIdentifier("attr_background", "attr", context.getPackageName());
            attr_disableBackground = context.getResources().getIdentifier("attr_disableBackground", "attr", context.getPackageName());
            attr_startColor = context.getResources().getIdentifier("attr_startColor", "attr", context.getPackageName());
            attr_centerColor = context.getResources().getIdentifier("attr_centerColor", "attr", context.getPackageName());
            attr_endColor = context.getResources().getIdentifier("attr_endColor", "attr", context.getPackageName());
            attr_gradientOrientation = context.getResources().getIdentifier("attr_gradientOrientation", "attr", context.getPackageName());
            attr_shapeType = context.getResources().getIdentifier("attr_ShapeType", "attr", context.getPackageName());

            // The ids are listed in declaration order here, but this order is not the one used to
            // read the TypedArray.
            int[] attrIds = {
                    attr_strokeWidth,
                    attr_strokeColor,
                    attr_dashGap,
                    attr_dasWidth,
                    attr_cornersRadius,
                    attr_cornersTopLeftRadius,
                    attr_cornersTopRightRadius,
                    attr_cornersBottomLeftRadius,
                    attr_cornersBottomRightRadius,
                    attr_background,
                    attr_disableBackground,
                    attr_startColor,
                    attr_centerColor,
                    attr_endColor,
                    attr_gradientOrientation,
                    attr_shapeType
            };
            // obtainStyledAttributes expects the id array in ascending order. After sorting, each
            // value's position in the TypedArray is the id's index in the sorted array, not its
            // place in the list above.
            Arrays.sort(attrIds);
            // Values are read by index from this TypedArray, with a fallback default when the XML
            // does not set an attribute.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, attrIds, 0, 0);

            // Fallbacks for attributes absent from the XML; the constructor reads zero as "not
            // set".
            int defstrokeWidth = 0;
            int defstrokeColor = 0;
            int defdasWidth = 0;
            int defdashGap = 0;
            int defcornersRadius = 0;
            int deftopLeftRadius = 0;
            int deftopRightRadius = 0;
            int defbottomRightRadius = 0;
            int defbottomLeftRadius = 0;
            int defcolor = 0;
            int defstartColor = 0;
            int defcenterColor = 0;
            int defendColor = 0;
            int defShapeType = 0;

            // binarySearch finds each id's index in the sorted array, which is the index to read
            // from the TypedArray.
            int idx_strokeWidth = Arrays.binarySearch(attrIds, attr_strokeWidth);
            int idx_strokeColor = Arrays.binarySearch(attrIds, attr_strokeColor);
            int idx_dashGap = Arrays.binarySearch(attrIds, attr_dashGap);
            int idx_dasWidth = Arrays.binarySearch(attrIds, attr_dasWidth);
            int idx_cornersRadius = Arrays.binarySearch(attrIds, attr_cornersRadius);
            int idx_cornersTopLeftRadius = Arrays.binarySearch(attrIds, attr_cornersTopLeftRadius);
            int idx_cornersTopRightRadius = Arrays.binarySearch(attrIds, attr_cornersTopRightRadius);
            int idx_cornersBottomLeftRadius = Arrays.binarySearch(attrIds, attr_cornersBottomLeftRadius);
            int idx_cornersBottomRightRadius = Arrays.binarySearch(attrIds, attr_cornersBottomRightRadius);
            int idx_background = Arrays.binarySearch(attrIds, attr_background);
            int idx_startColor = Arrays.binarySearch(attrIds, attr_startColor);
            int idx_centerColor = Arrays.binarySearch(attrIds, attr_centerColor);
            int idx_endColor = Arrays.binarySearch(attrIds, attr_endColor);
            int idx_gradientOrientation = Arrays.binarySearch(attrIds, attr_gradientOrientation);
            int idx_shapeType = Arrays.binarySearch(attrIds, attr_shapeType);

            // getDimension returns pixels as a float, and the stroke width is truncated to int, so
            // 2.75px becomes 2. The orientation falls back to index 6, which getOrientation maps
            // to LEFT_RIGHT, the same as the Builder's field default.
            builder
                    .setStrokeWidth((int) typedArray.getDimension(idx_strokeWidth, defstrokeWidth))
                    .setStrokeColor(typedArray.getColor(idx_strokeColor, defstrokeColor))
                    .setDasWidth(typedArray.getDimension(idx_dasWidth, defdasWidth))
                    .setDashGap(typedArray.getDimension(idx_dashGap, defdashGap))
                    .setRadius(typedArray.getDimension(idx_cornersRadius, defcornersRadius))
                    .setTopLeftRadius(typedArray.getDimension(idx_cornersTopLeftRadius, deftopLeftRadius))
                    .setTopRightRadius(typedArray.getDimension(idx_cornersTopRightRadius, deftopRightRadius))
                    .setBottomRightRadius(typedArray.getDimension(idx_cornersBottomRightRadius, defbottomRightRadius))
                    .setBottomLeftRadius(typedArray.getDimension(idx_cornersBottomLeftRadius, defbottomLeftRadius))
                    .setColor(typedArray.getColor(idx_background, defcolor))
                    .setStartColor(typedArray.getColor(idx_startColor, defstartColor))
                    .setCenterColor(typedArray.getColor(idx_centerColor, defcenterColor))
                    .setEndColor(typedArray.getColor(idx_endColor, defendColor))
                    .setShapeType(typedArray.getInt(idx_shapeType, defShapeType))
                    .setOrientation(getOrientation(typedArray.getInt(idx_gradientOrientation, 6)));
        }
        // If context or attrs was null, no attribute was read and every field keeps its default.
        return builder;
    }

    /**
     * int 转 GradientDrawable.Orientation
     *
     * @param index int 的方向枚举
     * @return 方向
     */
    public static GradientDrawable.Orientation getOrientation(int index) {
        GradientDrawable.Orientation temp;
        // Successive indexes rotate the direction by 45 degrees, starting from top-to-bottom.
        switch (index) {
            case 0: //顶部到底部
                temp = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1: //右上到左下
                temp = GradientDrawable.Orientation.TR_BL;
                break;
            case 2: //右到左
                temp = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3: //右下到左上
                temp = GradientDrawable.Orientation.BR_TL;
                break;
            case 4: //底部到顶部
                temp = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5: //左下到右上
                temp = GradientDrawable.Orientation.BL_TR;
                break;
            case 6: //向左到向右
                temp = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 7: //左上到右下
                temp = GradientDrawable.Orientation.TL_BR;
                break;
            // Any value outside 0..7, such as -1 or 8, falls back to TOP_BOTTOM.
            default:
                temp = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
        }
        return temp;
    }


    @Override
    public GradientDrawable getGradientDrawable() {
        // Returns the same instance on every call; callers that change it change what this helper
        // holds.
        return this.gradientDrawable;
    }


    /**
     * 生成 GradientDrawable Builder
     */
    public static class Builder {
        /**
         * GradientDrawable 描边颜色 默认：{@link Color#TRANSPARENT}
         */
        int strokeColor = 0;
        /**
         * GradientDrawable 描边宽带
         */
        int strokeWidth;
        /**
         * GradientDrawable 描边虚线中间的间隙
         */
        float dashGap;
        /**
         * GradientDrawable 描边虚线的宽度
         */
        float dasWidth;
        /**
         * GradientDrawable 所有圆角半径
         */
        float radius;
        /**
         * GradientDrawable 左上圆角半径
         */
        float topLeftRadius;
        /**
         * GradientDrawable 右上圆角半径
         */
        float topRightRadius;
        /**
         * GradientDrawable 左下圆角半径
         */
        float bottomLeftRadius;
        /**
         * GradientDrawable 右下圆角半径
         */
        float bottomRightRadius;
        /**
         * GradientDrawable 填充色 默认：{@link Color#TRANSPARENT}
         */
        int color = 0;
        /**
         * GradientDrawable 渐变起始色 默认：{@link Color#TRANSPARENT}
         */
        int startColor = 0;
        /**
         * GradientDrawable 渐变中间色 默认：{@link Color#TRANSPARENT}
         */
        int centerColor = 0;
        /**
         * GradientDrawable 渐变末尾色 默认：{@link Color#TRANSPARENT}
         */
        int endColor = 0;
        /**
         * GradientDrawable 渐变类型 默认：{@link GradientDrawable.Orientation#LEFT_RIGHT}
         */
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        /**
         * GradientDrawable 外型 默认：{@link GradientDrawable#RECTANGLE}
         */
        int shapeType;

        /**
         * GradientDrawable 外型 默认：{@link GradientDrawable#RECTANGLE}
         *
         * @param shapeType 外型 默认：{@link GradientDrawable#RECTANGLE}
         * @return builder实例
         */
        public Builder setShapeType(int shapeType) {
            // Passed unchanged to the constructor's setShape. If it is never set, the field
            // default 0 is used, which is GradientDrawable.RECTANGLE.
            this.shapeType = shapeType;
            return this;
        }

        /**
         * 创建 GradientDrawable
         *
         * @return GradientDrawable 实例
         */
        public GradientDrawable builder() {
            // Each call builds a new helper and so a new GradientDrawable. The Builder can be
            // reused or changed between calls without affecting drawables already returned.
            return new GradientDrawableHelper(this).getGradientDrawable();
        }


        /**
         * GradientDrawable 描边颜色 默认：{@link Color#TRANSPARENT}
         *
         * @param strokeColor GradientDrawable 描边颜色 默认：{@link Color#TRANSPARENT}
         * @return builder实例
         */
        public Builder setStrokeColor(int strokeColor) {
            // A value of 0 disables the stroke. When no solid color is set, a non-zero value also
            // sends the constructor into the gradient branch.
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * GradientDrawable 填充色 默认：{@link Color#TRANSPARENT}
         *
         * @param color GradientDrawable 填充色 默认：{@link Color#TRANSPARENT}
         * @return builder实例
         */
        public Builder setColor(int color) {
            // Any non-zero value stops all gradient colors from being applied.
            this.color = color;
            return this;
        }

        /**
         * GradientDrawable 描边宽带
         *
         * @param strokeWidth GradientDrawable 描边宽带
         * @return builder实例
         */
        public Builder setStrokeWidth(int strokeWidth) {
            // Must be above 0 for a stroke to be drawn, together with a non-zero stroke color.
            this.strokeWidth = strokeWidth;
            return this;
        }

        /**
         * GradientDrawable 描边虚线（dasWidth+dashGap）
         *
         * @param dashGap GradientDrawable 描边虚线中间的间隙
         * @return builder实例
         */
        public Builder setDashGap(float dashGap) {
            // Stored as given and passed to the stroke only when a stroke is drawn.
            this.dashGap = dashGap;
            return this;
        }

        /**
         * GradientDrawable 描边虚线（dasWidth+dashGap）
         *
         * @param dasWidth GradientDrawable 描边虚线的宽度
         * @return builder实例
         */
        public Builder setDasWidth(float dasWidth) {
            this.dasWidth = dasWidth;
            return this;
        }

        /**
         * GradientDrawable 全圆角 {@code radius>0} 时，各单独圆角设置将无效
         *
         * @param radius GradientDrawable 半径
         * @return builder实例
         */
        public Builder setRadius(float radius) {
            // Only values above 0 take effect. At 0 or below, the four per-corner values are used
            // instead.
            this.radius = radius;
            return this;
        }

        /**
         * GradientDrawable 左上圆角 {@code radius>0} 时此设置无效
         *
         * @param topLeftRadius GradientDrawable 左上圆角
         * @return builder实例
         */
        public Builder setTopLeftRadius(float topLeftRadius) {
            // Read only when the uniform radius is 0 or below.
            this.topLeftRadius = topLeftRadius;
            return this;
        }


        /**
         * GradientDrawable 右上圆角 {@code radius>0} 时此设置无效
         *
         * @param topRightRadius GradientDrawable 右上圆角
         * @return builder实例
         */
        public Builder setTopRightRadius(float topRightRadius) {
            this.topRightRadius = topRightRadius;
            return this;
        }

        /**
         * GradientDrawable 左下圆角 {@code radius>0} 时此设置无效
         *
         * @param bottomLeftRadius GradientDrawable 左下圆角
         * @return builder实例
         */
        public Builder setBottomLeftRadius(float bottomLeftRadius) {
            this.bottomLeftRadius = bottomLeftRadius;
            return this;
        }

        /**
         * GradientDrawable 右下圆角 {@code radius>0} 时此设置无效
         *
         * @param bottomRightRadius GradientDrawable 右下圆角
         * @return builder实例
         */
        public Builder setBottomRightRadius(float bottomRightRadius) {
            this.bottomRightRadius = bottomRightRadius;
            return this;
        }

        /**
         * GradientDrawable 渐变类型
         *
         * @param orientation GradientDrawable 渐变类型
         * @return builder实例
         */
        public Builder setOrientation(GradientDrawable.Orientation orientation) {
            // Replaces the LEFT_RIGHT default. createBuilder always sets it through
            // getOrientation.
            this.orientation = orientation;
            return this;
        }

        /**
         * GradientDrawable 渐变起始色
         *
         * @param startColor GradientDrawable 渐变起始色
         * @return builder实例
         */
        public Builder setStartColor(int startColor) {
            // Used only in the gradient branch; 0 becomes transparent there.
            this.startColor = startColor;
            return this;
        }

        /**
         * GradientDrawable 渐变中间色
         *
         * @param centerColor GradientDrawable 渐变中间色
         * @return builder实例
         */
        public Builder setCenterColor(int centerColor) {
            // Non-zero switches the constructor to a three-stop gradient and also enters the
            // gradient branch.
            this.centerColor = centerColor;
            return this;
        }

        /**
         * GradientDrawable 渐变结束色
         *
         * @param endColor GradientDrawable 渐变结束色
         * @return builder实例
         */
        public Builder setEndColor(int endColor) {
            // Non-zero enters the gradient branch; 0 becomes transparent at the gradient end.
            this.endColor = endColor;
            return this;
        }
    }

}
