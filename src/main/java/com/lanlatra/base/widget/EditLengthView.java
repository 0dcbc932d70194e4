/*
 * Builds a text field with a character counter: an edit field that takes the remaining space, with
 * the counter beside or below it depending on orientation. The maxLength field is shared state.
 * setMaxLength stores it, installs a length filter and resets the counter. The watcher added in
 * the constructor reads it after every change to show "count/max". A maxLength of -1 means no
 * limit and an empty counter. The static setText, getValue and setTextWatcher take data-binding
 * callback types and act on the inner field.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlatra.base.R;
import com.lanlatra.base.util.SystemUtil;

import java.util.Objects;

/**
 * 有数量限制的编辑框
 */
public class EditLengthView extends LinearLayout {

    private final AppCompatEditText editText;
    private final AppCompatTextView numberView;
    /**
     * -1 means no limit. The counter watcher reads it on every change, so it should be set through
     * setMaxLength to keep the filter and the counter in step.
     */
    private int maxLength = -1;

    public EditLengthView(Context context) {
        this(context, null);
    }

    public EditLengthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLengthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.EditLengthView);
        // Defaults to multi-line plain text when inputType is not given.
        int inputType = typedArray.getInt(R.styleable.EditLengthView_android_inputType,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        String hint = typedArray.getString(R.styleable.EditLengthView_android_hint);
        String text = typedArray.getString(R.styleable.EditLengthView_android_text);
        int textColor = typedArray.getColor(R.styleable.EditLengthView_android_textColor,
                ContextCompat.getColor(context, R.color.textColor));
        int hintColor = typedArray.getColor(R.styleable.EditLengthView_android_textColorHint,
                ContextCompat.getColor(context, R.color.contentColor));
        // Read in pixels; setTextSize converts it back with px2sp.
        int textSize = (int) typedArray.getDimension(R.styleable.EditLengthView_android_textSize,
                SystemUtil.sp2px(14));
        int maxLength = typedArray.getInt(R.styleable.EditLengthView_android_maxLength, -1);

        int maxLines = typedArray.getInt(R.styleable.EditLengthView_android_maxLines, -1);
        int numberColor = typedArray.getColor(R.styleable.EditLengthView_number_TextColor,
                ContextCompat.getColor(context, R.color.contentColor));
        int numberMargin = typedArray.getDimensionPixelSize(R.styleable.EditLengthView_number_margin,
                SystemUtil.dp2px(6));
        int numberTextSize = typedArray.getDimensionPixelSize(R.styleable.EditLengthView_number_TextSize,
                SystemUtil.sp2px(12));
        typedArray.recycle();
        editText = new AppCompatEditText(context);
        editText.setGravity(Gravity.TOP);
        editText.setHintTextColor(hintColor);
        // The watcher refers to numberView, which is assigned just below. This works because no
        // text reaches the field until setText later in this constructor.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is clamped to the limit: with max 100, 30 characters show "30/100" and
                // any longer text shows "100/100".
                int length = s.length();
                int max = EditLengthView.this.maxLength;
                if (max != -1) {
                    numberView.setText((length >= max ? max : length) + "/" + max);
                }
            }
        });
        numberView = new AppCompatTextView(context);
        // Background and padding are removed so the field sits flush against the counter.
        editText.setBackground(null);
        editText.setPadding(0, 0, 0, 0);
        LayoutParams editParams;
        LayoutParams numberParams;
        // Horizontal: the field gets width 0 to fill what the counter leaves, and the counter
        // follows with a left gap. Vertical: the field gets height 0, and the counter sits below
        // it, aligned to the end.
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            editParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            numberParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            numberParams.leftMargin = numberMargin;
        } else {
            editParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            numberParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            numberParams.topMargin = numberMargin;
            numberView.setGravity(Gravity.END);
        }
        // The weight applies to whichever dimension was set to 0 above.
        editParams.weight = 1;
        addView(editText, editParams);
        addView(numberView, numberParams);
        // Setters run only after both children are added. setMaxLength must come before setText,
        // and setMaxLines after setInputType because it edits the input type set there.
        setHint(hint);
        setTextSize(textSize);
        setTextColor(textColor);
        setInputType(inputType);
        setMaxLength(maxLength);
        // After setMaxLength, so a preset text is cut to the limit and counted.
        setText(text);
        setMaxLines(maxLines);
        setNumberColor(numberColor);
        setNumberSize(numberTextSize);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setTextSize(int textSize) {
        editText.setTextSize(SystemUtil.px2sp(textSize));
    }

    public void setTextColor(int color) {
        editText.setTextColor(color);
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    /**
     * Moves the caret to the end of non-empty text.
     */
    public void setText(String text) {
        editText.setText(text);
        if (!TextUtils.isEmpty(text)) {
            editText.setSelection(text.length());
        }
    }

    public void setMaxLines(int maxLines) {
        // -1 leaves lines and input type as they are. Above 1 the multi-line flag is added; 1 or
        // less removes it, so maxLines 1 on the default type leaves plain single-line text.
        if (maxLines != -1) {
            int type = editText.getInputType();
            type = maxLines > 1 ? type | InputType.TYPE_TEXT_FLAG_MULTI_LINE :
                    type & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE;
            editText.setInputType(type);
            editText.setMaxLines(maxLines);
        }
    }

    public void setMaxLength(int maxLength) {
        // Stores the limit for the watcher first, then appends a LengthFilter after any filters
        // already on the field instead of replacing them.
        this.maxLength = maxLength;
        if (maxLength != -1) {
            InputFilter[] filters = editText.getFilters();
            if (filters != null && filters.length > 0) {
                InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[filters.length] = new InputFilter.LengthFilter(maxLength);
                filters = newFilters;
            } else {
                filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
            }
            editText.setFilters(filters);
            // Only a positive limit resets the counter to "0/max". That reset ignores text already
            // in the field, which is counted on the next change. A limit of 0 gets the filter but
            // leaves the counter unchanged.
            if (maxLength > 0) {
                numberView.setText(String.format("0/%d", maxLength));
            }
        } else {
            // No limit: the counter is cleared; filters already on the field stay.
            numberView.setText("");
        }
    }

    public void setSingleLine(boolean singleLine) {
        editText.setSingleLine(singleLine);
    }

    public String getText() {
        // Throws NullPointerException if the Editable is null.
        return Objects.requireNonNull(editText.getText()).toString();
    }

    public void setNumberSize(int size) {
        // Size is in pixels and converted with px2sp, as in setTextSize.
        numberView.setTextSize(SystemUtil.px2sp(size));
    }

    public void setNumberColor(int color) {
        numberView.setTextColor(color);
    }

    public static void setText(EditLengthView view, String text) {
        // Returns early on case-insensitive equality, so "abc" in the field is kept when "ABC"
        // arrives. Otherwise the text is set and the caret moved to the end.
        if (view != null) {
            String oldText = view.getText() == null ? "" : view.getText();
            text = text == null ? "" : text;
            if (oldText.equalsIgnoreCase(text)) {
                return;
            }
            view.setText(text);
        }
    }

    public static String getValue(EditLengthView view) {
        // view must not be null.
        return view.getText();
    }

    public static void setTextWatcher(EditLengthView view, TextViewBindingAdapter.BeforeTextChanged before,
                                      TextViewBindingAdapter.OnTextChanged on,
                                      TextViewBindingAdapter.AfterTextChanged after,
                                      final InverseBindingListener valueAttrChanged) {
        // Forwards the given callbacks and calls valueAttrChanged on every text change.
        final TextWatcher newValue = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, before, count);
                }
                if (valueAttrChanged != null) {
                    valueAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
                }
            }
        };
        // The watcher stored under the tag before is removed, so only one watcher from this method
        // stays on the field.
        final TextWatcher oldValue = ListenerUtil.trackListener(view, newValue, androidx.databinding.library.baseAdapters.R.id.textWatcher);
        if (oldValue != null) {
            view.getEditText().removeTextChangedListener(oldValue);
        }
        view.getEditText().addTextChangedListener(newValue);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Exposes the counter so callers can style it beyond setNumberSize and setNumberColor.
     */
    public TextView getNumberView() {
        return numberView;
    }
}
