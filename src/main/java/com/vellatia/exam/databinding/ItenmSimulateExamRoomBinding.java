/*
 * Declares the views of an exam room row and the bean slot its subclass binds from. The inflate
 * overloads build the layout from an inflater and the bind overloads wrap an existing root; all of
 * them resolve R.layout.itenm_simulate_exam_room to the concrete binding. Data flows in only
 * through setData, which the subclass implements.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.ExamRoomBean;

/**
 * Binding base class for the itenm_simulate_exam_room layout: one exam room with its image, name,
 * total score and passing score.
 */
public abstract class ItenmSimulateExamRoomBinding extends ViewDataBinding {
  /**
   * Holds the last bean passed to setData; the subclass reads it when binding, and getData returns
   * it unchanged, null included.
   */
  @Bindable
  protected ExamRoomBean mData;

  @NonNull
  public final AppCompatImageView itemExamIcon;

  @NonNull
  public final AppCompatTextView itemExamPassScore;

  @NonNull
  public final AppCompatTextView itemExamScore;

  @NonNull
  public final AppCompatTextView itemExamTitle;

  protected ItenmSimulateExamRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itemExamIcon, AppCompatTextView itemExamPassScore,
      AppCompatTextView itemExamScore, AppCompatTextView itemExamTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemExamIcon = itemExamIcon;
    this.itemExamPassScore = itemExamPassScore;
    this.itemExamScore = itemExamScore;
    this.itemExamTitle = itemExamTitle;
  }

  /**
   * Storing the bean does not update views at once: the subclass marks it dirty and schedules a
   * rebind that applies it later.
   */
  public abstract void setData(@Nullable ExamRoomBean data);

  @Nullable
  public ExamRoomBean getData() {
    return mData;
  }

  @NonNull
  public static ItenmSimulateExamRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItenmSimulateExamRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItenmSimulateExamRoomBinding>inflateInternal(inflater, R.layout.itenm_simulate_exam_room, root, attachToRoot, component);
  }

  @NonNull
  public static ItenmSimulateExamRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItenmSimulateExamRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters derived from one.
    return ViewDataBinding.<ItenmSimulateExamRoomBinding>inflateInternal(inflater, R.layout.itenm_simulate_exam_room, null, false, component);
  }

  /**
   * Wraps a root view that is already inflated; pass it the row's root, not a child view.
   */
  public static ItenmSimulateExamRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItenmSimulateExamRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated itenm_simulate_exam_room layout, or the cast fails.
    return (ItenmSimulateExamRoomBinding)bind(component, view, R.layout.itenm_simulate_exam_room);
  }
}
