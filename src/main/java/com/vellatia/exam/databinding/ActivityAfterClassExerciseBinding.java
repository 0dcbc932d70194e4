/*
 * Abstract binding type for the activity_after_class_exercise layout. The static factories either
 * inflate that layout or attach to a view that is already inflated. Every path ends in
 * ViewDataBinding, which builds the concrete subclass. Callers then use only the root view and the
 * base binding API.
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
 * Base binding for R.layout.activity_after_class_exercise. The layout has no id'd views and no
 * variables, so the class exposes only inflate and bind.
 */
public abstract class ActivityAfterClassExerciseBinding extends ViewDataBinding {
  /**
   * The count is the number of observed fields; the implementation in this package passes zero.
   */
  protected ActivityAfterClassExerciseBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityAfterClassExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless one was
    // installed with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterClassExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding built for its root view.
    return ViewDataBinding.<ActivityAfterClassExerciseBinding>inflateInternal(inflater, R.layout.activity_after_class_exercise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAfterClassExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterClassExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is not attached, and the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityAfterClassExerciseBinding>inflateInternal(inflater, R.layout.activity_after_class_exercise, null, false, component);
  }

  public static ActivityAfterClassExerciseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfterClassExerciseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which binding to build, so view is expected to be the root of
    // an activity_after_class_exercise layout.
    return (ActivityAfterClassExerciseBinding)bind(component, view, R.layout.activity_after_class_exercise);
  }
}
