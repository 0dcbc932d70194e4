/*
 * Declares the typed holder for the item_analysis layout: eleven views exposed as final fields and
 * six bindable values. The values are one QuestionItemBean, four strings and a boxed Boolean. Each
 * value has an abstract setter that a concrete subclass supplies and a getter that returns the
 * protected field as last stored, so reading a value before it is set yields null. Instances come
 * from the inflate overloads, which build the layout and binding together, or from bind, which
 * wraps a root that is already inflated; both end in the data binding library.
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

/**
 * Binding for R.layout.item_analysis: one analysed question with its answers and the collapsible
 * source section.
 */
public abstract class ItemAnalysisBinding extends ViewDataBinding {
  @Bindable
  protected QuestionItemBean mData;

  @Bindable
  protected String mDisplayTi;

  @Bindable
  protected String mFft;

  /**
   * Boxed, so it can be null; unboxing the getter's result without a null check would throw.
   */
  @Bindable
  protected Boolean mSourceExpanded;

  @Bindable
  protected String mSourceText;

  @Bindable
  protected String mTitle;

  @NonNull
  public final AppCompatImageView itemAddFavor;

  @NonNull
  public final AppCompatTextView itemFeedback;

  @NonNull
  public final AppCompatImageView itemImageView;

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

  /**
   * Takes the views in alphabetical order of their field names, itemAddFavor first and
   * sourceHeader last. A subclass must pass them in exactly this sequence, since same-typed
   * neighbours such as the text views would be swapped silently if misordered.
   */
  protected ItemAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itemAddFavor, AppCompatTextView itemFeedback,
      AppCompatImageView itemImageView, AppCompatTextView itemNumber,
      AppCompatTextView itemQuestionContent, AppCompatTextView itemQuestionContentEn,
      AppCompatTextView itemQuestionTitle, AppCompatTextView itemQuestionTitleEn,
      AppCompatTextView sourceArrow, AppCompatTextView sourceContent, LinearLayout sourceHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAddFavor = itemAddFavor;
    this.itemFeedback = itemFeedback;
    this.itemImageView = itemImageView;
    this.itemNumber = itemNumber;
    this.itemQuestionContent = itemQuestionContent;
    this.itemQuestionContentEn = itemQuestionContentEn;
    this.itemQuestionTitle = itemQuestionTitle;
    this.itemQuestionTitleEn = itemQuestionTitleEn;
    this.sourceArrow = sourceArrow;
    this.sourceContent = sourceContent;
    this.sourceHeader = sourceHeader;
  }

  /**
   * The setters are abstract here: storing into the protected field and scheduling a rebind is the
   * subclass's job, so each getter reflects only what that subclass stored.
   */
  public abstract void setFft(@Nullable String fft);

  @Nullable
  public String getFft() {
    return mFft;
  }

  public abstract void setData(@Nullable QuestionItemBean data);

  @Nullable
  public QuestionItemBean getData() {
    return mData;
  }

  public abstract void setDisplayTi(@Nullable String displayTi);

  @Nullable
  public String getDisplayTi() {
    return mDisplayTi;
  }

  public abstract void setSourceText(@Nullable String sourceText);

  @Nullable
  public String getSourceText() {
    return mSourceText;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * Takes a nullable Boolean, so null is a third state distinct from false; how each state maps to
   * the views is decided in the subclass.
   */
  public abstract void setSourceExpanded(@Nullable Boolean sourceExpanded);

  @Nullable
  public Boolean getSourceExpanded() {
    return mSourceExpanded;
  }

  @NonNull
  public static ItemAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_analysis and builds the binding in one step, passing the component
    // argument on as given.
    return ViewDataBinding.<ItemAnalysisBinding>inflateInternal(inflater, R.layout.item_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAnalysisBinding>inflateInternal(inflater, R.layout.item_analysis, null, false, component);
  }

  public static ItemAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_analysis layout, or the cast fails.
    return (ItemAnalysisBinding)bind(component, view, R.layout.item_analysis);
  }
}
