/*
 * Holds the single view reference for item_title_order and static factories that inflate or bind
 * that layout, routing through DataBindingUtil's default component to the ViewDataBinding helpers.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.widget.CustomizeTextView;
import com.vellatia.exam.R;

public abstract class ItemTitleOrderBinding extends ViewDataBinding {
  public final CustomizeTextView itemTitleOrderText;

  /**
   * The one view is passed in by a subclass and stored unchanged in the final field.
   */
  protected ItemTitleOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomizeTextView itemTitleOrderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitleOrderText = itemTitleOrderText;
  }

  public static ItemTitleOrderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleOrderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ItemTitleOrderBinding>inflateInternal(inflater, R.layout.item_title_order, root, attachToRoot, component);
  }

  public static ItemTitleOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleOrderBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root itself.
    return ViewDataBinding.<ItemTitleOrderBinding>inflateInternal(inflater, R.layout.item_title_order, null, false, component);
  }

  public static ItemTitleOrderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleOrderBinding bind(View view, Object component) {
    // Binds a view already inflated from item_title_order and casts the result.
    return (ItemTitleOrderBinding)bind(component, view, R.layout.item_title_order);
  }
}
