/*
 * An image button the user can drag around inside its parent; it snaps to the nearer left or right
 * edge when the drag ends. On touch down it records the parent's size and window top. Moves clamp
 * the button inside the parent. Once the finger travels 2 pixels the gesture becomes a drag, the
 * pending press is cancelled, and later events are consumed, so a drag never counts as a click.
 */
package com.lanlatra.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * 拖放按钮
 */
@SuppressLint("AppCompatCustomView")
public class AttachButton extends AppCompatImageButton {
    /**
     * Previous raw pointer position; each move shifts the button by the difference from it.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Raw position at touch down, used only for the drag threshold.
     */
    private float downRawX;
    private float downRawY;
    private boolean isDrag = false;
    private int measuredWidth = 0, measuredHeight = 0;
    /**
     * The parent's top in window coordinates, used to offset the vertical bounds check of raw
     * touch positions.
     */
    private int rootTopY = 0;

    public AttachButton(Context context) {
        this(context, null);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable is set so the button receives the whole touch stream and can still fire normal
        // clicks when not dragged.
        this.setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                lastRawX = x;
                lastRawY = y;
                downRawX = x;
                downRawY = y;
                // The parent's size is captured at each touch down, so bounds follow parent
                // resizes between gestures.
                final ViewGroup group = (ViewGroup) getParent();
                if (group != null) {
                    int[] locations = new int[2];
                    group.getLocationInWindow(locations);
                    measuredHeight = group.getMeasuredHeight();
                    measuredWidth = group.getMeasuredWidth();
                    rootTopY = locations[1];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves outside the parent's area are ignored without updating lastRawX/Y. The
                // next move inside applies the full accumulated difference.
                if (x >= 0 && x <= measuredWidth && y >= rootTopY && y <= (measuredHeight + rootTopY)) {
                    float dx = x - lastRawX;
                    float dy = y - lastRawY;
                    if (!isDrag) {
                        float downDx = x - downRawX;
                        float downDy = y - downRawY;
                        double diffDis = Math.sqrt(downDx * downDx + downDy * downDy);
                        // Example: down at (100, 100), move to (101, 101) gives about 1.41, not a
                        // drag; (102, 100) gives 2, which starts one.
                        isDrag = diffDis >= 2;
                        if (isDrag) {
                            // A copy of the event set to CANCEL is passed to the base class so it
                            // drops the pressed state and will not fire a click. The copy is
                            // recycled because obtain took it from a pool.
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                    }
                    float currentX = getX();
                    float currentY = getY();
                    float moveToX = currentX + dx;
                    float moveToY = currentY + dy;

                    // Clamping keeps x within 0..(parent width - button width), and y within the
                    // matching vertical range.
                    float maxPointX = measuredWidth - getWidth();
                    float maxPointY = measuredHeight - getHeight();
                    if (moveToX < 0) {
                        moveToX = 0;
                    } else {
                        moveToX = Math.min(moveToX, maxPointX);
                    }
                    if (moveToY < 0) {
                        moveToY = 0;
                    } else {
                        moveToY = Math.min(moveToY, maxPointY);
                    }
                    setX(moveToX);
                    setY(moveToY);
                    lastRawX = x;
                    lastRawY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(isDrag) {
                    float half = measuredWidth / 2f;
                    // Compares the last raw x with half the parent width. Example: parent 1080 and
                    // finger released at 600 bounces the button to x = 1080 - width.
                    if (lastRawX <= half) {
                        this.animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(0).start();
                    } else {
                        this.animate().setInterpolator(new BounceInterpolator()).setDuration(500).x(measuredWidth - getWidth()).start();
                    }
                }
                break;
        }
        // While dragging the base class never sees the event, so no click or long click is
        // produced.
        return isDrag || super.onTouchEvent(event);
    }
}
