/*
 * Declares the binding type of the question placeholder row and the static ways to get one.
 * inflate builds the layout from an inflater, bind wraps an existing root, and both resolve
 * R.layout.skeleton_item_question to the concrete class, using the default component when none is
 * given. The binding exposes no views, so callers only use its root.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

/**
 * Binding for skeleton_item_question, the placeholder row shown while questions load; it has no
 * ids and no variables.
 */
public abstract class SkeletonItemQuestionBinding extends ViewDataBinding {
  /**
   * Takes no views beyond the root, since the layout has none with ids.
   */
  protected SkeletonItemQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SkeletonItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkeletonItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SkeletonItemQuestionBinding>inflateInternal(inflater, R.layout.skeleton_item_question, root, attachToRoot, component);
  }

  @NonNull
  public static SkeletonItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkeletonItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters derived from one.
    return ViewDataBinding.<SkeletonItemQuestionBinding>inflateInternal(inflater, R.layout.skeleton_item_question, null, false, component);
  }

  /**
   * Wraps a root that is already inflated; it must be the placeholder layout's root.
   */
  public static SkeletonItemQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkeletonItemQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated skeleton_item_question layout, or the cast fails.
    return (SkeletonItemQuestionBinding)bind(component, view, R.layout.skeleton_item_question);
  }
}
