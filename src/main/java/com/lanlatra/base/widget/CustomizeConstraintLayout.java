/*
 * A ConstraintLayout that, when no background comes from XML or style, builds a GradientDrawable
 * from its attributes through GradientDrawableHelper and uses it as the background.
 * setBackgroundColor then recolors that drawable, keeping its other settings, and
 * getGradientDrawable returns it, or null when a background was given.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanlatra.base.interfaces.GradientDrawableInterface;
import com.lanlatra.base.util.GradientDrawableHelper;

public class CustomizeConstraintLayout extends ConstraintLayout implements GradientDrawableInterface {

    private GradientDrawable gradientDrawable;

    /**
     * 支持在xml修改背景色属性
     *
     * @see #setBackgroundColor(int)
     * @see GradientDrawableHelper
     */
    public CustomizeConstraintLayout(Context context) {
        this(context, null);
    }

    public CustomizeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background from XML or style takes precedence, and gradientDrawable then stays null.
        if (getBackground() == null) {
            gradientDrawable = GradientDrawableHelper.createBuilder(context, attrs).builder();
            setBackground(gradientDrawable);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recoloring the stored drawable keeps its shape; without one, the normal View behavior
        // replaces the background.
        if (gradientDrawable != null) {
            gradientDrawable.setColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }


    @Override
    public GradientDrawable getGradientDrawable() {
        return gradientDrawable;
    }

}
