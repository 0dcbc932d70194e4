/*
 * Declares the typed holder for the item_course_other_chapter layout, with three views and no
 * bound variables, so the fields are the whole API. An instance is made in one of two ways:
 * inflating the layout through an inflate overload, which passes the layout id to the data binding
 * library, or calling bind on a root that is already inflated. Either way the library creates the
 * concrete subclass, which hands the three views to the protected constructor.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

/**
 * Binding base class for the item_course_other_chapter layout, exposing its chapter icon, chapter
 * text and cache progress views.
 */
public abstract class ItemCourseOtherChapterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemCacheProgress;

  @NonNull
  public final AppCompatImageView itemChapterIcon;

  @NonNull
  public final AppCompatTextView itemChapterText;

  /**
   * Takes the views in alphabetical order of field name: itemCacheProgress, then itemChapterIcon,
   * then itemChapterText. A subclass passing the two text views in the wrong order would compile
   * but wire them crosswise.
   */
  protected ItemCourseOtherChapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView itemCacheProgress, AppCompatImageView itemChapterIcon,
      AppCompatTextView itemChapterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCacheProgress = itemCacheProgress;
    this.itemChapterIcon = itemChapterIcon;
    this.itemChapterText = itemChapterText;
  }

  @NonNull
  public static ItemCourseOtherChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseOtherChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot adds the inflated view to root only when root is non-null; otherwise the view
    // is returned detached.
    return ViewDataBinding.<ItemCourseOtherChapterBinding>inflateInternal(inflater, R.layout.item_course_other_chapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseOtherChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseOtherChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCourseOtherChapterBinding>inflateInternal(inflater, R.layout.item_course_other_chapter, null, false, component);
  }

  public static ItemCourseOtherChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseOtherChapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_course_other_chapter layout, or the cast fails.
    return (ItemCourseOtherChapterBinding)bind(component, view, R.layout.item_course_other_chapter);
  }
}
