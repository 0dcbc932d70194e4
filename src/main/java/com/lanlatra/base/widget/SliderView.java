/*
 * Shows a background image scaled to the view and draws a separate slider bitmap over it at a
 * horizontal position set from a progress fraction. setSliderData must run after the view has a
 * size, since both images are scaled by the view-to-background ratio. setSliderX then moves the
 * slider, and getRealSliderX converts its position back to background pixels.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 通过背景和滑块组成
 */
public class SliderView extends AppCompatImageView {

    private final Paint paint;
    private Bitmap sliderBitmap; // 滑块
    private int distance; // 最大可滑距离
    private float scaleX; // 伸缩比例
    /**
     * Keeps the slider one pixel in from either end of its track.
     */
    private final int offset = 1; // 偏移量
    private int sliderX = offset; // 默认从offset个像素位置开始
    private int sliderY = 0; // 相对背景的Y轴方向值


    public SliderView(Context context) {
        this(context,null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 设置图片
     */
    public void setSliderData(Bitmap bgBitmap,Bitmap sliderBitmap,int realY){
        // Example: a 300 px view over a 600 px wide background gives scaleX 0.5, so a 100 px
        // slider becomes 50 px and distance is 250.
        scaleX = getWidth() * 1.0f/bgBitmap.getWidth();
        float scaleY = getHeight() * 1.0f/bgBitmap.getHeight();
        // 缩放矩阵
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // 缩放背景
        Bitmap bg = Bitmap.createBitmap(bgBitmap, 0, 0, bgBitmap.getWidth(), bgBitmap.getHeight(), matrix, true);
        setImageBitmap(bg);
        // The vertical position is scaled by scaleY, matching the vertical scale of the slider.
        sliderY = (int)(realY * scaleY); // 按比例计算
        this.sliderBitmap = Bitmap.createBitmap(sliderBitmap, 0, 0, sliderBitmap.getWidth(), sliderBitmap.getHeight(), matrix, true);
        // 最大距离
        distance = getWidth() - this.sliderBitmap.getWidth();
        invalidate();
    }

    /**
     * 设置x轴的滑动
     * @param progress    滑动百分比进度
     */
    public void setSliderX(float progress){
        // With distance 250, progress 0.4 gives 100; progress 1 gives 250, clamped to 249, and 0
        // or less becomes 1.
        sliderX =(int) (progress * distance);
        // 越界判断
        if(sliderX >= distance){
            sliderX = distance - offset;
        }else if(sliderX <= 0){
            sliderX = offset;
        }
        invalidate(); //更新
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(sliderBitmap != null){
            Rect src = new Rect(0,0,sliderBitmap.getWidth(),sliderBitmap.getHeight()); // 获取全部图片
            // 绘制区域指定Y轴位置,X轴动态
            Rect dst = new Rect(sliderX,sliderY,sliderX + sliderBitmap.getWidth(),sliderY + sliderBitmap.getHeight());
            canvas.drawBitmap(sliderBitmap,src,dst,paint); // 绘制滑块
        }
    }

    public  int getRealSliderX(){
        // Maps back to background pixels, so sliderX 100 at scaleX 0.5 gives 200.
        return (int) (sliderX/scaleX);
    }
}
