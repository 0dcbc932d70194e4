/*
 * Declares the account-deletion layout's acceptLogout button, its reasonGroup list and its step
 * value, with static ways to get a binding for the layout. Each inflate overload ends in
 * inflateInternal with R.layout.activity_logout_account, and the overloads without a component
 * pass DataBindingUtil's default one. bind wraps a view already inflated from that layout. The
 * subclass's setStep stores mStep, flags it dirty and schedules the rebind that applies it.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_logout_account. step (1 = choose a reason, 2 = confirm)
 * picks which part of the page shows and the label of acceptLogout.
 */
public abstract class ActivityLogoutAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView acceptLogout;

  @NonNull
  public final RecyclerView reasonGroup;

  /**
   * Read back through getStep and written only by the subclass's setStep, so assigning it directly
   * changes no view.
   */
  @Bindable
  protected int mStep;

  protected ActivityLogoutAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView acceptLogout, RecyclerView reasonGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptLogout = acceptLogout;
    this.reasonGroup = reasonGroup;
  }

  public abstract void setStep(int step);

  public int getStep() {
    return mStep;
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false gives the same result as inflate(inflater).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLogoutAccountBinding>inflateInternal(inflater, R.layout.activity_logout_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLogoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityLogoutAccountBinding>inflateInternal(inflater, R.layout.activity_logout_account, null, false, component);
  }

  public static ActivityLogoutAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLogoutAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLogoutAccountBinding)bind(component, view, R.layout.activity_logout_account);
  }
}
