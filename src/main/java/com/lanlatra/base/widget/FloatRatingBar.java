/*
 * Draws a row of star images whose filled part shows a fractional rating. init builds one
 * ImageView per star, each holding a background layer under a foreground clipped horizontally from
 * the start. setRate then sets every star's clip level from the rating. The star count, scale,
 * size, gap and drawables come from attributes and must be read before init runs, because the
 * stars are built only once.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.util.SystemUtil;

public class FloatRatingBar extends LinearLayout {

    /**
     * Top of the rating scale; together with numStars it sets how much rating one star covers.
     */
    private int max;                   // 最大星级
    /**
     * Number of star images created in init.
     */
    private int numStars;              // 显示星级
    private float stepSize;            // 步长
    private float rating;              // 选中星星
    private boolean isIndicator;       // 是否指示器
    private int starMargin;            // 星星间距
    private int starWidth;             // 星星宽度
    private int startHeight;           // 星星高度
    private Drawable starBackground;   // 星星背景
    /**
     * Used as the clipped foreground layer; each star takes a fresh copy from its constant state.
     */
    private Drawable starForeground;   // 星星选中颜色

    public FloatRatingBar(Context context) {
        this(context, null);
    }

    public FloatRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FloatRatingBar);
        max = typedArray.getInt(R.styleable.FloatRatingBar_android_max, 5);
        numStars = typedArray.getInt(R.styleable.FloatRatingBar_android_numStars, 5);
        stepSize = typedArray.getFloat(R.styleable.FloatRatingBar_android_stepSize, 0.5F);
        rating = typedArray.getFloat(R.styleable.FloatRatingBar_android_rating, 0);
        isIndicator = typedArray.getBoolean(R.styleable.FloatRatingBar_android_isIndicator, false);
        starMargin = (int) typedArray.getDimension(R.styleable.FloatRatingBar_bar_margin,
                SystemUtil.dp2px(4));
        starWidth = (int) typedArray.getDimension(R.styleable.FloatRatingBar_bar_width,
                SystemUtil.dp2px(16));
        startHeight = (int) typedArray.getDimension(R.styleable.FloatRatingBar_bar_height,
                SystemUtil.dp2px(16));
        starBackground = typedArray.getDrawable(R.styleable.FloatRatingBar_bar_background);
        starForeground = typedArray.getDrawable(R.styleable.FloatRatingBar_bar_foreground);
        typedArray.recycle();
        // Runs once, after all attributes are read, since it uses the fields above.
        init();
    }

    private void init() {
        // Forces a horizontal row whatever orientation was given.
        setOrientation(HORIZONTAL);
        for (int i = 0; i < numStars; i++) {
            ImageView image = new ImageView(getContext());
            LayoutParams params = new LayoutParams(starWidth, startHeight);
            // Every star, the last one included, gets the gap on its right.
            params.rightMargin = starMargin;
            Drawable[] drawables = new Drawable[2];
            drawables[0] = starBackground != null ? starBackground :
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_star_un);
            // The ClipDrawable reveals the foreground from the start edge in proportion to its
            // level, from 0 to 10000.
            drawables[1] = new ClipDrawable(starForeground != null
                    ? starForeground.getConstantState().newDrawable() :
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_star),
                    Gravity.START, ClipDrawable.HORIZONTAL);
            // Starts empty; setRate fills it.
            drawables[1].setLevel(0);
            LayerDrawable drawable = new LayerDrawable(drawables);
            image.setImageDrawable(drawable);
            addView(image, params);
        }
        // Applies the initial rating read from attributes.
        setRate(rating);
    }

    // 设置选中星星
    public void setRate(float rating) {
        // Rating covered by one star: max 10 with 5 stars gives 2.0 per star.
        float starStep = max * 1.0F / numStars;
        // Ratings below 0 or above max are ignored and leave the stars unchanged; the value is not
        // stored in the rating field.
        if (!(rating < 0) && !(rating > max)) {
            // Number of completely filled stars. With 2.0 per star, a rating of 6.5 gives 3, so
            // stars 0 to 2 are full and star 3 gets level 2500. A rating equal to max fills every
            // star.
            int fullStar = rating < starStep ? 0 : (int) (rating / starStep);
            for (int i = 0; i < numStars; i++) {
                // Expects every child to be an ImageView holding the LayerDrawable built in init;
                // layer 1 is the clipped foreground.
                LayerDrawable tempDrawable = (LayerDrawable) ((ImageView) getChildAt(i)).getDrawable();
                Drawable temp = tempDrawable.getDrawable(1);
                if (fullStar > i) {
                    temp.setLevel(10000);
                } else if (fullStar == i) {
                    // The fractional part becomes a level out of 10000. For example, a rating of
                    // 2.5 at i = 2 gives 0.5 × 10000 = 5000. The stars after it are emptied.
                    temp.setLevel((int) ((rating / starStep - i) * 10000));
                } else {
                    temp.setLevel(0);
                }
            }
        }
    }
}
