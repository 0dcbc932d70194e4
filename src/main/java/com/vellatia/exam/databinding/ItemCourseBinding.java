/*
 * Declares the typed view handles of the item_course layout (an icon and two text views) and the
 * static ways to get a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_course. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). bind wraps a view that was already inflated
 * from that layout instead of creating a new one.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

public abstract class ItemCourseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemCourseIcon;

  @NonNull
  public final AppCompatTextView itemCourseStatus;

  @NonNull
  public final AppCompatTextView itemCourseTitle;

  /**
   * Subclasses pass in the views they found in the layout; the fields are final, so they stay
   * fixed for the life of the binding.
   */
  protected ItemCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemCourseIcon, AppCompatTextView itemCourseStatus,
      AppCompatTextView itemCourseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCourseIcon = itemCourseIcon;
    this.itemCourseStatus = itemCourseStatus;
    this.itemCourseTitle = itemCourseTitle;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the new root to parent; false uses parent only to build the root's
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, parent, attachToParent, component);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the root is returned detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, null, false, component);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from item_course.
    return (ItemCourseBinding)bind(component, view, R.layout.item_course);
  }
}
