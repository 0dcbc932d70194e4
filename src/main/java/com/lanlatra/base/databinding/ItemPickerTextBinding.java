/*
 * Gives typed access to the text view of the item_picker_text layout, plus static ways to obtain a
 * binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_picker_text. bind wraps a view that was inflated elsewhere. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() on to the component form.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.R;

/**
 * Binding for one picker wheel item; the item is the text view itself.
 */
public abstract class ItemPickerTextBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass constructor's mapped view and never reassigned.
   */
  @NonNull
  public final AppCompatTextView itemPickerText;

  protected ItemPickerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemPickerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPickerText = itemPickerText;
  }

  /**
   * attachToRoot true adds the view to root; false lets root only supply layout parameters, and
   * root may be null.
   */
  @NonNull
  public static ItemPickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickerTextBinding>inflateInternal(inflater, R.layout.item_picker_text, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters come only when a container adds the view.
   */
  @NonNull
  public static ItemPickerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPickerTextBinding>inflateInternal(inflater, R.layout.item_picker_text, null, false, component);
  }

  /**
   * The binding is found by the item_picker_text layout id and cast to this type.
   */
  public static ItemPickerTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickerTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPickerTextBinding)bind(component, view, R.layout.item_picker_text);
  }
}
