package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.interfaces.GradientDrawableInterface;
import com.lanlatra.base.util.GradientDrawableHelper;

/**
 * 支持在xml修改背景色属性
 *
 * @see #setBackgroundColor(int)
 * @see GradientDrawableHelper
 */
public class CustomizeLinearLayout extends LinearLayoutCompat implements GradientDrawableInterface {

    private GradientDrawable gradientDrawable;

    private int maxHeight;

    public CustomizeLinearLayout(Context context) {
        this(context, null);
    }

    public CustomizeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizeLinearLayout);
        // getLayoutDimension reads android:maxHeight and returns 0 when it is absent. A value of 0
        // or less disables the cap.
        maxHeight = a.getLayoutDimension(R.styleable.CustomizeLinearLayout_android_maxHeight, 0);
        a.recycle();

        if (getBackground() == null) {
            gradientDrawable = GradientDrawableHelper.createBuilder(context, attrs).builder();
            setBackground(gradientDrawable);
        }

    }

    /**
     * The children are measured against the smaller of maxHeight and the parent's limit while
     * keeping the parent's mode. If the mode is
     * not EXACTLY and the result is still taller than maxHeight, the height is clamped to
     * maxHeight. A parent with an EXACTLY height still overrides the cap.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // The parent's own height limit is kept: EXACTLY uses it as is, AT_MOST takes the
            // smaller of it and maxHeight.
            int limit = mode == MeasureSpec.EXACTLY ? size
                    : (mode == MeasureSpec.AT_MOST ? Math.min(size, maxHeight) : maxHeight);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, mode));
            if (mode != MeasureSpec.EXACTLY && getMeasuredHeight() > maxHeight) {
                setMeasuredDimension(getMeasuredWidth(), maxHeight);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (gradientDrawable != null) {
            gradientDrawable.setColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }


    @Override
    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

    /**
     * This does not request a new layout, so the new cap only takes effect on the next measure
     * pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
