package com.lanlatra.base.widget.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/**
 * Content of a DropMenu: the rounded content box between an up arrow (menu below the anchor) and a
 * down arrow (menu above the anchor); only one arrow shows at a time.
 */
public class DropMenuLayout extends LinearLayout {

    private final TriangleIndicatorView upIndicatorView;
    private final TriangleIndicatorView downIndicatorView;
    private final LinearLayout contentLayout;
    private final GradientDrawable contentBackground = new GradientDrawable();

    public DropMenuLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        upIndicatorView = new TriangleIndicatorView(context, true);
        downIndicatorView = new TriangleIndicatorView(context, false);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(VERTICAL);
        contentLayout.setBackground(contentBackground);
        // Clips the list to the rounded corners of the background.
        contentLayout.setClipToOutline(true);
        // The add order fixes the stack from top to bottom: up arrow, content, down arrow.
        addView(upIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(downIndicatorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts with the menu below the anchor, so only the up arrow shows.
        setIsUp(false);
    }

    /**
     * The arrows are 0 by 0 and take no space until setSize is called on them.
     */
    public TriangleIndicatorView getUpIndicatorView() {
        return upIndicatorView;
    }

    public TriangleIndicatorView getDownIndicatorView() {
        return downIndicatorView;
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * In pixels. Only the content box is rounded; the arrows are not.
     */
    public void setRadius(int radius) {
        contentBackground.setCornerRadius(radius);
    }

    /**
     * Colours the content box and the arrows; the rest of this layout stays transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        // super is not called, so the outer layout has no background and the space beside the
        // narrower arrow stays clear.
        contentBackground.setColor(color);
        upIndicatorView.setColor(color);
        downIndicatorView.setColor(color);
    }

    /**
     * @param isUp true when the menu opens above the anchor, so the arrow below points down to it
     */
    public void setIsUp(boolean isUp) {
        // GONE rather than INVISIBLE, so the hidden arrow takes no space.
        upIndicatorView.setVisibility(isUp ? GONE : VISIBLE);
        downIndicatorView.setVisibility(isUp ? VISIBLE : GONE);
    }
}
