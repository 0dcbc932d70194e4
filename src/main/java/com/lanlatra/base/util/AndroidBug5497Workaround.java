package com.lanlatra.base.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 全屏或沉浸式状态栏下 adjustResize 不生效（Android issue 5497）的处理
 * <p>
 * The content view's height is set to the visible height of the window on every layout change,
 * so the layout shrinks above the soft keyboard and grows back when it hides.
 */
public class AndroidBug5497Workaround {
    private final View childOfContent;
    /**
     * Starts at 0, so the first layout with a non-zero visible bottom always sets a height.
     */
    private int usableHeightPrevious;

    /**
     * Call after setContentView. Without a content view it does nothing.
     */
    public static void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        // The instance is kept reachable only by the listener added to the view tree.
        new AndroidBug5497Workaround(content.getChildAt(0));
    }

    private AndroidBug5497Workaround(View childOfContent) {
        this.childOfContent = childOfContent;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Returns early when nothing changed. Otherwise requestLayout would start another global
        // layout on every pass.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // The root view's height covers the whole window, including the part under the keyboard.
        int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
        int heightDifference = usableHeightSansKeyboard - usableHeightNow;
        // A difference of more than a quarter of the screen is taken as the keyboard showing.
        if (heightDifference > usableHeightSansKeyboard / 4) {
            // The content ends where the visible frame ends; its top may sit below the status bar.
            int[] location = new int[2];
            childOfContent.getLocationOnScreen(location);
            // Example: root 2000, visible bottom 1200, content top 80. The difference of 800 is
            // more than 500, so the height becomes 1120.
            params.height = usableHeightNow - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        // Stored only after the change is applied, so the next pass with the same height returns
        // early.
        usableHeightPrevious = usableHeightNow;
    }

    /**
     * The visible height of the window, measured from the top of the screen.
     */
    private int computeUsableHeight() {
        Rect rect = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(rect);
        // Uses bottom rather than height, so the space above the visible frame is included. The
        // content's top offset is taken off when the height is set.
        return rect.bottom;
    }
}
