/*
 * Declares the typed view handles of the item_course_horizon layout (a description text, an icon
 * and a title) plus static factories for the binding. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.item_course_horizon. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). bind attaches a binding to a view that was already
 * inflated from that layout.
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

public abstract class ItemCourseHorizonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemCourseDescribe;

  @NonNull
  public final AppCompatImageView itemCourseIcon;

  @NonNull
  public final AppCompatTextView itemCourseTitle;

  /**
   * _localFieldCount is passed on to ViewDataBinding and sets how many observable slots a subclass
   * can register.
   */
  protected ItemCourseHorizonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemCourseDescribe, AppCompatImageView itemCourseIcon,
      AppCompatTextView itemCourseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCourseDescribe = itemCourseDescribe;
    this.itemCourseIcon = itemCourseIcon;
    this.itemCourseTitle = itemCourseTitle;
  }

  @NonNull
  public static ItemCourseHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent; false uses parent only to build the root's
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseHorizonBinding>inflateInternal(inflater, R.layout.item_course_horizon, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCourseHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the root is returned detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ItemCourseHorizonBinding>inflateInternal(inflater, R.layout.item_course_horizon, null, false, component);
  }

  @NonNull
  public static ItemCourseHorizonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseHorizonBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from item_course_horizon.
    return (ItemCourseHorizonBinding)bind(component, view, R.layout.item_course_horizon);
  }
}
