/*
 * Declares the binding for the item_question layout: sixteen view references plus six bindable
 * variables read by the layout. Callers get an instance from inflate or bind, then push state
 * through the abstract setters, which a concrete subclass implements; the getters only read the
 * protected fields. Every factory passes R.layout.item_question and a component, falling back to
 * DataBindingUtil's default when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.QuestionItemBean;

public abstract class ItemQuestionBinding extends ViewDataBinding {
  @Bindable
  protected QuestionItemBean mData;

  @Bindable
  protected String mFft;

  /**
   * Boxed Boolean and Integer, so each can be null as well as a real value, and the setters accept
   * null.
   */
  @Bindable
  protected Boolean mShowLast;

  @Bindable
  protected Boolean mShowNext;

  @Bindable
  protected Boolean mSourceExpanded;

  @Bindable
  protected Integer mType;

  /**
   * Each view field is final, assigned once in the constructor and marked non-null.
   */
  @NonNull
  public final AppCompatImageView itemAddFavor;

  @NonNull
  public final AppCompatTextView itemFeedback;

  @NonNull
  public final AppCompatTextView itemLastQuestion;

  @NonNull
  public final AppCompatImageView itemMark;

  @NonNull
  public final AppCompatTextView itemNextQuestion;

  @NonNull
  public final AppCompatTextView itemNumber;

  @NonNull
  public final RecyclerView itemOptionRec;

  @NonNull
  public final AppCompatTextView itemOptionTips;

  @NonNull
  public final AppCompatTextView itemQuestionContent;

  @NonNull
  public final AppCompatTextView itemQuestionContentEn;

  @NonNull
  public final AppCompatTextView itemQuestionTitle;

  @NonNull
  public final AppCompatTextView itemQuestionTitleEn;

  @NonNull
  public final AppCompatTextView itemSeeAnswer;

  @NonNull
  public final AppCompatTextView itemSourceArrow;

  @NonNull
  public final AppCompatTextView itemSourceContent;

  @NonNull
  public final LinearLayout itemSourceHeader;

  protected ItemQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itemAddFavor, AppCompatTextView itemFeedback,
      AppCompatTextView itemLastQuestion, AppCompatImageView itemMark,
      AppCompatTextView itemNextQuestion, AppCompatTextView itemNumber,
      RecyclerView itemOptionRec, AppCompatTextView itemOptionTips,
      AppCompatTextView itemQuestionContent, AppCompatTextView itemQuestionContentEn,
      AppCompatTextView itemQuestionTitle, AppCompatTextView itemQuestionTitleEn,
      AppCompatTextView itemSeeAnswer, AppCompatTextView itemSourceArrow,
      AppCompatTextView itemSourceContent, LinearLayout itemSourceHeader) {
    // The super call must come first; it records the component, the root and how many observed
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAddFavor = itemAddFavor;
    this.itemFeedback = itemFeedback;
    this.itemLastQuestion = itemLastQuestion;
    this.itemMark = itemMark;
    this.itemNextQuestion = itemNextQuestion;
    this.itemNumber = itemNumber;
    this.itemOptionRec = itemOptionRec;
    this.itemOptionTips = itemOptionTips;
    this.itemQuestionContent = itemQuestionContent;
    this.itemQuestionContentEn = itemQuestionContentEn;
    this.itemQuestionTitle = itemQuestionTitle;
    this.itemQuestionTitleEn = itemQuestionTitleEn;
    this.itemSeeAnswer = itemSeeAnswer;
    this.itemSourceArrow = itemSourceArrow;
    this.itemSourceContent = itemSourceContent;
    this.itemSourceHeader = itemSourceHeader;
  }

  @Nullable
  public QuestionItemBean getData() {
    // Reads the field without any binding work; it is null until a value has been stored.
    return mData;
  }

  public abstract void setData(@Nullable QuestionItemBean data);

  @Nullable
  public String getFft() {
    return mFft;
  }

  public abstract void setFft(@Nullable String fft);

  @Nullable
  public Boolean getShowLast() {
    // Null is a possible result here, distinct from false, because the field is boxed.
    return mShowLast;
  }

  public abstract void setShowLast(@Nullable Boolean showLast);

  @Nullable
  public Boolean getShowNext() {
    return mShowNext;
  }

  public abstract void setShowNext(@Nullable Boolean showNext);

  @Nullable
  public Boolean getSourceExpanded() {
    return mSourceExpanded;
  }

  public abstract void setSourceExpanded(@Nullable Boolean sourceExpanded);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setType(@Nullable Integer type);

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemQuestionBinding>inflateInternal(inflater, R.layout.item_question, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is returned detached and without parent layout parameters.
    return ViewDataBinding.<ItemQuestionBinding>inflateInternal(inflater, R.layout.item_question, null, false, component);
  }

  public static ItemQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_question for the lookup to produce an
    // ItemQuestionBinding and for this cast to succeed.
    return (ItemQuestionBinding)bind(component, view, R.layout.item_question);
  }
}
