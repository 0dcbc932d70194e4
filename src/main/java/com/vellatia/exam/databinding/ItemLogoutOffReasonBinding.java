/*
 * Declares the typed holder for item_logout_off_reason: one editable text field exposed directly
 * and two bindable values, a LogoutOffReasonBean and a primitive selection flag. Both setters are
 * abstract, left for the concrete subclass to fill in, while the getters return the protected
 * fields as last stored. Instances come from the inflate overloads, which pass the layout id to
 * the data binding library, or from bind on an already inflated root.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.LogoutOffReasonBean;

/**
 * Binding base class for the item_logout_off_reason layout: one account-cancel reason, its
 * selected mark and the free-text input shown for the "other" reason.
 */
public abstract class ItemLogoutOffReasonBinding extends ViewDataBinding {
  @Bindable
  protected LogoutOffReasonBean mData;

  /**
   * Primitive, so it is false until set and can never be null, unlike mData.
   */
  @Bindable
  protected boolean mIsSelect;

  @NonNull
  public final AppCompatEditText itemLogoutReason;

  /**
   * Only the edit text is passed up; _localFieldCount tells the base how many observable fields
   * the subclass will watch.
   */
  protected ItemLogoutOffReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText itemLogoutReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLogoutReason = itemLogoutReason;
  }

  public abstract void setData(@Nullable LogoutOffReasonBean data);

  @Nullable
  public LogoutOffReasonBean getData() {
    return mData;
  }

  /**
   * Takes a primitive, so callers holding a Boolean must unbox it first, and unboxing a null would
   * throw.
   */
  public abstract void setIsSelect(boolean isSelect);

  public boolean getIsSelect() {
    return mIsSelect;
  }

  @NonNull
  public static ItemLogoutOffReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLogoutOffReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLogoutOffReasonBinding>inflateInternal(inflater, R.layout.item_logout_off_reason, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLogoutOffReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLogoutOffReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the root detached; the caller must add it to a parent.
    return ViewDataBinding.<ItemLogoutOffReasonBinding>inflateInternal(inflater, R.layout.item_logout_off_reason, null, false, component);
  }

  public static ItemLogoutOffReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLogoutOffReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_logout_off_reason layout, or the cast fails.
    return (ItemLogoutOffReasonBinding)bind(component, view, R.layout.item_logout_off_reason);
  }
}
