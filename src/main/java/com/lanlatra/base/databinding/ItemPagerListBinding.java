/*
 * Gives typed access to the RecyclerView of the item_pager_list layout, plus static ways to get a
 * binding for it. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.item_pager_list. bind instead wraps a view that is already inflated. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;

/**
 * Binding for one pager page holding a list; the page is the list itself.
 */
public abstract class ItemPagerListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass mapped, and final afterwards.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  protected ItemPagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRecyclerView = itemRecyclerView;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * parameters, and it may be null.
   */
  @NonNull
  public static ItemPagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPagerListBinding>inflateInternal(inflater, R.layout.item_pager_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view gets no layout parameters until a container adds it.
   */
  @NonNull
  public static ItemPagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPagerListBinding>inflateInternal(inflater, R.layout.item_pager_list, null, false, component);
  }

  /**
   * For a view inflated elsewhere; the result is looked up by the item_pager_list layout id and
   * cast to this type.
   */
  public static ItemPagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPagerListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPagerListBinding)bind(component, view, R.layout.item_pager_list);
  }
}
