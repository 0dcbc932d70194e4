/*
 * Combines a text field and an eye icon from the view_password layout into one horizontal view for
 * password entry. The constructor copies the standard android text attributes from XML onto the
 * inner field. Tapping the icon toggles the text between masked and plain. Accessors expose the
 * field's text, hint and watcher hook, plus the icon itself.
 */
package com.lanlatra.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.util.SystemUtil;

public class PasswordView extends LinearLayout {
    private final ClearEditView passwordEdit;
    private final AppCompatImageView imageView;

    private boolean showPassword;
    public PasswordView(Context context) {
        this(context,null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        String hint = array.getString(R.styleable.PasswordView_android_hint);
        // getDimension already returns pixels, which is why COMPLEX_UNIT_PX is used below, so the
        // size is not scaled twice. The fallback is 14sp.
        int size = (int) array.getDimension(R.styleable.PasswordView_android_textSize, SystemUtil.sp2px(14));
        int textColor = array.getColor(R.styleable.PasswordView_android_textColor, ContextCompat.getColor(context,R.color.textColor));
        int hintColor = array.getColor(R.styleable.PasswordView_android_textColorHint, ContextCompat.getColor(context, R.color.hintColor));
        // -1 here, and 0 for the input type, are sentinels checked below. They mean no length
        // limit and no override of the layout's input type.
        int maxLength = array.getInt(R.styleable.PasswordView_android_maxLength, -1);
        int maxLine = array.getInt(R.styleable.PasswordView_android_maxLines, 1);
        int inputType = array.getInt(R.styleable.PasswordView_android_inputType, 0);

        setOrientation(HORIZONTAL);

        array.recycle();

        // Attaches the layout's children directly to this view, so findViewById on the result
        // finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_password, this, true);
        passwordEdit = view.findViewById(R.id.passwordEdit);
        passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
        passwordEdit.setTextColor(textColor);
        passwordEdit.setMaxLines(maxLine);
        passwordEdit.setHint(hint);
        passwordEdit.setHintTextColor(hintColor);


        if(inputType!=0) {
            passwordEdit.setInputType(inputType);
        }

        if(maxLength!=-1) {
            // Replaces any filters already on the field with this single length limit.
            passwordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        imageView = view.findViewById(R.id.passwordShow);
        imageView.setImageResource(R.drawable.edit_visible);
        imageView.setOnClickListener(v->setShowPassword());
    }

    /**
     * showPassword starts false, so the first tap reveals the text and swaps the icon to
     * edit_gone, and the next tap masks it again. The cursor is moved to the end of the text so
     * typing continues there.
     */
    private void setShowPassword() {
        if(showPassword) {
            showPassword=false;
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            showPassword=true;
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        if(passwordEdit.getText()!=null) {
            passwordEdit.setSelection(passwordEdit.getText().length());
        }

        if(showPassword) {
            imageView.setImageResource(R.drawable.edit_gone);
        }else {
            imageView.setImageResource(R.drawable.edit_visible);
        }
    }

    public Editable getText(){
        return passwordEdit.getText();
    }

    public CharSequence getHint() {
        return passwordEdit.getHint();
    }


    public void addTextChangedListener(TextWatcher watcher) {
        passwordEdit.addTextChangedListener(watcher);
    }

    public AppCompatImageView getImageView() {
        return imageView;
    }
}
