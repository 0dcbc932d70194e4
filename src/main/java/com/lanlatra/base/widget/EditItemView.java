/*
 * Builds a labelled input row: a title view with an optional start icon, followed by an edit field
 * with an optional end icon. Both children are created in code and added to this LinearLayout. The
 * constructor copies every styled attribute into locals and recycles the array. It then creates
 * the title view and the edit field in that order, because the setters write straight into those
 * children. In single-line mode the field stays ellipsized with no key listener until it gains
 * focus, and returns to that state when focus leaves. The static setText, getValue and
 * setTextWatcher take data-binding callback types and act on the inner field.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.BaseKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlatra.base.R;
import com.lanlatra.base.util.SoftKeyBoardUtils;
import com.lanlatra.base.util.SystemUtil;

import java.util.Objects;

public class EditItemView extends LinearLayout {
    /**
     * Label on the start side; its text, size, colour, weight and icon go through the setTitle*
     * methods.
     */
    private final CustomizeTextView titleView;
    /**
     * Assigned only after the super constructor returns, so it is null while LinearLayout's own
     * constructor runs; getHint and setOnClickListener check for that.
     */
    private final CustomizeEditView editView;

    public EditItemView(Context context) {
        this(context, null);
    }

    public EditItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 图标的默认宽高
        int iconDefSize = SystemUtil.dp2px(16);
        // 初始化自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EditItemView);
        // 左边文本的字符串
        String titleText = array.getString(R.styleable.EditItemView_edit_title);
        // 左边文本的大小
        int titleSize = array.getDimensionPixelSize(R.styleable.EditItemView_edit_titleSize,
                SystemUtil.sp2px(15));
        // 左边文本的颜色
        int titleColor = array.getColor(R.styleable.EditItemView_edit_titleColor,
                Color.parseColor("#1a1a1a"));
        // 左边文本的宽度
        int titleWidth = array.getDimensionPixelOffset(R.styleable.EditItemView_edit_titleWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 左边控件图标
        Drawable titleIcon = array.getDrawable(R.styleable.EditItemView_edit_titleIcon);
        // 左边控件图标大小
        int titleIconSize = array.getDimensionPixelOffset(
                R.styleable.EditItemView_edit_titleIconSize, -1);

        // 左边控件图标宽度
        int titleIconWidth = array.getDimensionPixelOffset(
                R.styleable.EditItemView_edit_titleIconWidth, iconDefSize);

        // 左边控件图标高度
        int titleIconHeight = array.getDimensionPixelOffset(
                R.styleable.EditItemView_edit_titleIconHeight, iconDefSize);

        // 左边控件图标文本间距
        int titleIconPadding = array.getDimensionPixelOffset(
                R.styleable.EditItemView_edit_titleIconPadding, SystemUtil.dp2px(3));
        // 左边文字是否加粗
        boolean titleBold = array.getBoolean(R.styleable.EditItemView_edit_titleBold, false);
        // 编辑文本提示
        String hint = array.getString(R.styleable.EditItemView_android_hint);
        // 编辑文本字符串
        String text = array.getString(R.styleable.EditItemView_android_text);

        // 编辑文本大小
        int textSize = array.getDimensionPixelSize(R.styleable.EditItemView_android_textSize,
                SystemUtil.sp2px(15));

        // 编辑文本颜色
        int textColor = array.getColor(R.styleable.EditItemView_android_textColor,
                Color.parseColor("#333333"));

        // 编辑文本输入类型
        int inputType = array.getInt(R.styleable.EditItemView_android_inputType, 0);

        // 编辑文本的最大长度
        int maxLength = array.getInteger(R.styleable.EditItemView_android_maxLength, -1);

        // 编辑文本是否可编辑
        boolean editable = array.getBoolean(R.styleable.EditItemView_edit_editable, true);

        // 右边图标大小
        int rightIconSize = array.getDimensionPixelSize(R.styleable.EditItemView_edit_rightIconSize,
                SystemUtil.dp2px(20));
        // 右边间距
        int rightPadding = array.getDimensionPixelSize(R.styleable.EditItemView_edit_rightPadding,
                -1);

        // 左边间距
        int leftPadding = array.getDimensionPixelSize(R.styleable.EditItemView_edit_leftPadding, -1);

        // 中间间距
        int margin = (int) array.getDimension(R.styleable.EditItemView_edit_margin, -1);

        // 是否单行
        boolean singleLine = array.getBoolean(R.styleable.EditItemView_android_singleLine, true);

        // 1 means left-aligned text and any other value right-aligned, as decided in
        // setEditGravity; an absent attribute gives 1.
        int editGravity = array.getInt(R.styleable.EditItemView_edit_gravity, 1);
        Drawable rightIcon = array.getDrawable(R.styleable.EditItemView_edit_rightIcon);
        Drawable editBackground = array.getDrawable(R.styleable.EditItemView_edit_background);
        // All attribute values were copied into locals above, so the array can be returned before
        // any child is built.
        array.recycle();

        // Picks up a minimum height given to this layout, for example through android:minHeight,
        // and passes it on to the edit field below.
        int miniHeight = getMinimumHeight();
        setMinimumHeight(miniHeight);

        titleView = new CustomizeTextView(context);
        titleView.setCompoundDrawablePadding(3);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The icon-to-text gap from the attribute (3dp unless set) replaces the value set on the
        // line before.
        titleView.setCompoundDrawablePadding(titleIconPadding);
        setTitle(titleText);
        // The attribute arrives in pixels, so it goes through SystemUtil.px2sp before setTitleSize
        // hands it to the title's setTextSize.
        setTitleSize(SystemUtil.px2sp(titleSize));
        setTitleColor(titleColor);
        setTitleBold(titleBold);

        // A single titleIconSize, with -1 meaning absent, overrides the separate width and height.
        // With only titleIconWidth set to 24dp, the icon is 24dp wide and 16dp high by default.
        if (titleIconSize != -1) {
            setTitleIconSize(titleIconSize, titleIconSize);
        } else {
            setTitleIconSize(titleIconWidth, titleIconHeight);
        }

        setTitleIcon(titleIcon);
        LayoutParams titleViewParams = new LayoutParams(titleWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // getOrientation already reflects android:orientation, read by the LinearLayout
        // constructor. Stacked vertically, the title gets a 10dp gap below it unless edit_margin
        // is set; side by side, the gap is an end margin of 0 by default.
        if (getOrientation() == VERTICAL) {
            titleViewParams.bottomMargin = margin == -1 ? SystemUtil.dp2px(10) : margin;
        } else {
            titleViewParams.setMarginEnd(margin == -1 ? 0 : margin);
        }

        addView(titleView, titleViewParams);
        // Created after the title is added, so the title comes first in the row or column.
        editView = new CustomizeEditView(context);
        editView.setMinimumHeight(miniHeight);
        int defPadding = SystemUtil.dp2px(12);
        // Start and end padding fall back to 12dp when their attributes are absent (-1). Top and
        // bottom padding are zero, so the height comes from the text or the minimum height.
        editView.setPadding(leftPadding == -1 ? defPadding : leftPadding,
                0,
                rightPadding == -1 ? defPadding : rightPadding,
                0);
        editView.setCompoundDrawablePadding(6);
        editView.setHintTextColor(ContextCompat.getColor(context, R.color.hintColor));
        // These setters use editView, so they can only run after it has been created.
        setText(text);
        setTextSize(SystemUtil.px2sp(textSize));
        setTextColor(textColor);
        setEditGravity(editGravity);
        setEditBackground(editBackground);
        setHint(hint);
        setRightIconSize(rightIconSize);
        setRightIcon(rightIcon);

        // Only a false value calls setEditable, so an editable field keeps the focus settings
        // EditText starts with.
        if (!editable) {
            setEditable(false);
        }

        // -1 means no limit; any other value replaces the field's filters with one length filter.
        if (maxLength != -1) {
            setMaxLength(maxLength);
        }

        // MATCH_PARENT makes the field take the rest of a horizontal row, or the full width of a
        // vertical column.
        addView(editView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // The inputType attribute reaches the field only through this listener, which is attached
        // while a single-line editable field has focus; 0 (attribute absent) maps to plain text.
        KeyListener listener = new BaseKeyListener() {
            @Override
            public int getInputType() {
                return inputType == 0 ? InputType.TYPE_CLASS_TEXT : inputType;
            }
        };

        // 是否设置单行
        if (singleLine) {
            // Starts ellipsized at the end with no key listener, so long text shows a trailing
            // ellipsis while it is not being edited.
            setEnd();
            if (editable) {
                editView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        // Posted 50 ms later so it runs after the focus change has been handled,
                        // leaving the caret after the last character; getText is read at that
                        // moment.
                        postDelayed(() -> editView.setSelection(getText().length(),
                                getText().length()), 50);
                        // Drops the ellipsis and reattaches the key listener so the full text can
                        // be edited while focused.
                        editView.setEllipsize(null);
                        editView.setKeyListener(listener);
                        SoftKeyBoardUtils.showSoftInput(getContext(), editView);
                    } else {
                        // On losing focus, the field goes back to the ellipsized, listener-less
                        // state.
                        setEnd();
                    }
                });
            } else {
                setEnd();
            }
        }
        // With singleLine false, none of the focus handling above is installed and the key
        // listener stays as EditText sets it.
        editView.setSingleLine(singleLine);
    }

    /**
     * Turns focus on or off for both touch and keyboard. The long-click listener returns true, so
     * long presses on the field are consumed whichever value is passed.
     */
    public void setEditable(boolean editable) {
        editView.setFocusableInTouchMode(editable);
        editView.setFocusable(editable);
        editView.setOnLongClickListener(v -> true);
    }

    /**
     * Uses the paint's fake-bold flag instead of a bold typeface, so it applies to whatever
     * typeface the title has.
     */
    public void setTitleBold(boolean bold) {
        TextPaint paint = titleView.getPaint();
        paint.setFakeBoldText(bold);
    }

    /**
     * Shared by the constructor and the focus listener to put the field in its unfocused
     * single-line state.
     */
    private void setEnd() {
        editView.setEllipsize(TextUtils.TruncateAt.END);
        editView.setKeyListener(null);
    }

    /**
     * Null, empty and the literal strings "null" and "NULL" all show as an empty title; other case
     * mixes such as "Null" are shown as given.
     */
    public void setTitle(String title) {
        title = TextUtils.isEmpty(title) ? "" : title;
        if ("null".equals(title) || "NULL".equals(title)) {
            title = "";
        }
        titleView.setText(title);
    }

    /**
     * Resolves the resource and goes through the String overload, so the same null handling
     * applies.
     */
    public void setTitle(int stringId) {
        setTitle(getContext().getString(stringId));
    }

    /**
     * The value goes to the title's setTextSize unchanged; the constructor converts it with px2sp
     * first.
     */
    public void setTitleSize(int Size) {
        titleView.setTextSize(Size);
    }

    public void setTitleColor(int Color) {
        titleView.setTextColor(Color);
    }

    public void setTitleIcon(Drawable drawable) {
        titleView.setStartDrawable(drawable);
    }

    public void setTitleIconSize(int w, int h) {
        titleView.setStartDrawableSize(w, h);
    }

    /**
     * Same filtering as setTitle: null, empty, "null" and "NULL" leave the field empty.
     */
    public void setText(String text) {
        text = TextUtils.isEmpty(text) ? "" : text;
        if ("null".equals(text) || "NULL".equals(text)) {
            text = "";
        }
        editView.setText(text);
    }

    /**
     * Sets the resource text directly, without the "null" filtering of the String overload.
     */
    public void setText(int resId) {
        editView.setText(resId);
    }

    /**
     * Throws NullPointerException if the field's Editable is null; otherwise returns its current
     * text as a String.
     */
    public String getText() {
        return Objects.requireNonNull(editView.getText()).toString();
    }

    public void setHint(int resId) {
        editView.setHint(getContext().getString(resId));
    }

    public void setHint(String hint) {
        editView.setHint(hint);
    }

    public String getHint() {
        // Returns "" before editView is assigned or when no hint is set, so callers never get
        // null.
        return editView == null || editView.getHint() == null ? "" : editView.getHint().toString();
    }

    /**
     * The end icon is kept square: the one size is used as both width and height.
     */
    public void setRightIconSize(int size) {
        editView.setEndDrawableSize(size, size);
    }

    public void setRightIcon(Drawable drawable) {
        if (drawable == null) {
            editView.setEndDrawable(null);
        } else {
            editView.setEndDrawable(drawable);
        }
    }

    public void setTextSize(int Size) {
        editView.setTextSize(Size);
    }

    public void setTextColor(int Color) {
        editView.setTextColor(Color);
    }

    public void setEditBackground(Drawable drawable) {
        editView.setBackground(drawable);
    }

    /**
     * Replaces any filters already on the field with this single length filter.
     */
    public void setMaxLength(int length) {
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        editView.setFilters(filters);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to both children so each one shows its own enabled or disabled look.
        super.setEnabled(enabled);
        editView.setEnabled(enabled);
        titleView.setEnabled(enabled);
    }

    public void setEditGravity(int editGravity) {
        // 1 aligns the text to the left edge and any other value to the right; both keep it
        // vertically centred.
        if (editGravity == 1) {
            editView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else {
            editView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The same listener goes on the container and on the edit field, so taps on either reach
        // it. The null check covers calls made from LinearLayout's constructor, before editView
        // exists.
        super.setOnClickListener(l);
        if (editView != null) {
            editView.setOnClickListener(l);
        }
    }

    /**
     * Returns early when the new text equals the current text ignoring case, so a value written
     * back from the binding does not reset the field. For example, "ABC" arriving while the field
     * holds "abc" leaves "abc" shown. Null is treated as "".
     */
    public static void setText(EditItemView view, String text) {
        if (view != null) {
            String oldText = view.getText() == null ? "" : view.getText();
            text = text == null ? "" : text;
            if (oldText.equalsIgnoreCase(text)) {
                return;
            }
            view.setText(text);
        }
    }

    /**
     * Reads the current field text; view must not be null.
     */
    public static String getValue(EditItemView view) {
        return view.getText();
    }

    public static void setTextWatcher(EditItemView view, TextViewBindingAdapter.BeforeTextChanged before,
                                      TextViewBindingAdapter.OnTextChanged on,
                                      TextViewBindingAdapter.AfterTextChanged after,
                                      final InverseBindingListener valueAttrChanged) {
        // Forwards each of the three callbacks when given and, on every text change, calls
        // valueAttrChanged so the binding learns the value changed.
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
        // trackListener stores newValue in a view tag and returns the watcher stored there before.
        // That watcher is removed, so repeated calls leave only one watcher from this method on
        // the field.
        final TextWatcher oldValue = ListenerUtil.trackListener(view, newValue, androidx.databinding.library.baseAdapters.R.id.textWatcher);
        if (oldValue != null) {
            view.getEditView().removeTextChangedListener(oldValue);
        }
        view.getEditView().addTextChangedListener(newValue);
    }

    /**
     * Exposes the inner field; setTextWatcher attaches its watchers through it.
     */
    public EditText getEditView() {
        return editView;
    }
}
