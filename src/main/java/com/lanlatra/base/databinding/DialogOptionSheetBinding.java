/*
 * Typed holder for the dialog_option_sheet views plus one bindable variable, showFull. The static
 * inflate and bind overloads create the layout or wrap an existing view through ViewDataBinding
 * with R.layout.dialog_option_sheet, returning DialogOptionSheetBindingImpl as this type; those
 * without a component use DataBindingUtil's default one. showFull is written through the abstract
 * setter so the concrete class can mark it dirty and rebind.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;

/**
 * Binding for dialog_option_sheet: the option list and the cancel button of OptionSheetDialog.
 */
public abstract class DialogOptionSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView optionCancel;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final RecyclerView optionRec;

  @NonNull
  public final AppCompatTextView optionTitle;

  /**
   * True gives the sheet a background behind the gap between list and cancel button; null is
   * taken as false.
   */
  @Bindable
  protected Boolean mShowFull;

  /**
   * Views arrive in alphabetical order of their names; DialogOptionSheetBindingImpl picks each
   * from the slot sViewsWithIds gave its id, so the two lists must stay matched.
   */
  protected DialogOptionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView optionCancel, LinearLayout optionLayout, RecyclerView optionRec,
      AppCompatTextView optionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionCancel = optionCancel;
    this.optionLayout = optionLayout;
    this.optionRec = optionRec;
    this.optionTitle = optionTitle;
  }

  /**
   * Implemented in DialogOptionSheetBindingImpl, which also notifies BR.showFull and schedules a
   * rebind; writing mShowFull directly would skip both.
   */
  public abstract void setShowFull(@Nullable Boolean showFull);

  /**
   * Returns the stored Boolean unchanged, so it is null until setShowFull is first called.
   */
  @Nullable
  public Boolean getShowFull() {
    return mShowFull;
  }

  @NonNull
  public static DialogOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOptionSheetBinding>inflateInternal(inflater, R.layout.dialog_option_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOptionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOptionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself
    // and no parent's layout params apply.
    return ViewDataBinding.<DialogOptionSheetBinding>inflateInternal(inflater, R.layout.dialog_option_sheet, null, false, component);
  }

  public static DialogOptionSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOptionSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOptionSheetBinding)bind(component, view, R.layout.dialog_option_sheet);
  }
}
