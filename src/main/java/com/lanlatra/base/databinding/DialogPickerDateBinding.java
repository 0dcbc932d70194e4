/*
 * Holds typed references to the views of the dialog_picker_date layout plus two nullable Boolean
 * variables, showTime and showSubTitle. The views are a title, a subtitle, a close icon, a cover
 * view, a button and five picker lists for year, month, day, hour and minute. Subclasses supply
 * the setters that store the variables and schedule a rebind, and the getters here return the
 * stored values unchanged. Every static inflate and bind overload ends in a ViewDataBinding call
 * fixed to that one layout, and the shorter overloads fill in the default binding component.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.R;
import com.lanlatra.base.widget.CustomizeTextView;
import com.lanlatra.base.widget.recycler.PickerRecyclerView;

/**
 * Abstract because the variable setters and the binding pass live in the subclass; callers hold
 * this type and reach the views through its final fields.
 */
public abstract class DialogPickerDateBinding extends ViewDataBinding {
  @NonNull
  public final CustomizeTextView pickerDateBt;

  @NonNull
  public final ImageView pickerDateClose;

  @NonNull
  public final View pickerDateCover;

  @NonNull
  public final PickerRecyclerView pickerDateDay;

  @NonNull
  public final PickerRecyclerView pickerDateHour;

  @NonNull
  public final PickerRecyclerView pickerDateMinute;

  @NonNull
  public final PickerRecyclerView pickerDateMonth;

  @NonNull
  public final CustomizeTextView pickerDateSubTitle;

  @NonNull
  public final CustomizeTextView pickerDateTitle;

  @NonNull
  public final PickerRecyclerView pickerDateYear;

  /**
   * Nullable, and null is a real state: the getter returns it as stored, so unboxing the getter
   * result without a null check can throw.
   */
  @Bindable
  protected Boolean mShowTime;

  @Bindable
  protected Boolean mShowSubTitle;

  /**
   * Each view argument is assigned once to its final field; _localFieldCount is passed through so
   * the base class knows how many observable objects the subclass tracks.
   */
  protected DialogPickerDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomizeTextView pickerDateBt, ImageView pickerDateClose, View pickerDateCover,
      PickerRecyclerView pickerDateDay, PickerRecyclerView pickerDateHour,
      PickerRecyclerView pickerDateMinute, PickerRecyclerView pickerDateMonth,
      CustomizeTextView pickerDateSubTitle, CustomizeTextView pickerDateTitle,
      PickerRecyclerView pickerDateYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerDateBt = pickerDateBt;
    this.pickerDateClose = pickerDateClose;
    this.pickerDateCover = pickerDateCover;
    this.pickerDateDay = pickerDateDay;
    this.pickerDateHour = pickerDateHour;
    this.pickerDateMinute = pickerDateMinute;
    this.pickerDateMonth = pickerDateMonth;
    this.pickerDateSubTitle = pickerDateSubTitle;
    this.pickerDateTitle = pickerDateTitle;
    this.pickerDateYear = pickerDateYear;
  }

  /**
   * Implementations store the value and mark it dirty; the views change on the next binding pass,
   * not inside this call.
   */
  public abstract void setShowTime(@Nullable Boolean showTime);

  @Nullable
  public Boolean getShowTime() {
    return mShowTime;
  }

  public abstract void setShowSubTitle(@Nullable Boolean showSubTitle);

  @Nullable
  public Boolean getShowSubTitle() {
    return mShowSubTitle;
  }

  @NonNull
  public static DialogPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated root is added to
    // root at once, with false only root's layout params are used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent ends here, always with the dialog_picker_date layout
    // resource.
    return ViewDataBinding.<DialogPickerDateBinding>inflateInternal(inflater, R.layout.dialog_picker_date, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean no parent layout params are applied and the caller
    // must attach the returned root view itself.
    return ViewDataBinding.<DialogPickerDateBinding>inflateInternal(inflater, R.layout.dialog_picker_date, null, false, component);
  }

  public static DialogPickerDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickerDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already-inflated view instead of inflating; the cast holds only if the view came
    // from the dialog_picker_date layout.
    return (DialogPickerDateBinding)bind(component, view, R.layout.dialog_picker_date);
  }
}
