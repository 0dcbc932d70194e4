package com.lanlatra.base.util;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page callback that also reports each scroll step together with whether a drag or settle is in
 * progress.
 */
public abstract class CustomOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    /**
     * Starts idle, so scroll steps that arrive before any state change report false.
     */
    private int scrollState = ViewPager2.SCROLL_STATE_IDLE;

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Recorded before any later scroll step, so each step sees the latest drag or settle
        // state.
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // isScrolled is false when a step arrives while the state is idle.
        onPageScrolledCallback(scrollState != ViewPager2.SCROLL_STATE_IDLE, positionOffset);
    }

    /**
     * @param isScrolled     true while the pager is being dragged or settling
     * @param positionOffset offset from the current page, 0 to 1
     */
    public abstract void onPageScrolledCallback(boolean isScrolled, float positionOffset);
}
