/*
 * Typed holder for the six views of the dialog_custom layout, plus the static factories that
 * create it. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_custom, and bind goes through ViewDataBinding's bind with the same layout id, so
 * callers get the concrete DialogCustomBindingImpl typed as this class. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.R;

/**
 * Binding for dialog_custom: the box of CustomDialog with title, message, input box and two
 * buttons.
 */
public abstract class DialogCustomBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText dialogEdit;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final AppCompatTextView dialogMessage;

  @NonNull
  public final AppCompatTextView dialogNegative;

  @NonNull
  public final AppCompatTextView dialogPositive;

  @NonNull
  public final AppCompatTextView dialogTitle;

  /**
   * Parameters follow the field names in alphabetical order, not the layout order;
   * DialogCustomBindingImpl passes each view from the slot sViewsWithIds gave its id, so a new
   * view needs a matching parameter here and there.
   */
  protected DialogCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText dialogEdit, LinearLayout dialogLayout, AppCompatTextView dialogMessage,
      AppCompatTextView dialogNegative, AppCompatTextView dialogPositive,
      AppCompatTextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogEdit = dialogEdit;
    this.dialogLayout = dialogLayout;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the layout with no parent and without attaching it, so no parent's layout params are
    // applied and the caller places the root view itself.
    return ViewDataBinding.<DialogCustomBinding>inflateInternal(inflater, R.layout.dialog_custom, null, false, component);
  }

  public static DialogCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated dialog_custom layout, since the binding is
    // created for that layout id.
    return (DialogCustomBinding)bind(component, view, R.layout.dialog_custom);
  }
}
