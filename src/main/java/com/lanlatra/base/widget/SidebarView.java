/*
 * Draws a vertical column of strings from a string array resource, highlights one of them, and
 * maps touches along its height to an index into that array. The constructor reads colours, text
 * size, spacing and the array from XML attributes. onMeasure and onDraw both use the glyph heights
 * that measureText sums, so the drawn spacing matches the measured size. Touches update
 * selectIndex, pass the new string to the callback and move an optional TextView hint with the
 * finger.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatra.base.R;
import com.lanlatra.base.util.SystemUtil;

// 仿通讯录选择器wayout
public class SidebarView extends View {

    private int textColor = Color.BLACK;  // 文本默认颜色
    private int textSelectColor = Color.BLUE; // 文本选中颜色
    /**
     * Without the attribute this defaults to a quarter of the text size, so 40 px text gives 10 px
     * between entries.
     */
    private final int textPadding;  // 文本间隔
    private int textWidth;
    private int textHeight;
    private final String[] data;
    private final Paint paint;
    /**
     * Index into data of the highlighted entry; -1 means none, and only in-range indices are
     * stored.
     */
    private int selectIndex = -1;

    private TextView toastView; // 用作提示

    public SidebarView(Context context) {
        this(context, null);
    }

    public SidebarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SidebarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float textSizeDefault = context.getResources().getDimension(R.dimen.sidebar_text_size);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SidebarView);

        // 初始化并设置字体尺寸、颜色、间隔
        textColor = typedArray.getColor(R.styleable.SidebarView_sidebar_TextColor,textColor);
        textSelectColor = typedArray.getColor(R.styleable.SidebarView_sidebar_TextSelectColor,textSelectColor);
        float textSize  = typedArray.getDimension(R.styleable.SidebarView_sidebar_TextSize,textSizeDefault);
        textPadding = (int) typedArray.getDimension(R.styleable.SidebarView_sidebar_TextPadding,(int) (textSize/4));

        // Falls back to R.array.az when no data attribute is given; the array is loaded once here.
        int resourceId = typedArray.getResourceId(R.styleable.SidebarView_sidebar_Data,R.array.az);
        typedArray.recycle();
        data = context.getResources().getStringArray(resourceId);

        // The same Paint measures and draws; onDraw changes only its colour, which leaves measured
        // bounds unaffected.
        paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 读取建议最小的尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 计算文字占用尺寸
        measureText();
        int w = textWidth + getPaddingStart() + getPaddingEnd();
        // Gaps lie only between entries, so n entries get n-1 paddings, and Math.max keeps the
        // factor at zero for an empty array. Example: three 20 px entries with 5 px spacing and no
        // padding give 60 + 10 = 70.
        int h = textHeight + getPaddingTop() + getPaddingBottom() + textPadding * (Math.max(data.length, 1) - 1);
        // 使用自定义最小尺寸
        if(widthMode != MeasureSpec.EXACTLY){
            if(widthMode == MeasureSpec.AT_MOST){
                widthSize = Math.min(w,widthSize);
            }else{
                widthSize = w;
            }
        }
        if(heightMode != MeasureSpec.EXACTLY){
            if(heightMode == MeasureSpec.AT_MOST){
                heightSize = Math.min(h, heightSize);
            }else{
                heightSize = h;
            }
        }
        // 设置最终尺寸
        setMeasuredDimension(widthSize,heightSize);
    }

    /**
     * 计算文字占用尺寸
     */
    private void measureText(){
        // Both totals are reset because measuring can run many times.
        textWidth = 0;
        textHeight = 0;
        Rect tempRect;
        for(String s : data){
            tempRect = new Rect();
            paint.getTextBounds(s, 0, s.length(), tempRect);
            // 重新计算
            int width = tempRect.width();
            if(width > textWidth){
                textWidth = width;
            }
            textHeight += tempRect.height(); // 累加
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 单个文字高度
        int singleHeight = textHeight/data.length;
        // 初始化y的坐标点,注意绘制时x、y是坐标的原点
        float y = singleHeight/2f + getPaddingTop();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 文字基线
        float baseLine = (fontMetrics.top + fontMetrics.bottom)/2;
        int color;
        String s;
        for(int i = 0; i < data.length;i++){
            s = data[i];
            color = i == selectIndex ? textSelectColor : textColor; // 是否是选中项
            paint.setColor(color);
            float singleTextWidth = paint.measureText(s);
            // 当前文字的x坐标,计算左边空余长度
            float x = (getWidth() -getPaddingStart() - getPaddingEnd() - singleTextWidth)/2 + getPaddingStart();
            // 执行绘制
            canvas.drawText(s,x,y - baseLine,paint);
            // Steps one slot plus the gap, the same spacing onMeasure added.
            y += singleHeight + textPadding;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        // 当前选中目标
        int oldSelectIndex = selectIndex;
        // 计算新的选中项,选中的话返回选中项的 索引index
        // 文本的有效索引范围是[0,data.length)
        int newSelectIndex = (int) ((y/getHeight())*data.length);
        // Every other action, including down, move and cancel, takes the selection branch.
        if(action == MotionEvent.ACTION_UP){
            if(toastView != null){
                // Lifting the finger hides the hint but keeps selectIndex, so the last entry stays
                // highlighted.
                toastView.setVisibility(GONE);
            }
            invalidate();
        }else{
            // 选中的字母提示,跟随滑动
            if(toastView != null){
                toastView.setVisibility(VISIBLE);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toastView.getLayoutParams();
                if(marginLayoutParams != null){
                    // The hint sits at the touch y plus the status bar height plus 10 px.
                    marginLayoutParams.topMargin = (int) y + SystemUtil.getStatusBarHeight(getContext())+10;
                    toastView.setLayoutParams(marginLayoutParams);
                }
            }
            // 仅在滑动项改变时需要修改selectIndex的值
            if(oldSelectIndex != newSelectIndex){
                if(newSelectIndex >= 0 && newSelectIndex < data.length){
                    selectIndex = newSelectIndex;
                    if(onSelectCallback != null){
                        onSelectCallback.onCallback(data[selectIndex]);
                    }
                    invalidate();  //重绘
                }
            }
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true; // 消费事件

    }

    // 根据key设置选中项目
    public void setSelectKey(String key){
        // A key not in data leaves the selection as it is; with duplicates the first match wins.
        // Unlike a touch, this does not invoke the callback.
        if(TextUtils.isEmpty(key)){
            return;
        }
        if(data != null){
            for(int i = 0; i < data.length;i++){
                String s = data[i];
                if(TextUtils.equals(key,s)){
                    selectIndex = i;
                    invalidate();
                    break;
                }
            }
        }
    }

    public void setOnSelectCallback(OnSelectCallback onSelectCallback){
        this.onSelectCallback = onSelectCallback;
    }

    private OnSelectCallback onSelectCallback;

    public interface OnSelectCallback {
        void onCallback(String text); // 选中时回调
    }

    public void setToastView(TextView toastView) {
        this.toastView = toastView;
    }


}
