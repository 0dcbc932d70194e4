/*
 * Declares the view references for the item_title layout and the static factories that inflate or
 * bind it. Each public field is filled once by the constructor from arguments a subclass passes
 * in, and is final so it is never reassigned. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call the ViewDataBinding helpers with R.layout.item_title.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

public abstract class ItemTitleBinding extends ViewDataBinding {
  public final AppCompatImageView arrowImageView;

  public final AppCompatTextView cleanButton;

  public final AppCompatTextView correctRate;

  public final LinearLayoutCompat detailLayout;

  public final FrameLayout expandLayout;

  public final LinearLayoutCompat headerLayout;

  public final AppCompatTextView itemTitle;

  public final LinearLayoutCompat rateContentLayout;

  public final AppCompatTextView rateErrorText;

  public final AppCompatTextView rateLoadingText;

  public final AppCompatTextView totalCount;

  public final AppCompatTextView userDoneCount;

  /**
   * _localFieldCount goes straight to ViewDataBinding; each view argument is stored in the field
   * of the same name.
   */
  protected ItemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowImageView, AppCompatTextView cleanButton,
      AppCompatTextView correctRate, LinearLayoutCompat detailLayout, FrameLayout expandLayout,
      LinearLayoutCompat headerLayout, AppCompatTextView itemTitle,
      LinearLayoutCompat rateContentLayout, AppCompatTextView rateErrorText,
      AppCompatTextView rateLoadingText, AppCompatTextView totalCount,
      AppCompatTextView userDoneCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImageView = arrowImageView;
    this.cleanButton = cleanButton;
    this.correctRate = correctRate;
    this.detailLayout = detailLayout;
    this.expandLayout = expandLayout;
    this.headerLayout = headerLayout;
    this.itemTitle = itemTitle;
    this.rateContentLayout = rateContentLayout;
    this.rateErrorText = rateErrorText;
    this.rateLoadingText = rateLoadingText;
    this.totalCount = totalCount;
    this.userDoneCount = userDoneCount;
  }

  public static ItemTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated view is added to root; root also supplies the parent
    // used for the new view's layout parameters.
    return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, R.layout.item_title, root, attachToRoot, component);
  }

  public static ItemTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<ItemTitleBinding>inflateInternal(inflater, R.layout.item_title, null, false, component);
  }

  public static ItemTitleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleBinding bind(View view, Object component) {
    // Binds a view already inflated from item_title and casts the result to this type.
    return (ItemTitleBinding)bind(component, view, R.layout.item_title);
  }
}
