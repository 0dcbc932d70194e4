/*
 * Abstract binding for activity_course that exposes nine child views as public final, non-null
 * fields. Callers can wire clicks and drive the WebView without calling findViewById. The
 * constructor only stores the references it receives; which view lands in which field is decided
 * by the subclass's slot table. The static inflate and bind methods route through ViewDataBinding
 * and use the default component unless one is passed in.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_course: the title bar, the chapter line, the script and
 * viewer toggles, the lesson WebView and the three chapter buttons. No variables.
 */
public abstract class ActivityCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView chapter;

  @NonNull
  public final TopView courseTitle;

  /**
   * Nothing in this class configures the WebView; settings and loading are left to whoever holds
   * the binding.
   */
  @NonNull
  public final WebView courseWeb;

  /**
   * This field is a plain LinearLayout, unlike the LinearLayoutCompat used as the root by the
   * implementation.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatTextView learningRecord;

  @NonNull
  public final AppCompatTextView otherSections;

  @NonNull
  public final AppCompatTextView pdfModeButton;

  @NonNull
  public final AppCompatTextView relatedExercises;

  @NonNull
  public final AppCompatTextView switchButton;

  /**
   * Arguments arrive in field-name order, not layout order, and the subclass reorders its slot
   * array to match.
   */
  protected ActivityCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView chapter, TopView courseTitle, WebView courseWeb, LinearLayout layout,
      AppCompatTextView learningRecord, AppCompatTextView otherSections,
      AppCompatTextView pdfModeButton, AppCompatTextView relatedExercises,
      AppCompatTextView switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapter = chapter;
    this.courseTitle = courseTitle;
    this.courseWeb = courseWeb;
    this.layout = layout;
    this.learningRecord = learningRecord;
    this.otherSections = otherSections;
    this.pdfModeButton = pdfModeButton;
    this.relatedExercises = relatedExercises;
    this.switchButton = switchButton;
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_course under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ActivityCourseBinding>inflateInternal(inflater, R.layout.activity_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached.
    return ViewDataBinding.<ActivityCourseBinding>inflateInternal(inflater, R.layout.activity_course, null, false, component);
  }

  public static ActivityCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_course layout, because the layout id decides
    // which binding is built.
    return (ActivityCourseBinding)bind(component, view, R.layout.activity_course);
  }
}
