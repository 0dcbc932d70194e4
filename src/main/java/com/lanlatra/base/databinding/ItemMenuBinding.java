/*
 * Typed holder for item_menu, whose only view, a CustomizeTextView, is the root. The inflate and
 * bind overloads go through ViewDataBinding with R.layout.item_menu and return ItemMenuBindingImpl
 * as this type, using DataBindingUtil's default component when none is given.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.R;
import com.lanlatra.base.widget.CustomizeTextView;

/**
 * Binding for one DropMenu row; the row is the text view itself.
 */
public abstract class ItemMenuBinding extends ViewDataBinding {
  @NonNull
  public final CustomizeTextView itemMenuText;

  /**
   * itemMenuText is the root view itself, taken from slot 0 of the mapped bindings.
   */
  protected ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomizeTextView itemMenuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMenuText = itemMenuText;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the row's parent with attachToRoot false lets the parent's layout params apply
    // without adding the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMenuBinding>inflateInternal(inflater, R.layout.item_menu, null, false, component);
  }

  public static ItemMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_menu layout, because the binding is
    // made for that layout id.
    return (ItemMenuBinding)bind(component, view, R.layout.item_menu);
  }
}
