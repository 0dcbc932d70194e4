/*
 * Shows a clear button as the end drawable while the text is not empty, and removes it when the
 * text is empty or focus is lost. Tapping the button on an enabled field clears both the error and
 * the text. Showing, hiding and tap detection rely on CustomizeEditView's setEndDrawable and
 * drawable-click listener.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.core.content.ContextCompat;

/**
 * 可以控制清空按钮的输入框
 */
public class ClearEditView extends CustomizeEditView {

    private Drawable clearDrawable;

    public ClearEditView(Context context) {
        this(context, null);
    }

    public ClearEditView(Context context, AttributeSet attrs) {
        // Uses AppCompat's editTextStyle as the default style, so the view looks like a normal
        // EditText.
        this(context, attrs, R.attr.editTextStyle);
    }

    public ClearEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 获取关闭按钮
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, com.lanlatra.base.R.drawable.edit_close);
        }
        // This takes the single focus-listener slot, so a listener set later by a caller replaces
        // this behaviour.
        setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (TextUtils.isEmpty(getText())) {
                    setEndDrawable(null);
                } else {
                    setEndDrawable(clearDrawable);
                }
            } else {
                setEndDrawable(null);
            }
        });
        setOnDrawableClickListener(direction -> {
            // 4: 末端的清空按钮
            if (direction == 4 && isEnabled()) {
                // setText("") then calls onTextChanged with empty text, which hides the button.
                setError(null);
                setText("");
            }
        });
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs on every edit, so the button tracks whether the text is empty, even without focus.
        if (text.length() > 0) {
            setEndDrawable(clearDrawable);
        } else {
            setEndDrawable(null);
        }
    }
}
