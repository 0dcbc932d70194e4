/*
 * Declares the view references and four bindable values for the simulated exam layout, plus static
 * factories that inflate or bind it. The exam result, the fft text and the two Boolean display
 * switches are set through abstract setters that a concrete subclass implements, and are read back
 * through plain getters. Factory overloads without a component fetch the default component and
 * forward to the deprecated overloads. Those overloads call ViewDataBinding with the
 * activity_simulate_exam layout id.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.CustomizeTextView;
import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.ExamResultBean;

public abstract class ActivitySimulateExamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat basicmk2Layout;

  @NonNull
  public final AppCompatTextView basicmk2TextView;

  @NonNull
  public final LinearLayoutCompat basicmkLayout;

  @NonNull
  public final AppCompatTextView basicmkTextView;

  @NonNull
  public final AppCompatTextView examRecords;

  @NonNull
  public final AppCompatTextView examTips;

  @NonNull
  public final AppCompatTextView examTitle;

  @NonNull
  public final TopView exerciseTitle;

  @NonNull
  public final AppCompatTextView goal;

  @NonNull
  public final AppCompatSpinner languageSpinner;

  @NonNull
  public final AppCompatTextView numberCorrectAnswers;

  @NonNull
  public final RecyclerView questionRec;

  @NonNull
  public final AppCompatTextView questionsNumber;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView seeAnswers;

  @NonNull
  public final CustomizeTextView submitPapers;

  @NonNull
  public final AppCompatTextView switchFft;

  @NonNull
  public final CustomizeTextView time;

  @NonNull
  public final TextView titleOrder;

  @NonNull
  public final RecyclerView titleOrderRec;

  /**
   * Null until a value is set. getExamResult returns the stored reference as is.
   */
  @Bindable
  protected ExamResultBean mExamResult;

  /**
   * Text value read back by getFft; null until set.
   */
  @Bindable
  protected String mFft;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Code that reads it must handle
   * null before unboxing.
   */
  @Bindable
  protected Boolean mShowExamRecode;

  /**
   * Also a boxed Boolean with the same three states: null, true or false.
   */
  @Bindable
  protected Boolean mShowTitleOrder;

  /**
   * Each view reference is fixed at construction in a final field, so a binding always points at
   * the views of one inflated layout. The subclass must pass the views in exactly this parameter
   * order.
   */
  protected ActivitySimulateExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat basicmk2Layout, AppCompatTextView basicmk2TextView,
      LinearLayoutCompat basicmkLayout, AppCompatTextView basicmkTextView,
      AppCompatTextView examRecords, AppCompatTextView examTips, AppCompatTextView examTitle,
      TopView exerciseTitle, AppCompatTextView goal, AppCompatSpinner languageSpinner,
      AppCompatTextView numberCorrectAnswers, RecyclerView questionRec,
      AppCompatTextView questionsNumber, AppCompatTextView score, NestedScrollView scrollView,
      AppCompatTextView seeAnswers, CustomizeTextView submitPapers, AppCompatTextView switchFft,
      CustomizeTextView time, TextView titleOrder, RecyclerView titleOrderRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicmk2Layout = basicmk2Layout;
    this.basicmk2TextView = basicmk2TextView;
    this.basicmkLayout = basicmkLayout;
    this.basicmkTextView = basicmkTextView;
    this.examRecords = examRecords;
    this.examTips = examTips;
    this.examTitle = examTitle;
    this.exerciseTitle = exerciseTitle;
    this.goal = goal;
    this.languageSpinner = languageSpinner;
    this.numberCorrectAnswers = numberCorrectAnswers;
    this.questionRec = questionRec;
    this.questionsNumber = questionsNumber;
    this.score = score;
    this.scrollView = scrollView;
    this.seeAnswers = seeAnswers;
    this.submitPapers = submitPapers;
    this.switchFft = switchFft;
    this.time = time;
    this.titleOrder = titleOrder;
    this.titleOrderRec = titleOrderRec;
  }

  /**
   * Abstract, so the concrete subclass decides how the stored bean reaches the views.
   */
  public abstract void setExamResult(@Nullable ExamResultBean examResult);

  @Nullable
  public ExamResultBean getExamResult() {
    return mExamResult;
  }

  public abstract void setFft(@Nullable String fft);

  @Nullable
  public String getFft() {
    return mFft;
  }

  /**
   * The annotation allows null, so callers may clear the value as well as set it.
   */
  public abstract void setShowExamRecode(@Nullable Boolean showExamRecode);

  @Nullable
  public Boolean getShowExamRecode() {
    return mShowExamRecode;
  }

  /**
   * Follows the same nullable Boolean contract as setShowExamRecode.
   */
  public abstract void setShowTitleOrder(@Nullable Boolean showTitleOrder);

  @Nullable
  public Boolean getShowTitleOrder() {
    return mShowTitleOrder;
  }

  @NonNull
  public static ActivitySimulateExamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates without a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimulateExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no parent layout params are applied and the root
    // is left detached.
    return ViewDataBinding.<ActivitySimulateExamBinding>inflateInternal(inflater, R.layout.activity_simulate_exam, null, false, component);
  }

  @NonNull
  public static ActivitySimulateExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument inflate, with the default component added.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimulateExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through, so they behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivitySimulateExamBinding>inflateInternal(inflater, R.layout.activity_simulate_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimulateExamBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_simulate_exam, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySimulateExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_simulate_exam layout. The layout id is
    // passed so the matching binding class is chosen.
    return (ActivitySimulateExamBinding)bind(component, view, R.layout.activity_simulate_exam);
  }
}
