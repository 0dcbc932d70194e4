/*
 * Gives every row but the last a bottom gap of dividerHeight in getItemOffsets and paints into
 * that gap in onDraw, both using the same isLast test. The gap holds the drawable when divider is
 * set, or otherwise a rectangle in the paint's colour.
 */
package com.lanlatra.base.widget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;

/**
 * Horizontal line between the rows of a vertical list; none after the last row. The line is the
 * given drawable at its own height, or a plain colour of dividerHeight pixels.
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Starts with the dividerColor resource and is only used once divider is null.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable divider;
    /**
     * Stays 1 unless the drawable reports a positive height or setDividerHeight is called.
     */
    private int dividerHeight = 1;

    public RecyclerDividerDecoration(Context context) {
        this(context, 0);
    }

    public RecyclerDividerDecoration(Context context, @DrawableRes int drawableRes) {
        paint.setColor(ContextCompat.getColor(context, R.color.dividerColor));
        if (drawableRes != 0) {
            divider = ContextCompat.getDrawable(context, drawableRes);
            // A drawable that reports no height (0 or -1) keeps the current dividerHeight and is
            // stretched to fill it.
            if (divider != null && divider.getIntrinsicHeight() > 0) {
                dividerHeight = divider.getIntrinsicHeight();
            }
        }
    }

    /**
     * Draws the line in this colour instead of the drawable.
     */
    public void setColor(int color) {
        paint.setColor(color);
        // dividerHeight is left as it was, so a height taken from the drawable carries over to the
        // colour line.
        divider = null;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!isLast(view, parent, state)) {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Follows the child's bottom margin and animated offset: bottom 200, margin 8 and
            // translationY 3.6 give top 212 and, with height 1, bottom 213.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items only position 4 is last; a view without an adapter position (-1) is treated
        // as not last.
        return parent.getChildAdapterPosition(view) >= state.getItemCount() - 1;
    }
}
