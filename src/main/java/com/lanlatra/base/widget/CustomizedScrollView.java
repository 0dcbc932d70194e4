/*
 * A NestedScrollView that reports its vertical scroll offset to one optional listener each time
 * the framework calls computeScroll.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.R;
import androidx.core.widget.NestedScrollView;

public class CustomizedScrollView extends NestedScrollView {
    private OnScrollListener listener;

    public CustomizedScrollView(Context context) {
        this(context, null);
    }

    public CustomizedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.nestedScrollViewStyle);
    }

    public CustomizedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void computeScroll() {
        // super advances any running fling first, so the reported y is current; the same y can
        // repeat because this runs on every draw pass.
        super.computeScroll();
        if (listener != null) {
            listener.onScroll(getScrollY());
        }
    }

    public void setonScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public interface OnScrollListener {
        void onScroll(int y);
    }
}
