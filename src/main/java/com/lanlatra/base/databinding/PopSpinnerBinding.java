/*
 * Gives typed access to the two views of the pop_spinner layout, a LinearLayout and a
 * RecyclerView, plus static ways to obtain a binding for it. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.pop_spinner. bind wraps a view inflated elsewhere.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies both views to the protected constructor.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.R;

/**
 * Binding for pop_spinner: the list of SpinnerWindow inside a layout that fills the popup.
 */
public abstract class PopSpinnerBinding extends ViewDataBinding {
  /**
   * Holds the spinnerLayout view passed to the constructor; changes to its size or padding affect
   * the whole popup content.
   */
  @NonNull
  public final LinearLayout spinnerLayout;

  /**
   * The list view; adapters and layout managers are set on it by the code that uses this binding.
   */
  @NonNull
  public final RecyclerView spinnerRec;

  /**
   * Both views come from the subclass constructor and are stored once; the fields are final.
   */
  protected PopSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout spinnerLayout, RecyclerView spinnerRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinnerLayout = spinnerLayout;
    this.spinnerRec = spinnerRec;
  }

  /**
   * attachToRoot true adds the view to root; false means root only supplies layout parameters, and
   * root may be null.
   */
  @NonNull
  public static PopSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopSpinnerBinding>inflateInternal(inflater, R.layout.pop_spinner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view gets no container layout parameters.
   */
  @NonNull
  public static PopSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopSpinnerBinding>inflateInternal(inflater, R.layout.pop_spinner, null, false, component);
  }

  /**
   * Finds the binding by the pop_spinner layout id and casts it to this type.
   */
  public static PopSpinnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopSpinnerBinding)bind(component, view, R.layout.pop_spinner);
  }
}
