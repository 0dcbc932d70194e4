/*
 * Gives typed access to the text view of the item_spionner_text layout, plus static ways to obtain
 * a binding for it. Each inflate overload leads to ViewDataBinding.inflateInternal with
 * R.layout.item_spionner_text, some through another overload. bind wraps a view inflated
 * elsewhere. Overloads lacking a component pass DataBindingUtil.getDefaultComponent(). Note that
 * the layout and class keep the spelling spionner while the field is named itemSpinnerText.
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
 * Binding for one spinner row; the row is the text view itself.
 */
public abstract class ItemSpionnerTextBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view the subclass mapped; final from then on.
   */
  @NonNull
  public final AppCompatTextView itemSpinnerText;

  protected ItemSpionnerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemSpinnerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSpinnerText = itemSpinnerText;
  }

  /**
   * attachToRoot true adds the view to root; with false, root only lends layout parameters and may
   * be null.
   */
  @NonNull
  public static ItemSpionnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpionnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpionnerTextBinding>inflateInternal(inflater, R.layout.item_spionner_text, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view has no container layout parameters yet.
   */
  @NonNull
  public static ItemSpionnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpionnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpionnerTextBinding>inflateInternal(inflater, R.layout.item_spionner_text, null, false, component);
  }

  /**
   * Finds the binding by the item_spionner_text layout id and casts it to this type.
   */
  public static ItemSpionnerTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpionnerTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpionnerTextBinding)bind(component, view, R.layout.item_spionner_text);
  }
}
