/*
 * Builds and configures the wheel: the constructor reads the styleable attributes into fields, the
 * setters change those fields, and resetLayoutManager copies them into a new PickerLayoutManager
 * together with every listener gathered so far. The optional divider decoration reads its fields
 * at draw time and asks the current PickerLayoutManager for the item size, so its lines follow the
 * middle slot. selectPosition and the listeners only act once resetLayoutManager has installed a
 * manager.
 */
package com.lanlatra.base.widget.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Wheel picker list. The settings (from the PickerRecyclerView attributes or the setters) take
 * effect when {@link #resetLayoutManager()} builds a new {@link PickerLayoutManager}; there is no
 * layout manager before that. Listeners stay with this view across resets.
 */
public class PickerRecyclerView extends RecyclerView {

    private int orientation;
    private int visibleCount;
    private boolean mIsLoop;
    private float itemScaleX;
    private float itemScaleY;
    private float itemAlpha;
    private float dividerSize;
    private int dividerColor;
    private float dividerMargin;
    private ItemDecoration divider;

    private final List<IntConsumer> selectedListeners = new ArrayList<>();
    private final List<PickerLayoutManager.OnItemFillListener> fillListeners = new ArrayList<>();

    public PickerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PickerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle);
    }

    public PickerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerRecyclerView);
        // Defaults: vertical, 3 visible items, no loop, scale and alpha of 1 so that items look
        // the same at every distance, and a hidden divider 1 px thick with no margin.
        orientation = a.getInt(R.styleable.PickerRecyclerView_orientation, VERTICAL);
        visibleCount = a.getInt(R.styleable.PickerRecyclerView_visibleCount, 3);
        mIsLoop = a.getBoolean(R.styleable.PickerRecyclerView_isLoop, false);
        itemScaleX = a.getFloat(R.styleable.PickerRecyclerView_scaleX, 1f);
        itemScaleY = a.getFloat(R.styleable.PickerRecyclerView_scaleY, 1f);
        itemAlpha = a.getFloat(R.styleable.PickerRecyclerView_alpha, 1f);
        boolean dividerVisible = a.getBoolean(R.styleable.PickerRecyclerView_dividerVisible, false);
        dividerSize = a.getDimension(R.styleable.PickerRecyclerView_dividerSize, 1f);
        dividerColor = a.getColor(R.styleable.PickerRecyclerView_dividerColor,
                ContextCompat.getColor(context, R.color.wheel_line_color));
        dividerMargin = a.getDimension(R.styleable.PickerRecyclerView_dividerMargin, 0f);
        // Recycled before initDivider runs, since every value the divider needs has already been
        // read into fields.
        a.recycle();
        if (dividerVisible) {
            initDivider();
        }
    }

    public boolean getMIsLoop() {
        return mIsLoop;
    }

    /**
     * Like the other layout setters, this only changes the field; the wheel changes on the next
     * resetLayoutManager.
     */
    public void setIsLoop(boolean isLoop) {
        this.mIsLoop = isLoop;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setItemScaleX(float scaleX) {
        this.itemScaleX = scaleX;
    }

    public void setItemScaleY(float scaleY) {
        this.itemScaleY = scaleY;
    }

    public void setDividerSize(float dividerSize) {
        this.dividerSize = dividerSize;
        // Invalidating is enough for divider values, because onDrawOver reads them on every draw.
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Draws a line on each side of the middle item.
     */
    public void initDivider() {
        // A second call keeps the existing decoration, so the lines are never drawn twice.
        if (divider != null) {
            return;
        }
        divider = new ItemDecoration() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                // Nothing is drawn before resetLayoutManager has run, or while the divider size is
                // 0 or less.
                if (!(getLayoutManager() instanceof PickerLayoutManager) || dividerSize <= 0) {
                    return;
                }
                int size = ((PickerLayoutManager) getLayoutManager()).getItemSize();
                paint.setColor(dividerColor);
                if (orientation == VERTICAL) {
                    float middle = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // dividerMargin insets both ends of each line from the padded edges.
                    float left = getPaddingLeft() + dividerMargin;
                    float right = getWidth() - getPaddingRight() - dividerMargin;
                    // The lines sit just outside the middle slot: height 300, no padding, item
                    // size 100 and divider size 2 give bands from y 98 to 100 and from 200 to 202.
                    c.drawRect(left, middle - size / 2f - dividerSize, right, middle - size / 2f, paint);
                    c.drawRect(left, middle + size / 2f, right, middle + size / 2f + dividerSize, paint);
                } else {
                    float middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
                    float top = getPaddingTop() + dividerMargin;
                    float bottom = getHeight() - getPaddingBottom() - dividerMargin;
                    c.drawRect(middle - size / 2f - dividerSize, top, middle - size / 2f, bottom, paint);
                    c.drawRect(middle + size / 2f, top, middle + size / 2f + dividerSize, bottom, paint);
                }
            }
        };
        addItemDecoration(divider);
    }

    /**
     * Applies the current settings through a new layout manager that keeps all listeners.
     */
    public void resetLayoutManager() {
        // The new manager starts with offset 0, so the first item sits in the middle until a
        // position is selected.
        PickerLayoutManager layoutManager = new PickerLayoutManager(orientation, visibleCount, mIsLoop,
                itemScaleX, itemScaleY, itemAlpha);
        for (IntConsumer listener : selectedListeners) {
            layoutManager.addOnItemSelectedListener(listener);
        }
        for (PickerLayoutManager.OnItemFillListener listener : fillListeners) {
            layoutManager.addOnItemFillListener(listener);
        }
        setLayoutManager(layoutManager);
    }

    /**
     * Called with the adapter position that ends up in the middle.
     */
    public void addOnSelectedItemListener(IntConsumer listener) {
        selectedListeners.add(listener);
        // Also added to the current manager so it takes effect now, while the stored copy carries
        // it across later resets.
        if (getLayoutManager() instanceof PickerLayoutManager) {
            ((PickerLayoutManager) getLayoutManager()).addOnItemSelectedListener(listener);
        }
    }

    public void addOnItemFillListener(PickerLayoutManager.OnItemFillListener listener) {
        fillListeners.add(listener);
        // As with selected listeners, the copy kept here is replayed by resetLayoutManager.
        if (getLayoutManager() instanceof PickerLayoutManager) {
            ((PickerLayoutManager) getLayoutManager()).addOnItemFillListener(listener);
        }
    }

    /**
     * Moves position to the middle and reports it to the selected listeners after the layout.
     */
    public void selectPosition(int position) {
        // RecyclerView passes this to PickerLayoutManager.scrollToPosition, which centres the item
        // on the next layout and then posts the report.
        scrollToPosition(position);
    }
}
