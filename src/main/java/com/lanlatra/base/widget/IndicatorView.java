/*
 * Draws a row of page dots as plain child views of this LinearLayout, with one dot drawn at its
 * own size and drawable to mark the current position. The constructor reads sizes, drawables and
 * tint colors from XML attributes. setIndicatorSize rebuilds all the dots, and setSelectIndex
 * moves the highlight by restyling only the old dot and the new one. All unselected dots share one
 * drawable instance, so a tint changes every one of them.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.util.SystemUtil;

public class IndicatorView extends LinearLayout {
    /**
     * Fallback for every size and margin attribute. The selected width defaults to twice this
     * value.
     */
    private static final int DEFAULT_SIZE=SystemUtil.dp2px(6);
    /**
     * Index last marked as selected. It may lie outside the child range, and then no dot is
     * highlighted.
     */
    private int selectIndex;

    private int indicatorWidth;
    private int indicatorHeight;

    private int indicatorSelectWidth;
    private int indicatorSelectHeight;

    private int indicatorMargin;

    private Drawable indicator;
    private Drawable selectIndicator;


    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        indicator = typedArray.getDrawable(R.styleable.IndicatorView_indicator);
        // 0 means no tint, because setIndicatorColor ignores it and leaves the drawable's own
        // colors.
        int indicatorColor = typedArray.getColor(R.styleable.IndicatorView_indicatorColor, 0);
        indicatorWidth = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_indicatorWidth, DEFAULT_SIZE);
        indicatorHeight = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_indicatorHeight, DEFAULT_SIZE);
        indicatorMargin = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_indicatorMargin, DEFAULT_SIZE);

        selectIndicator = typedArray.getDrawable(R.styleable.IndicatorView_indicatorSelect);
        int indicatorSelectColor = typedArray.getColor(R.styleable.IndicatorView_indicatorSelectColor, -1);
        indicatorSelectWidth = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_indicatorSelectWidth, DEFAULT_SIZE*2);
        indicatorSelectHeight = typedArray.getDimensionPixelOffset(R.styleable.IndicatorView_indicatorSelectHeight, DEFAULT_SIZE);

        typedArray.recycle();

        // A missing drawable attribute falls back to a built-in drawable, so the tint calls below
        // have something to act on.
        if(indicator==null) {
            indicator=ContextCompat.getDrawable(context,R.drawable.indicator_unselect);
        }

        if(selectIndicator==null) {
            selectIndicator=ContextCompat.getDrawable(context,R.drawable.indicator_select);
        }

        setIndicatorColor(indicatorColor);
        setSelectIndicatorColor(indicatorSelectColor);

    }

    public void setIndicatorSize(int size) {
        setIndicatorSize(size,0);
    }

    /**
     * Removes every dot and creates size new ones. A size of 0 leaves the view empty, and an index
     * outside 0..size-1 selects nothing. Example: size 3 and selectIndex 1 give dots 0 and 2 at
     * indicatorWidth x indicatorHeight, and dot 1 at indicatorSelectWidth x indicatorSelectHeight.
     */
    public void setIndicatorSize(int size,int selectIndex) {
        this.selectIndex=selectIndex;
        removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(getContext());
            boolean isSelect=selectIndex==i;
            LayoutParams layoutParams = new LayoutParams(getIndicatorWidth(isSelect), getIndicatorHeight(isSelect));
            // Only a right margin is set, and the last dot gets none, so 3 dots leave exactly 2
            // gaps of indicatorMargin.
            if(i!=size-1) {
                layoutParams.setMargins(0,0,indicatorMargin,0);
            }
            view.setLayoutParams(layoutParams);
            setIndicatorDrawable(view,isSelect);
            addView(view);
        }
    }

    /**
     * Relies on the view already having layout params, as the dots built by setIndicatorSize do.
     */
    private void setIndicatorDrawable(View view,boolean isSelect) {
        if(view==null) return;
        if(isSelect) {
            view.setBackground(selectIndicator);
        }else {
            view.setBackground(indicator);
        }
        // Changes the existing params object and reapplies it, so a size change requests a new
        // layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width=getIndicatorWidth(isSelect);
        layoutParams.height=getIndicatorHeight(isSelect);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Negative positions are ignored. Each restyle is skipped when its index has no child, but
     * selectIndex is updated anyway. Example: with 4 dots, moving from 1 to 3 shrinks dot 1 and
     * enlarges dot 3.
     */
    public void setSelectIndex(int position) {
        if(position>-1) {
            int last=selectIndex;
            selectIndex=position;
            if(last<getChildCount()&&last>-1) {
                setIndicatorDrawable(getChildAt(last),false);
            }
            if(position<getChildCount()) {
                setIndicatorDrawable(getChildAt(position),true);
            }
        }
    }

    /**
     * 0 is treated as no color and skipped. The drawable is shared, so all unselected dots change
     * at once.
     */
    public void setIndicatorColor(int color) {
        if(color!=0&&indicator!=null) {
            indicator.setTint(color);
        }
    }

    public void setSelectIndicatorColor(int color) {
        if(color!=0&&selectIndicator!=null) {
            selectIndicator.setTint(color);
        }
    }

    public int getIndicatorHeight(boolean isSelect) {
        return isSelect?indicatorSelectHeight:indicatorHeight;
    }

    public int getIndicatorWidth(boolean isSelect) {
        return isSelect?indicatorSelectWidth:indicatorWidth;
    }

    /**
     * Only stores the drawable. Existing dots keep the old one until rebuilt or restyled, and an
     * earlier tint is not applied to it.
     */
    public void setIndicator(Drawable indicator) {
        this.indicator = indicator;
    }

    /**
     * Like the other size setters, this only stores the value. Existing dots keep their size until
     * setIndicatorSize or a selection change restyles them.
     */
    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
    }

    public void setIndicatorSelectHeight(int indicatorSelectHeight) {
        this.indicatorSelectHeight = indicatorSelectHeight;
    }

    public void setIndicatorSelectWidth(int indicatorSelectWidth) {
        this.indicatorSelectWidth = indicatorSelectWidth;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setSelectIndicator(Drawable selectIndicator) {
        this.selectIndicator = selectIndicator;
    }
}
