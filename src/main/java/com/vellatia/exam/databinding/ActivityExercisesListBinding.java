/*
 * Abstract binding for the exercise-list layout with three child views held as public final
 * fields: a title bar, a RecyclerView and a text view. No variables are declared, so a caller
 * inflates or binds it and then works with the views directly. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the activity_exercises_list layout id, and both bind
 * overloads pass that same id.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_exercises_list: the title bar, the chapter list and the
 * "continue" button. The layout declares no variables.
 */
public abstract class ActivityExercisesListBinding extends ViewDataBinding {
  @NonNull
  public final TopView exerciseListTop;

  /**
   * Nothing here sets an adapter or layout manager on this RecyclerView.
   */
  @NonNull
  public final RecyclerView exerciseRec;

  @NonNull
  public final AppCompatTextView record;

  /**
   * Takes the three views in field-name order.
   */
  protected ActivityExercisesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopView exerciseListTop, RecyclerView exerciseRec, AppCompatTextView record) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exerciseListTop = exerciseListTop;
    this.exerciseRec = exerciseRec;
    this.record = record;
  }

  @NonNull
  public static ActivityExercisesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExercisesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityExercisesListBinding>inflateInternal(inflater, R.layout.activity_exercises_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExercisesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExercisesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached.
    return ViewDataBinding.<ActivityExercisesListBinding>inflateInternal(inflater, R.layout.activity_exercises_list, null, false, component);
  }

  public static ActivityExercisesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExercisesListBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_exercises_list layout.
    return (ActivityExercisesListBinding)bind(component, view, R.layout.activity_exercises_list);
  }
}
