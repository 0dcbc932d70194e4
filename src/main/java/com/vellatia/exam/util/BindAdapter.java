/*
 * Static data-binding adapters that layouts call to set an image URL, text, visibility, tints,
 * text color and single padding sides. The binding library picks a method by attribute name and by
 * the static type of the bound value. The text adapter and the String visibility adapter share
 * isEmpty, so null, "", "null" and "NULL" become blank text or a GONE view. Image loading, Boolean
 * visibility and text color are handed on to GlideUtil and ViewUtil.
 */
package com.vellatia.exam.util;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.BindingAdapter;

import com.lanlatra.base.util.ViewUtil;
import com.google.android.material.button.MaterialButton;
import com.vellatia.exam.glide.GlideUtil;

public class BindAdapter {

    /**
     * Literal strings that isEmpty treats as a missing value; only these two spellings match, so
     * "Null" counts as real text.
     */
    private static final String NULLS = "null";
    private static final String NULL = "NULL";

    /**
     * True for null, "", "null" and "NULL"; anything else counts as present, including
     * whitespace-only text such as " ".
     */
    private static boolean isEmpty(String data) {
        return TextUtils.isEmpty(data) || NULLS.equals(data) || NULL.equals(data);
    }

    /**
     * An ImageView bound to a String in android:src is loaded through GlideUtil with that URL.
     */
    @BindingAdapter("android:src")
    public static void src(ImageView imageView, String url) {
        GlideUtil.loadImage(url, imageView);
    }

    @BindingAdapter("drawableTint")
    public static void drawableTint(AppCompatTextView textView, @ColorInt int color) {
        textView.setCompoundDrawableTintList(ColorStateList.valueOf(color));
    }

    /**
     * Binds only to AppCompatTextView targets; a placeholder such as "null" shows as blank text,
     * not as the word.
     */
    @BindingAdapter("android:text")
    public static void setText(AppCompatTextView textView, String text) {
        textView.setText(isEmpty(text) ? "" : text);
    }

    /**
     * Two adapters share android:visibility: a String expression lands here and a Boolean one in
     * the overload below.
     */
    @BindingAdapter("android:visibility")
    public static void visibility(View view, String text) {
        view.setVisibility(isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @BindingAdapter("android:visibility")
    public static void visibility(View view, Boolean flag) {
        ViewUtil.setVisibility(view, flag);
    }

    @BindingAdapter("textColor")
    public static void textColor(TextView textView, String text) {
        ViewUtil.setTextColor(textView, text);
    }

    /**
     * Each padding adapter sets one side and reads the other three back from the view, so several
     * of them on one view add up instead of overwriting each other.
     */
    @BindingAdapter(value = "paddingTop")
    public static void paddingTop(View view, int value) {
        if (view != null) {
            view.setPadding(view.getPaddingStart(), value, view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    @BindingAdapter(value = "paddingStart")
    public static void paddingStater(View view, int value) {
        if (view != null) {
            view.setPadding(value, view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    @BindingAdapter(value = "paddingEnd")
    public static void paddingEnd(View view, int value) {
        if (view != null) {
            view.setPadding(view.getPaddingStart(), view.getPaddingTop(), value, view.getPaddingBottom());
        }
    }

    @BindingAdapter(value = "paddingBottom")
    public static void paddingBottom(View view, int value) {
        if (view != null) {
            view.setPadding(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), value);
        }
    }

    /**
     * Gives the button background one color for every state; a null view is ignored.
     */
    @BindingAdapter(value = "backgroundTint")
    public static void backgroundTint(MaterialButton view, @ColorInt int color) {
        if (view != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }

}
