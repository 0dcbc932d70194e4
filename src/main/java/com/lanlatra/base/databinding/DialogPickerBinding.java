/*
 * Typed holder for the nine views of dialog_picker: a title layout, two cancel/confirm pairs (top
 * and bottom), the title text, the PickerRecyclerView wheel and the bottom layout. The inflate
 * overloads reach ViewDataBinding.inflateInternal with R.layout.dialog_picker, and bind wraps an
 * already inflated view; both return DialogPickerBindingImpl typed as this class, taking
 * DataBindingUtil's default component when none is given. The class has no variables, only view
 * references.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.R;
import com.lanlatra.base.widget.recycler.PickerRecyclerView;

/**
 * Binding for dialog_picker: the wheel of Picker with a title row and a bottom button row.
 */
public abstract class DialogPickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final LinearLayout llDialogBottom;

  @NonNull
  public final AppCompatTextView pickerBottomCancel;

  @NonNull
  public final AppCompatTextView pickerBottomConfirm;

  @NonNull
  public final PickerRecyclerView pickerRec;

  @NonNull
  public final AppCompatTextView pickerTitle;

  @NonNull
  public final LinearLayout pickerTitleLayout;

  @NonNull
  public final AppCompatTextView pickerTopCancel;

  @NonNull
  public final AppCompatTextView pickerTopConfirm;

  /**
   * Parameters follow alphabetical field order; DialogPickerBindingImpl supplies llDialog from
   * slot 0, the root, and each of the others from the slot sViewsWithIds gives its id, so both
   * lists must change together.
   */
  protected DialogPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDialog, LinearLayout llDialogBottom, AppCompatTextView pickerBottomCancel,
      AppCompatTextView pickerBottomConfirm, PickerRecyclerView pickerRec,
      AppCompatTextView pickerTitle, LinearLayout pickerTitleLayout,
      AppCompatTextView pickerTopCancel, AppCompatTextView pickerTopConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDialog = llDialog;
    this.llDialogBottom = llDialogBottom;
    this.pickerBottomCancel = pickerBottomCancel;
    this.pickerBottomConfirm = pickerBottomConfirm;
    this.pickerRec = pickerRec;
    this.pickerTitle = pickerTitle;
    this.pickerTitleLayout = pickerTitleLayout;
    this.pickerTopCancel = pickerTopCancel;
    this.pickerTopConfirm = pickerTopConfirm;
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component set on DataBindingUtil as default, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the caller places the root view, and no parent's layout params
    // are applied.
    return ViewDataBinding.<DialogPickerBinding>inflateInternal(inflater, R.layout.dialog_picker, null, false, component);
  }

  public static DialogPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a dialog_picker layout, because the binding is
    // made for that layout id.
    return (DialogPickerBinding)bind(component, view, R.layout.dialog_picker);
  }
}
