/*
 * Declares the binding for the item_question_record layout, with nine views and five bindable
 * variables: a question bean, three strings and one source-expanded flag. As with the other
 * bindings here, instances come from the static inflate or bind factories, which all pass
 * R.layout.item_question_record and a component. State goes in through the abstract setters, while
 * the getters read the protected fields.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.QuestionItemBean;

public abstract class ItemQuestionRecordBinding extends ViewDataBinding {
  @Bindable
  protected QuestionItemBean mData;

  @Bindable
  protected String mDisplayTi;

  @Bindable
  protected String mFft;

  /**
   * A primitive boolean, unlike the boxed flag in ItemQuestionBinding: it starts false and its
   * setter cannot take null.
   */
  @Bindable
  protected boolean mSourceExpanded;

  @Bindable
  protected String mTitle;

  /**
   * The source views below are named sourceArrow, sourceContent and sourceHeader without the item
   * prefix used in ItemQuestionBinding, so code handling both bindings must use each class's own
   * field names.
   */
  @NonNull
  public final AppCompatImageView itemClear;

  @NonNull
  public final AppCompatTextView itemNumber;

  @NonNull
  public final AppCompatTextView itemQuestionContent;

  @NonNull
  public final AppCompatTextView itemQuestionContentEn;

  @NonNull
  public final AppCompatTextView itemQuestionTitle;

  @NonNull
  public final AppCompatTextView itemQuestionTitleEn;

  @NonNull
  public final AppCompatTextView sourceArrow;

  @NonNull
  public final AppCompatTextView sourceContent;

  @NonNull
  public final LinearLayout sourceHeader;

  protected ItemQuestionRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itemClear, AppCompatTextView itemNumber,
      AppCompatTextView itemQuestionContent, AppCompatTextView itemQuestionContentEn,
      AppCompatTextView itemQuestionTitle, AppCompatTextView itemQuestionTitleEn,
      AppCompatTextView sourceArrow, AppCompatTextView sourceContent, LinearLayout sourceHeader) {
    // Must run before the field assignments; it records the component, the root and the count of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemClear = itemClear;
    this.itemNumber = itemNumber;
    this.itemQuestionContent = itemQuestionContent;
    this.itemQuestionContentEn = itemQuestionContentEn;
    this.itemQuestionTitle = itemQuestionTitle;
    this.itemQuestionTitleEn = itemQuestionTitleEn;
    this.sourceArrow = sourceArrow;
    this.sourceContent = sourceContent;
    this.sourceHeader = sourceHeader;
  }

  @Nullable
  public QuestionItemBean getData() {
    // Null until a bean has been stored in the field.
    return mData;
  }

  public abstract void setData(@Nullable QuestionItemBean data);

  @Nullable
  public String getDisplayTi() {
    return mDisplayTi;
  }

  public abstract void setDisplayTi(@Nullable String displayTi);

  @Nullable
  public String getFft() {
    return mFft;
  }

  public abstract void setFft(@Nullable String fft);

  public boolean getSourceExpanded() {
    return mSourceExpanded;
  }

  public abstract void setSourceExpanded(boolean sourceExpanded);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static ItemQuestionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned detached and root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemQuestionRecordBinding>inflateInternal(inflater, R.layout.item_question_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller gets a detached view with no parent layout parameters and
    // must attach it.
    return ViewDataBinding.<ItemQuestionRecordBinding>inflateInternal(inflater, R.layout.item_question_record, null, false, component);
  }

  public static ItemQuestionRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_question_record, or the lookup will not yield this binding type
    // and the cast fails.
    return (ItemQuestionRecordBinding)bind(component, view, R.layout.item_question_record);
  }
}
