/*
 * Abstract binding for the error-redo layout, exposing seven child views and three bindable
 * variables: two strings and a Boolean. Each variable has a concrete getter here that only reads
 * its protected field. The matching setters are abstract, so storing a value and any effect on
 * views belong to the subclass. The constructor just keeps the view references, and inflate and
 * bind resolve the layout through ViewDataBinding.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_error_redo. The subclass decides which of the three
 * variables reach a view; number is only stored.
 */
public abstract class ActivityErrorRedoBinding extends ViewDataBinding {
  @NonNull
  public final TopView errorRedoTitle;

  @NonNull
  public final AppCompatSpinner languageSpinner;

  /**
   * questionRec and titleOrderRec share the RecyclerView type, so only the slot mapping that fills
   * them keeps them apart.
   */
  @NonNull
  public final RecyclerView questionRec;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView switchFft;

  @NonNull
  public final AppCompatTextView titleOrder;

  @NonNull
  public final RecyclerView titleOrderRec;

  /**
   * The field is null until a setter assigns it.
   */
  @Bindable
  protected String mFft;

  @Bindable
  protected String mNumber;

  /**
   * A boxed Boolean, so null is a third state beside true and false. Unboxing a null value throws
   * NullPointerException.
   */
  @Bindable
  protected Boolean mShowTitleOrder;

  /**
   * Parameters are in field-name order, and the subclass must pass its views in that order.
   */
  protected ActivityErrorRedoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopView errorRedoTitle, AppCompatSpinner languageSpinner, RecyclerView questionRec,
      NestedScrollView scrollView, AppCompatTextView switchFft, AppCompatTextView titleOrder,
      RecyclerView titleOrderRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorRedoTitle = errorRedoTitle;
    this.languageSpinner = languageSpinner;
    this.questionRec = questionRec;
    this.scrollView = scrollView;
    this.switchFft = switchFft;
    this.titleOrder = titleOrder;
    this.titleOrderRec = titleOrderRec;
  }

  /**
   * This setter is abstract, so what a new value does depends on the subclass. getFft reads only
   * the stored field.
   */
  public abstract void setFft(@Nullable String fft);

  @Nullable
  public String getFft() {
    return mFft;
  }

  /**
   * This setter is abstract, and getNumber returns the field as the subclass left it.
   */
  public abstract void setNumber(@Nullable String number);

  @Nullable
  public String getNumber() {
    return mNumber;
  }

  /**
   * This setter is abstract and accepts null, which getShowTitleOrder then returns unchanged.
   */
  public abstract void setShowTitleOrder(@Nullable Boolean showTitleOrder);

  @Nullable
  public Boolean getShowTitleOrder() {
    // The result may be null, so callers that need a boolean must check it before unboxing.
    return mShowTitleOrder;
  }

  @NonNull
  public static ActivityErrorRedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorRedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_error_redo under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityErrorRedoBinding>inflateInternal(inflater, R.layout.activity_error_redo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorRedoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorRedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached.
    return ViewDataBinding.<ActivityErrorRedoBinding>inflateInternal(inflater, R.layout.activity_error_redo, null, false, component);
  }

  public static ActivityErrorRedoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorRedoBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_error_redo layout.
    return (ActivityErrorRedoBinding)bind(component, view, R.layout.activity_error_redo);
  }
}
