/*
 * A checkbox that turns android:drawablePadding into spacing through an invisible start drawable,
 * and that can change its checked state with or without notifying its listener.
 * setChecked(boolean, boolean) relies on the overridden setOnCheckedChangeListener keeping a copy
 * of the listener, since CompoundButton does not expose the one it holds.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatCheckBox;

public class CustomizeCheckBox extends AppCompatCheckBox {

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public CustomizeCheckBox(@NonNull Context context) {
        this(context, null);
    }

    public CustomizeCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public CustomizeCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        final TypedArray a = context.obtainStyledAttributes(attrs, com.lanlatra.base.R.styleable.CustomizeCheckBox);
        int drawablePadding = a.getDimensionPixelSize(com.lanlatra.base.R.styleable.CustomizeCheckBox_android_drawablePadding, 0);
        a.recycle();

        // A transparent ColorDrawable with bounds drawablePadding wide and 2 px tall becomes the
        // left compound drawable, so the text starts that far from the box; 0 or a missing
        // attribute leaves the drawables untouched.
        if (drawablePadding > 0) {
            ColorDrawable drawable = new ColorDrawable(Color.parseColor("#00000000"));
            drawable.setBounds(0, 0, drawablePadding, 2);
            setCompoundDrawables(drawable, null, null, null);
        }


    }

    /**
     * With isAnimation false the listener is detached around the change and then restored, so it
     * is not called; with true it fires as usual.
     */
    public void setChecked(boolean checked, boolean isAnimation) {
        if (isAnimation) {
            setChecked(checked);
        } else {
            CompoundButton.OnCheckedChangeListener temp = onCheckedChangeListener;
            setOnCheckedChangeListener(null);
            setChecked(checked);
            setOnCheckedChangeListener(temp);
        }
    }


    /**
     * The copy lets setChecked(boolean, boolean) put the listener back after detaching it.
     */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        onCheckedChangeListener = listener;
    }
}
