/*
 * Extends AppCompatTextView with per-side compound drawable sizing, drawable click handling and an
 * optional gradient background. The constructor reads the size attributes and builds a
 * GradientDrawable only when no background is set yet. It then hands the sizes, and last the
 * drawable attributes, to a TextDrawableHelperImpl. Almost every public method forwards to that
 * helper, which also gets first claim on touch events.
 */
package com.lanlatra.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.interfaces.GradientDrawableInterface;
import com.lanlatra.base.interfaces.OnDrawableClickListener;
import com.lanlatra.base.interfaces.TextDrawableHelper;
import com.lanlatra.base.util.GradientDrawableHelper;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.util.TextDrawableHelperImpl;

/**
 * 可设置四周图片尺寸并带渐变背景的 TextView
 */
public class CustomizeTextView extends AppCompatTextView implements TextDrawableHelper, GradientDrawableInterface {
    /**
     * Receives every size, drawable and click-listener call from this view, and is created holding
     * a reference to this view.
     */
    private final TextDrawableHelperImpl<AppCompatTextView> drawableHelper = new TextDrawableHelperImpl<>(this);

    /**
     * Non-null only when the constructor built the gradient background; stays null if XML or a
     * style already supplied a background.
     */
    private GradientDrawable gradientDrawable;

    public CustomizeTextView(Context context) {
        this(context, null);
    }

    public CustomizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        int defaultDrawableSize = SystemUtil.dp2px(16.0F);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomizeTextView);
        // Defaults to 0, not to defaultDrawableSize; getDimension returns a float and the cast
        // truncates, so 16.7 becomes 16.
        int allDrawableSize = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableSize, 0);
        int startDrawableWidth = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableStartWidth, defaultDrawableSize);
        int startDrawableHeight = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableStartHeight, defaultDrawableSize);

        int endDrawableWidth = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableEndWidth, defaultDrawableSize);
        int endDrawableHeight = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableEndHeight, defaultDrawableSize);

        int topDrawableWidth = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableTopWidth, defaultDrawableSize);
        int topDrawableHeight = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableTopHeight, defaultDrawableSize);

        int bottomDrawableWidth = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableBottomWidth, defaultDrawableSize);
        int bottomDrawableHeight = (int) ta.getDimension(R.styleable.CustomizeTextView_attr_drawableBottomHeight, defaultDrawableSize);

        // A background from XML or the style wins, so the gradient built from the same attrs is
        // used only when none exists.
        if (getBackground() == null) {
            gradientDrawable = GradientDrawableHelper.createBuilder(context, attrs).builder();
            setBackground(gradientDrawable);
        }

        // Every value is read above, so the array is released before the setters run; the gradient
        // builder reads attrs on its own.
        ta.recycle();

        // The shared size is passed first and the per-side sizes after it, and each side falls
        // back to defaultDrawableSize rather than to the shared size.
        setDrawableSize(allDrawableSize);
        setStartDrawableSize(startDrawableWidth, startDrawableHeight);
        setTopDrawableSize(topDrawableWidth, topDrawableHeight);
        setEndDrawableSize(endDrawableWidth, endDrawableHeight);
        setBottomDrawableSize(bottomDrawableWidth, bottomDrawableHeight);

        // Runs only after every size has been handed to the helper, so drawables from attributes
        // are loaded with sizes already set.
        drawableHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // With the built gradient, only its fill colour changes and the rest of the drawable is
        // kept; otherwise a plain colour background replaces the existing one.
        if (gradientDrawable != null) {
            gradientDrawable.setColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The helper sees each event first; when it returns true, the TextView's own touch
        // handling, such as click detection, is skipped for that event.
        return drawableHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        drawableHelper.setOnDrawableClickListener(listener);
    }

    @Override
    public void setDrawableSize(int size) {
        drawableHelper.setDrawableSize(size);
    }

    @Override
    public void setStartDrawableSize(int w, int h) {
        drawableHelper.setStartDrawableSize(w, h);
    }

    @Override
    public void setEndDrawableSize(int w, int h) {
        drawableHelper.setEndDrawableSize(w, h);
    }

    @Override
    public void setTopDrawableSize(int w, int h) {
        drawableHelper.setTopDrawableSize(w, h);
    }

    @Override
    public void setBottomDrawableSize(int w, int h) {
        drawableHelper.setBottomDrawableSize(w, h);
    }

    @Override
    public void setStartDrawable(@Nullable Drawable drawable) {
        drawableHelper.setStartDrawable(drawable);
    }

    public void setStartDrawable(@DrawableRes int resId) {
        // Resolves the resource through ContextCompat, then reuses the Drawable overload so the
        // helper handles it identically.
        setStartDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setEndDrawable(@Nullable Drawable drawable) {
        drawableHelper.setEndDrawable(drawable);
    }

    public void setEndDrawable(@DrawableRes int resId) {
        setEndDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setTopDrawable(@Nullable Drawable drawable) {
        drawableHelper.setTopDrawable(drawable);
    }

    @Override
    public void setBottomDrawable(@Nullable Drawable drawable) {
        drawableHelper.setBottomDrawable(drawable);
    }

    @Override
    public void setDrawables(@Nullable Drawable start, @Nullable Drawable top, @Nullable Drawable end, @Nullable Drawable bottom) {
        drawableHelper.setDrawables(start, top, end, bottom);
    }

    @Override
    public GradientDrawable getGradientDrawable() {
        // Returns null when a background already existed at construction, so callers must check
        // before using it.
        return gradientDrawable;
    }
}
