/*
 * Draws a filled triangle whose size comes only from setSize: onMeasure ignores the parent's
 * specs, and onDraw rebuilds one path from the laid-out width and height on every draw, filled in
 * the colour held by the paint.
 */
package com.lanlatra.base.widget.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The arrow of a DropMenu: a filled triangle pointing up or down at a fixed size.
 */
public class TriangleIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final boolean pointUp;
    private int width;
    private int height;

    public TriangleIndicatorView(Context context, boolean pointUp) {
        super(context);
        this.pointUp = pointUp;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until setSize is called both sizes are 0, so the view takes no space and draws nothing.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        if (pointUp) {
            // With w 20 and h 10 the points are (10,0), (20,10) and (0,10): the apex is at the top
            // centre and the base runs along the bottom.
            path.moveTo(w / 2f, 0);
            path.lineTo(w, h);
            path.lineTo(0, h);
        } else {
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2f, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
