/*
 * Declares the typed holder for item_icon_enter: an image view and a text view, with no bound
 * variables. The inflate overloads hand the layout id to the data binding library, which inflates
 * it and builds the concrete subclass; bind instead wraps a root that is already inflated. Either
 * way the two views reach the protected constructor.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

/**
 * Binding base class for the item_icon_enter layout, exposing its icon and title views.
 */
public abstract class ItemIconEnterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final AppCompatTextView itemText;

  /**
   * The two views have different types, so passing them in the wrong order fails to compile.
   */
  protected ItemIconEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itemIcon, AppCompatTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @NonNull
  public static ItemIconEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, or null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIconEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIconEnterBinding>inflateInternal(inflater, R.layout.item_icon_enter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIconEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemIconEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout attributes from the layout file are not turned into
    // layout parameters until it is added to a parent.
    return ViewDataBinding.<ItemIconEnterBinding>inflateInternal(inflater, R.layout.item_icon_enter, null, false, component);
  }

  public static ItemIconEnterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIconEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_icon_enter layout, or the cast fails.
    return (ItemIconEnterBinding)bind(component, view, R.layout.item_icon_enter);
  }
}
