/*
 * Lays out adapter items as a wheel driven by a single offset: scrolling, layout and snapping
 * change offset, and fill then places each item at its slot relative to the middle and scales and
 * fades it. In loop mode offset stays within one turn of count items and slot indices wrap onto
 * adapter positions; otherwise offset is clamped between the first and the last item. Selection
 * goes to the IntConsumer listeners after a snap settles or after a scrollToPosition layout, and
 * fill listeners hear about the middle child after every fill.
 */
package com.lanlatra.base.widget.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Wheel layout: shows visibleCount items with the selected one in the middle, scales and fades
 * items by their distance from the middle, snaps to the nearest item when scrolling stops, and can
 * wrap around (loop). Every item is assumed to have the size of the first one.
 */
public class PickerLayoutManager extends RecyclerView.LayoutManager {

    private final int orientation;
    private final int visibleCount;
    private final boolean isLoop;
    /**
     * Scale and alpha reached by an item half the visible span or more from the middle; closer
     * items are interpolated linearly, and the middle item keeps 1.
     */
    private final float scaleX;
    private final float scaleY;
    private final float alpha;

    private final List<IntConsumer> selectedListeners = new ArrayList<>();
    private final List<OnItemFillListener> fillListeners = new ArrayList<>();

    private RecyclerView recyclerView;
    private int itemWidth;
    private int itemHeight;
    /**
     * Scroll distance; item i sits in the middle when offset is i * item size.
     */
    private int offset;
    /**
     * Set by scrollToPosition and consumed by the next onLayoutChildren, which turns it into an
     * offset; selectAfterLayout then makes onLayoutCompleted report it once.
     */
    private int pendingPosition = RecyclerView.NO_POSITION;
    private boolean selectAfterLayout;

    public PickerLayoutManager(int orientation, int visibleCount, boolean isLoop, float scaleX,
                               float scaleY, float alpha) {
        this.orientation = orientation;
        // A count below 1 is raised to 1, so the wheel always has at least one slot.
        this.visibleCount = Math.max(1, visibleCount);
        this.isLoop = isLoop;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.alpha = alpha;
    }

    public void addOnItemSelectedListener(IntConsumer listener) {
        selectedListeners.add(listener);
    }

    public void addOnItemFillListener(OnItemFillListener listener) {
        fillListeners.add(listener);
    }

    private boolean isVertical() {
        return orientation == RecyclerView.VERTICAL;
    }

    /**
     * Height (vertical) or width (horizontal) of one item, 0 before the first measure.
     */
    public int getItemSize() {
        return isVertical() ? itemHeight : itemWidth;
    }

    /**
     * The adapter position in the middle, or NO_POSITION when there are no items.
     */
    public int getSelectedPosition() {
        int count = getItemCount();
        int size = getItemSize();
        if (count == 0 || size == 0) {
            return RecyclerView.NO_POSITION;
        }
        // Rounds offset to the nearest slot and wraps it: size 100, offset 480 and count 5 give
        // round(4.8) = 5, which floorMod turns into 0, the first item again.
        return Math.floorMod(Math.round(offset / (float) size), count);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return isVertical()
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Disabled so that RecyclerView calls this class's onMeasure, which sizes the view from
        // the item size.
        return false;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    /**
     * Sizes the wheel to visibleCount items along its direction and one item across it.
     */
    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        if (state.getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int oldSize = getItemSize();
        View view = recycler.getViewForPosition(0);
        measureItem(view, widthSpec, heightSpec);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Margins count toward the slot size so that neighbouring items leave room for each
        // other's margins.
        itemWidth = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        itemHeight = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        recycler.recycleView(view);
        int newSize = getItemSize();
        // When the item size changes, offset is scaled to keep the same slot in the middle: an old
        // size of 100, a new size of 120 and an offset of 250 give 300.
        if (oldSize > 0 && newSize != oldSize) {
            offset = Math.round(offset * newSize / (float) oldSize);
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = isVertical() ? itemWidth : itemWidth * visibleCount;
        int height = isVertical() ? itemHeight * visibleCount : itemHeight;
        // chooseSize takes an EXACTLY size as it is, caps the wanted size at an AT_MOST size, and
        // otherwise uses the wanted size with the minimum as a floor; 5 visible slots of 40 px
        // with no padding want a height of 200.
        setMeasuredDimension(chooseSize(widthSpec, width + horizontalPadding, getMinimumWidth()),
                chooseSize(heightSpec, height + verticalPadding, getMinimumHeight()));
    }

    private void measureItem(View view, int widthSpec, int heightSpec) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Across the scroll direction the item follows the parent's spec minus padding and
        // margins; along it the spec is UNSPECIFIED, so the item reports its own full length.
        int childWidthSpec = isVertical()
                ? getChildMeasureSpec(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getMode(widthSpec),
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width, false)
                : getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.width, true);
        int childHeightSpec = isVertical()
                ? getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.height, true)
                : getChildMeasureSpec(View.MeasureSpec.getSize(heightSpec), View.MeasureSpec.getMode(heightSpec),
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, false);
        view.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            // With no items every view is recycled and offset and any pending position are reset,
            // so a later list starts at its first item.
            removeAndRecycleAllViews(recycler);
            offset = 0;
            pendingPosition = RecyclerView.NO_POSITION;
            return;
        }
        // A layout can come before any measure has set the item size; the first item is then
        // measured against the current view size, here without margins.
        if (getItemSize() == 0) {
            View view = recycler.getViewForPosition(0);
            measureItem(view, View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
            itemWidth = view.getMeasuredWidth();
            itemHeight = view.getMeasuredHeight();
            recycler.recycleView(view);
        }
        int size = getItemSize();
        if (pendingPosition != RecyclerView.NO_POSITION) {
            // A pending position is clamped into the list: position 7 with 5 items of size 100
            // gives offset 400, the last item.
            offset = Math.max(0, Math.min(pendingPosition, count - 1)) * size;
            pendingPosition = RecyclerView.NO_POSITION;
        } else if (isLoop) {
            // Wraps offset into one turn in case the item count changed, e.g. 5 items of size 100
            // turn an offset of 620 into 120.
            offset = size == 0 ? 0 : Math.floorMod(offset, count * size);
        } else {
            // Clamped to 0 .. (count - 1) * size so that a shorter list never leaves the middle
            // past its last item.
            offset = Math.max(0, Math.min(offset, (count - 1) * size));
        }
        fill(recycler, count);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (selectAfterLayout && recyclerView != null) {
            // Cleared before posting, so one scrollToPosition leads to one report.
            selectAfterLayout = false;
            // Posted so listeners that change other lists do not run inside this layout pass.
            recyclerView.post(this::dispatchSelected);
        }
    }

    /**
     * Lays out the items that overlap the visible area, slot k centred at middle + k * size -
     * offset, and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler, int count) {
        // Every attached view is scrapped and only the views laid out below are taken back;
        // whatever is still in scrap is recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int size = getItemSize();
        if (size > 0) {
            boolean vertical = isVertical();
            int start = vertical ? getPaddingTop() : getPaddingLeft();
            int space = vertical ? getHeight() - start - getPaddingBottom() : getWidth() - start - getPaddingRight();
            int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
            int crossSpace = vertical ? getWidth() - crossStart - getPaddingRight() : getHeight() - crossStart - getPaddingBottom();
            int middle = start + space / 2;
            // Slot range covering the visible span plus half an item on each side: space 300, size
            // 100 and offset 250 give first 0 and last 5.
            int first = (int) Math.floor((offset - space / 2f - size / 2f) / size);
            int last = (int) Math.ceil((offset + space / 2f + size / 2f) / size);
            for (int k = first; k <= last; k++) {
                // Outside loop mode, slots before the first item or after the last one stay empty.
                if (!isLoop && (k < 0 || k >= count)) {
                    continue;
                }
                // In the example above middle is start + 150, and slot 2 is centred at start +
                // 100, half a slot before the middle.
                int center = middle + k * size - offset;
                if (center + size / 2f <= start || center - size / 2f >= start + space) {
                    continue;
                }
                // Slot indices wrap onto adapter positions, so in loop mode slot -1 with 5 items
                // shows item 4.
                View view = recycler.getViewForPosition(Math.floorMod(k, count));
                addView(view);
                measureChildWithMargins(view, 0, 0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
                int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
                int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
                if (vertical) {
                    int left = crossStart + (crossSpace - w) / 2;
                    layoutDecoratedWithMargins(view, left, center - h / 2, left + w, center - h / 2 + h);
                } else {
                    int top = crossStart + (crossSpace - h) / 2;
                    layoutDecoratedWithMargins(view, center - w / 2, top, center - w / 2 + w, top + h);
                }
                // fraction is 0 at the middle and 1 from half the span outward; with scaleX 0.8,
                // an item 75 px from the middle of a 300 px span gets a scale of 0.9.
                float fraction = space == 0 ? 0 : Math.min(1f, Math.abs(center - middle) / (space / 2f));
                view.setScaleX(1 - (1 - scaleX) * fraction);
                view.setScaleY(1 - (1 - scaleY) * fraction);
                view.setAlpha(1 - (1 - alpha) * fraction);
            }
        }
        // Iterates over a copy because recycling a scrapped view removes it from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        dispatchFill();
    }

    /**
     * Tells the fill listeners which child is in the middle and which are not.
     */
    private void dispatchFill() {
        if (fillListeners.isEmpty()) {
            return;
        }
        View selected = null;
        // The strict comparison keeps the first child found when two are equally near the middle.
        int best = Integer.MAX_VALUE;
        int middle = isVertical() ? getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2
                : getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int center = isVertical() ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2;
            if (Math.abs(center - middle) < best) {
                best = Math.abs(center - middle);
                selected = child;
            }
        }
        // Each listener hears about every child: onItemSelected for the nearest one and
        // onItemUnSelected for all the others.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (OnItemFillListener listener : fillListeners) {
                if (child == selected) {
                    listener.onItemSelected(child, getPosition(child));
                } else {
                    listener.onItemUnSelected(child, getPosition(child));
                }
            }
        }
    }

    private void dispatchSelected() {
        int position = getSelectedPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        for (IntConsumer listener : selectedListeners) {
            listener.accept(position);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return isVertical();
    }

    @Override
    public boolean canScrollHorizontally() {
        return !isVertical();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        int size = getItemSize();
        if (count == 0 || size == 0 || delta == 0) {
            return 0;
        }
        int consumed = delta;
        if (isLoop) {
            // In loop mode all of delta is consumed and offset wraps, so the wheel turns without
            // end.
            offset = Math.floorMod(offset + delta, count * size);
        } else {
            // Otherwise delta is cut at both ends: an offset of 50 and a delta of -100 consume
            // -50, and returning less than was asked tells RecyclerView that the edge was reached.
            consumed = Math.max(-offset, Math.min(delta, (count - 1) * size - offset));
            offset += consumed;
        }
        fill(recycler, count);
        return consumed;
    }

    /**
     * Puts position in the middle on the next layout, then reports it to the selected listeners.
     */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        selectAfterLayout = true;
        // The position is applied in onLayoutChildren because turning it into an offset needs the
        // item size found during layout.
        requestLayout();
    }

    /**
     * When scrolling stops, moves the nearest item into the middle; once it is there, reports it.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        int size = getItemSize();
        if (state != RecyclerView.SCROLL_STATE_IDLE || size == 0 || getItemCount() == 0 || recyclerView == null) {
            return;
        }
        // Distance to the nearest slot: size 100 and offset 230 give -30, a smooth scroll back to
        // slot 2.
        int delta = Math.round(offset / (float) size) * size - offset;
        if (delta != 0) {
            // The smooth scroll ends in another idle state, where delta is 0 and the selection is
            // reported.
            recyclerView.smoothScrollBy(isVertical() ? 0 : delta, isVertical() ? delta : 0);
        } else {
            dispatchSelected();
        }
    }

    /**
     * Told which item is in the middle after each layout and scroll step.
     */
    public interface OnItemFillListener {
        /**
         * Called for each listener once per fill, for the child nearest the middle.
         */
        void onItemSelected(View itemView, int position);

        void onItemUnSelected(View itemView, int position);
    }
}
