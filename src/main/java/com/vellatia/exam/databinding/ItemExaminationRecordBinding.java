/*
 * Declares the typed holder for item_examination_record: six text views and one bindable
 * ExamsItemBean. setData is abstract, so the concrete subclass decides how a new bean reaches the
 * views, while getData returns the protected field that subclass wrote. Instances come from the
 * inflate overloads, which pass the layout id to the data binding library, or from bind on an
 * already inflated root.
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

import com.vellatia.exam.R;
import com.vellatia.exam.bean.ExamsItemBean;

/**
 * Binding base class for the item_examination_record layout: one exam history entry with its
 * title, score and the delete, analyze, error-redo and redo-paper buttons.
 */
public abstract class ItemExaminationRecordBinding extends ViewDataBinding {
  /**
   * Starts null; getData returns null until a subclass setter stores a bean.
   */
  @Bindable
  protected ExamsItemBean mData;

  @NonNull
  public final AppCompatTextView analyze;

  @NonNull
  public final AppCompatTextView delete;

  @NonNull
  public final AppCompatTextView ehsCore;

  @NonNull
  public final AppCompatTextView errorRedo;

  @NonNull
  public final AppCompatTextView examsTitle;

  @NonNull
  public final AppCompatTextView redoPaper;

  /**
   * Views arrive in alphabetical order of field name, analyze first and redoPaper last. All six
   * share the type AppCompatTextView, so a wrong order would compile and only show up as swapped
   * views.
   */
  protected ItemExaminationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView analyze, AppCompatTextView delete, AppCompatTextView ehsCore,
      AppCompatTextView errorRedo, AppCompatTextView examsTitle, AppCompatTextView redoPaper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyze = analyze;
    this.delete = delete;
    this.ehsCore = ehsCore;
    this.errorRedo = errorRedo;
    this.examsTitle = examsTitle;
    this.redoPaper = redoPaper;
  }

  /**
   * Accepts null; what a null bean shows is decided by the subclass.
   */
  public abstract void setData(@Nullable ExamsItemBean data);

  @Nullable
  public ExamsItemBean getData() {
    return mData;
  }

  @NonNull
  public static ItemExaminationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the layout and its binding together; with attachToRoot false and a parent given, the
    // parent is used only to create the root's layout parameters.
    return ViewDataBinding.<ItemExaminationRecordBinding>inflateInternal(inflater, R.layout.item_examination_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExaminationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemExaminationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExaminationRecordBinding>inflateInternal(inflater, R.layout.item_examination_record, null, false, component);
  }

  public static ItemExaminationRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExaminationRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_examination_record layout, or the cast fails.
    return (ItemExaminationRecordBinding)bind(component, view, R.layout.item_examination_record);
  }
}
