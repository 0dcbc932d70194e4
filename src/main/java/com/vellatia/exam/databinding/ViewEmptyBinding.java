/*
 * Declares the image and text of the empty-state view and the static ways to get its binding.
 * inflate creates the layout from an inflater and bind wraps an existing root; both resolve
 * R.layout.view_empty to the concrete class, using the default component when none is passed.
 * Callers work with the two public fields directly, since the binding has no variables.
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
 * Binding base class for the view_empty layout, exposing its image and text so callers can replace
 * the defaults.
 */
public abstract class ViewEmptyBinding extends ViewDataBinding {
  /**
   * Public and final, so a screen can set another image or text on this instance right after
   * inflating it.
   */
  @NonNull
  public final AppCompatImageView itmEmptyIMG;

  @NonNull
  public final AppCompatTextView itmEmptyTV;

  /**
   * Only a subclass calls this, with the two views it found by id.
   */
  protected ViewEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itmEmptyIMG, AppCompatTextView itmEmptyTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itmEmptyIMG = itmEmptyIMG;
    this.itmEmptyTV = itmEmptyTV;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEmptyBinding>inflateInternal(inflater, R.layout.view_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters derived from one.
    return ViewDataBinding.<ViewEmptyBinding>inflateInternal(inflater, R.layout.view_empty, null, false, component);
  }

  /**
   * Wraps a root that is already inflated; it must be the root of view_empty.
   */
  public static ViewEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_empty layout, or the cast fails.
    return (ViewEmptyBinding)bind(component, view, R.layout.view_empty);
  }
}
