/*
 * Abstract binding for the error-record layout that holds nine child views as public final fields
 * and one bindable string, mFft. The concrete setFft stores the value, sets dirty bit 0x1,
 * notifies observers under id 9 and requests a rebind. executeBindings then recomputes the text of
 * switchFft. getFft returns whatever was last set, including null. Inflation and binding use the
 * same static entry points as the other bindings in this package.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.CustomizeSpinnerView;
import com.lanlatra.base.widget.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_error_record, shared by the wrong-question book and the
 * favourites list. fft picks the label of switchFft.
 */
public abstract class ActivityErrorRecordBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView favorTip;

  /**
   * languageSpinner is a stock AppCompatSpinner, unlike sectionSpinner and spinner.
   */
  @NonNull
  public final AppCompatSpinner languageSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView redoErrors;

  @NonNull
  public final SmartRefreshLayout refreshView;

  /**
   * sectionSpinner and spinner share a type, so mixing them up still compiles. Only the slots 4
   * and 5 that the subclass assigns tell them apart.
   */
  @NonNull
  public final CustomizeSpinnerView sectionSpinner;

  @NonNull
  public final CustomizeSpinnerView spinner;

  @NonNull
  public final AppCompatTextView switchFft;

  @NonNull
  public final TopView topView;

  @Bindable
  protected String mFft;

  /**
   * Parameters are in field-name order, and the subclass's casts must follow that order.
   */
  protected ActivityErrorRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView favorTip, AppCompatSpinner languageSpinner, RecyclerView recyclerView,
      AppCompatTextView redoErrors, SmartRefreshLayout refreshView,
      CustomizeSpinnerView sectionSpinner, CustomizeSpinnerView spinner,
      AppCompatTextView switchFft, TopView topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favorTip = favorTip;
    this.languageSpinner = languageSpinner;
    this.recyclerView = recyclerView;
    this.redoErrors = redoErrors;
    this.refreshView = refreshView;
    this.sectionSpinner = sectionSpinner;
    this.spinner = spinner;
    this.switchFft = switchFft;
    this.topView = topView;
  }

  /**
   * The implementation stores the value before requesting the rebind, so executeBindings reads the
   * new string. setVariable with id 9 also ends here after casting its argument to String.
   */
  public abstract void setFft(@Nullable String fft);

  @Nullable
  public String getFft() {
    // Returns the stored value even while a rebind is pending, so it can be newer than the text on
    // screen.
    return mFft;
  }

  @NonNull
  public static ActivityErrorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_error_record under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityErrorRecordBinding>inflateInternal(inflater, R.layout.activity_error_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityErrorRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityErrorRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityErrorRecordBinding>inflateInternal(inflater, R.layout.activity_error_record, null, false, component);
  }

  public static ActivityErrorRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityErrorRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_error_record layout.
    return (ActivityErrorRecordBinding)bind(component, view, R.layout.activity_error_record);
  }
}
