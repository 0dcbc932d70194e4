/*
 * Gives typed access to the text view of the item_wheel layout, plus static ways to obtain a
 * binding for it. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.item_wheel, directly or by delegation. bind wraps an already inflated view. Versions
 * without a component pass DataBindingUtil.getDefaultComponent().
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
 * Binding for one wheel item; the item is the text view itself.
 */
public abstract class ItemWheelBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the mapped view and never reassigned.
   */
  @NonNull
  public final AppCompatTextView itemWheelText;

  protected ItemWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemWheelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemWheelText = itemWheelText;
  }

  /**
   * attachToRoot true adds the view to root; false means root only supplies layout parameters, and
   * it may be null.
   */
  @NonNull
  public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWheelBinding>inflateInternal(inflater, R.layout.item_wheel, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters arrive only when a container adds the view.
   */
  @NonNull
  public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWheelBinding>inflateInternal(inflater, R.layout.item_wheel, null, false, component);
  }

  /**
   * Finds the binding by the item_wheel layout id and casts it to this type.
   */
  public static ItemWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWheelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWheelBinding)bind(component, view, R.layout.item_wheel);
  }
}
