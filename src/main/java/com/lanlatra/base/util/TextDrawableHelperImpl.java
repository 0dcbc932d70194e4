/*
 * Manages the four compound drawables of a TextView: it reads them from XML attributes, sizes each
 * from a shared or per-side size, installs them on the view and reports which side was touched to
 * a listener. The size setters only store values, which take effect on the next setDrawables call,
 * reached from loadFromAttributes or any single-side setter. The drawable fields are shared
 * between setDrawables and the touch path, which refreshes them from the view on each ACTION_DOWN.
 * The host view must forward its touch events to onTouchEvent for clicks to be reported.
 */
package com.lanlatra.base.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;

import com.lanlatra.base.interfaces.OnDrawableClickListener;
import com.lanlatra.base.interfaces.TextDrawableHelper;

public class TextDrawableHelperImpl<T extends TextView> implements TextDrawableHelper {

    private final T view;
    //drawableSize
    private int drawableStartWidth;
    /**
     * Per-side sizes start at 0, so a side is left unsized unless its size or drawableSize is set.
     */
    private int drawableStartHeight;
    private int drawableTopWidth;
    private int drawableTopHeight;
    private int drawableEndWidth;
    private int drawableEndHeight;
    private int drawableBottomWidth;
    private int drawableBottomHeight;

    /**
     * Shared px size for both width and height of every side; when nonzero it overrides all
     * per-side sizes through getSize.
     */
    private int drawableSize;

    /**
     * Indices into the array from getCompoundDrawables, which is ordered left, top, right, bottom.
     */
    final int DRAWABLE_LEFT = 0;
    final int DRAWABLE_TOP = 1;
    final int DRAWABLE_RIGHT = 2;
    final int DRAWABLE_BOTTOM = 3;

    private Drawable drawableStart;
    private Drawable drawableTop;
    private Drawable drawableEnd;
    private Drawable drawableBottom;

    private OnDrawableClickListener onDrawableClickListener;

    public TextDrawableHelperImpl(T view) {
        this.view = view;
    }


    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {

        // Reuses the AppCompat text helper styleable so the standard drawableStart, drawableTop,
        // drawableEnd and drawableBottom attributes are read with tint-aware loading.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, R.styleable.AppCompatTextHelper, defStyleAttr, 0);

        drawableStart = a.getDrawable(R.styleable.AppCompatTextHelper_android_drawableStart);
        drawableTop = a.getDrawable(R.styleable.AppCompatTextHelper_android_drawableTop);
        drawableEnd = a.getDrawable(R.styleable.AppCompatTextHelper_android_drawableEnd);
        drawableBottom = a.getDrawable(R.styleable.AppCompatTextHelper_android_drawableBottom);

        a.recycle();

        // XML drawables get bounds here only if sizes were stored before this call; otherwise
        // setDrawableBounds leaves their bounds unchanged.
        setDrawables(drawableStart, drawableTop, drawableEnd, drawableBottom);
    }

    private void setDrawableBounds(int which, Drawable drawable, int width, int height) {
        // A null drawable or a width or height that resolves to 0 or less leaves that drawable's
        // bounds as they were.
        if (view != null && drawable != null && width > 0 && height > 0) {
            //内容区域顶部和顶部padding的差值
            int verticalOffset = which == DRAWABLE_LEFT || which == DRAWABLE_RIGHT ? (view.getCompoundPaddingTop() - view.getPaddingTop()) + 3 : 0;
            // Left and right drawables shift down by that gap plus 3 px: compound top padding 40
            // and padding 10 give offset 33, so a 24x24 drawable gets bounds 0,33,24,57.
            drawable.setBounds(0, verticalOffset, width, height + verticalOffset);
        }
    }

    @Override
    public void setDrawables(Drawable drawableStart, Drawable drawableTop, Drawable drawableEnd, Drawable drawableBottom) {
        this.drawableStart = drawableStart;
        this.drawableTop = drawableTop;
        this.drawableEnd = drawableEnd;
        this.drawableBottom = drawableBottom;
        // Each side resolves width and height through getSize, so a nonzero drawableSize wins over
        // that side's own values.
        setDrawableBounds(DRAWABLE_LEFT, drawableStart, getSize(drawableSize, drawableStartWidth), getSize(drawableSize, drawableStartHeight));
        setDrawableBounds(DRAWABLE_TOP, drawableTop, getSize(drawableSize, drawableTopWidth), getSize(drawableSize, drawableTopHeight));
        setDrawableBounds(DRAWABLE_RIGHT, drawableEnd, getSize(drawableSize, drawableEndWidth), getSize(drawableSize, drawableEndHeight));
        setDrawableBounds(DRAWABLE_BOTTOM, drawableBottom, getSize(drawableSize, drawableBottomWidth), getSize(drawableSize, drawableBottomHeight));
        // setCompoundDrawables draws with each drawable's current bounds, which is why bounds are
        // set first.
        view.setCompoundDrawables(drawableStart, drawableTop, drawableEnd, drawableBottom);
    }


    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener nothing is consumed, so the host view's normal touch handling
        // continues.
        if (null == view || null == onDrawableClickListener) {
            return false;
        }

        // Only ACTION_DOWN is hit-tested and a hit is consumed there; other actions of the gesture
        // return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Refreshes the cached fields from the view so drawables set on the view directly, not
            // through this helper, are hit-tested too.
            drawableStart = view.getCompoundDrawables()[DRAWABLE_LEFT];
            drawableTop = view.getCompoundDrawables()[DRAWABLE_TOP];
            drawableEnd = view.getCompoundDrawables()[DRAWABLE_RIGHT];
            drawableBottom = view.getCompoundDrawables()[DRAWABLE_BOTTOM];

            // Sides are checked in order start, top, end, bottom. The listener receives LEFT, TOP,
            // RIGHT and BOTTOM respectively.
            if (touchDrawableStart(event)) {
                onDrawableClickListener.onDrawableClick(OnDrawableClickListener.LEFT);
                return true;
            }

            if (touchDrawableTop(event)) {
                onDrawableClickListener.onDrawableClick(OnDrawableClickListener.TOP);
                return true;
            }

            if (touchDrawableRight(event)) {
                onDrawableClickListener.onDrawableClick(OnDrawableClickListener.RIGHT);
                return true;
            }

            if (touchDrawableBottom(event)) {
                onDrawableClickListener.onDrawableClick(OnDrawableClickListener.BOTTOM);
                return true;
            }
        }
        return false;
    }

    private boolean touchDrawableStart(MotionEvent event) {
        Drawable left = view.getCompoundDrawables()[DRAWABLE_LEFT];
        if (left == null) {
            return false;
        }
        // Uses intrinsic size rather than the bounds from setDrawableBounds, so a resized drawable
        // is tested at its natural size.
        int drawableHeight = left.getIntrinsicHeight();
        int drawableWidth = left.getIntrinsicWidth();
        int cpPaddingTop = view.getCompoundPaddingTop();
        int cpPaddingBottom = view.getCompoundPaddingBottom();
        // Vertical center of the content area: height 100 with compound top and bottom padding 10
        // gives 50, so a 24 high drawable spans y 38 to 62.
        double topY = cpPaddingTop + (view.getHeight() - cpPaddingTop - cpPaddingBottom) * 0.5D;
        double y = topY - (double) drawableHeight * 0.5D;
        double bottomY = topY + (double) drawableHeight * 0.5D;
        Rect rect = new Rect(view.getPaddingStart(), (int) y, view.getPaddingStart() + drawableWidth, (int) bottomY);
        // Rect.contains includes the left and top edges but excludes the right and bottom ones.
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private boolean touchDrawableTop(MotionEvent event) {
        // Reads the cached field that onTouchEvent has just refreshed from the view.
        Drawable top = drawableTop;
        if (top == null) {
            return false;
        }
        int drawableHeight = top.getIntrinsicHeight();
        int drawableWidth = top.getIntrinsicWidth();
        int cpPaddingStart = view.getCompoundPaddingStart();
        int cpPaddingEnd = view.getCompoundPaddingEnd();
        // Width 200 with compound start and end padding 20 gives center 100, so a 30 wide drawable
        // spans x 85 to 115, from the top padding down by its height.
        double centralX = cpPaddingStart + (view.getWidth() - cpPaddingStart - cpPaddingEnd) * 0.5D;
        double x = centralX - (double) drawableWidth * 0.5D;
        double rightX = centralX + (double) drawableWidth * 0.5D;
        Rect rect = new Rect((int) x, view.getPaddingTop(), (int) rightX, view.getPaddingTop() + drawableHeight);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private boolean touchDrawableRight(MotionEvent event) {
        Drawable right = drawableEnd;
        if (right == null) {
            return false;
        }
        int drawableHeight = right.getIntrinsicHeight();
        int drawableWidth = right.getIntrinsicWidth();
        int cpPaddingTop = view.getCompoundPaddingTop();
        int cpPaddingBottom = view.getCompoundPaddingBottom();
        double topY = cpPaddingTop + (view.getHeight() - cpPaddingTop - cpPaddingBottom) * 0.5D;
        double y = topY - (double) drawableHeight * 0.5D;
        double bottomY = topY + (double) drawableHeight * 0.5D;
        // Anchored at the view width minus end padding: width 300, end padding 12 and a 24 wide
        // drawable give x 264 to 288.
        Rect rect = new Rect(view.getWidth() - view.getPaddingEnd() - drawableWidth, (int) y, view.getWidth() - view.getPaddingEnd(), (int) bottomY);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private boolean touchDrawableBottom(MotionEvent event) {
        Drawable bottom = drawableBottom;
        if (bottom == null) {
            return false;
        }
        int drawableHeight = bottom.getIntrinsicHeight();
        int drawableWidth = bottom.getIntrinsicWidth();
        int cpPaddingStart = view.getCompoundPaddingStart();
        int cpPaddingEnd = view.getCompoundPaddingEnd();
        double centralX = cpPaddingStart + (view.getWidth() - cpPaddingStart - cpPaddingEnd) * 0.5D;
        double x = centralX - (double) drawableWidth * 0.5D;
        double rightX = centralX + (double) drawableWidth * 0.5D;
        // Mirror of the top case, ending at the bottom padding.
        Rect rect = new Rect((int) x, view.getHeight() - view.getPaddingBottom() - drawableHeight, (int) rightX, view.getHeight() - view.getPaddingBottom());
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public void setStartDrawable(Drawable drawable) {
        // Each single-side setter keeps the other three current drawables and reapplies sizes to
        // all four.
        setDrawables(drawable, drawableTop, drawableEnd, drawableBottom);
    }

    @Override
    public void setEndDrawable(Drawable drawable) {
        setDrawables(drawableStart, drawableTop, drawable, drawableBottom);
    }

    @Override
    public void setTopDrawable(Drawable drawable) {
        setDrawables(drawableStart, drawable, drawableEnd, drawableBottom);
    }

    @Override
    public void setBottomDrawable(Drawable drawable) {
        setDrawables(drawableStart, drawableTop, drawableEnd, drawable);
    }

    public int getSize(int drawableSize, int drawableWidthOrHeight) {
        // Zero means no shared size: drawableSize 0 with width 18 gives 18, while drawableSize 24
        // gives 24 on every side.
        return drawableSize == 0 ? drawableWidthOrHeight : drawableSize;
    }

    @Override
    public void setBottomDrawableSize(int width, int height) {
        // Stored only; applied on the next setDrawables or single-side setter call.
        drawableBottomWidth = width;
        drawableBottomHeight = height;
    }

    @Override
    public void setDrawableSize(int drawableSize) {
        // Affects bounds only from the next setDrawables or single-side setter call on.
        this.drawableSize = drawableSize;
    }

    @Override
    public void setEndDrawableSize(int width, int height) {
        drawableEndWidth = width;
        drawableEndHeight = height;
    }

    @Override
    public void setOnDrawableClickListener(OnDrawableClickListener onDrawableClickListener) {
        // Null stops click reporting, and onTouchEvent then returns false.
        this.onDrawableClickListener = onDrawableClickListener;
    }

    @Override
    public void setStartDrawableSize(int width, int height) {
        drawableStartWidth = width;
        drawableStartHeight = height;
    }

    @Override
    public void setTopDrawableSize(int width, int height) {
        drawableTopWidth = width;
        drawableTopHeight = height;
    }
}
