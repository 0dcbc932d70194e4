/*
 * Gives typed access to the text view of the item_sheet_text layout, plus static ways to obtain a
 * binding for it. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.item_sheet_text, directly or through another overload. bind wraps an already inflated
 * view. The forms without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for one OptionSheetDialog row; the row is the text view itself.
 */
public abstract class ItemSheetTextBinding extends ViewDataBinding {
  /**
   * Filled once by the subclass constructor from the mapped view and never reassigned.
   */
  @NonNull
  public final AppCompatTextView itmSheetText;

  protected ItemSheetTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itmSheetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itmSheetText = itmSheetText;
  }

  /**
   * When attachToRoot is true the view joins root; when false, root only gives layout parameters
   * and may be null.
   */
  @NonNull
  public static ItemSheetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSheetTextBinding>inflateInternal(inflater, R.layout.item_sheet_text, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so layout parameters only come once a container adds the view.
   */
  @NonNull
  public static ItemSheetTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSheetTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSheetTextBinding>inflateInternal(inflater, R.layout.item_sheet_text, null, false, component);
  }

  /**
   * Looks up the binding by the item_sheet_text layout id and casts it to this type.
   */
  public static ItemSheetTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSheetTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSheetTextBinding)bind(component, view, R.layout.item_sheet_text);
  }
}
