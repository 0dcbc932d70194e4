/*
 * Declares the four text views of a cached-video row and the static ways to obtain a binding for
 * it. The inflate overloads create the layout from an inflater, optionally measured against a
 * parent, while bind wraps a root view that is already inflated. Each path ends in the library
 * lookup for R.layout.item_video_cache, which picks the concrete binding class; the overloads
 * without a component pass the default one.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

/**
 * Binding base class for the item_video_cache layout, exposing the title, info line and the action
 * and delete buttons of one cached video.
 */
public abstract class ItemVideoCacheBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView itemAction;

  @NonNull
  public final AppCompatTextView itemDelete;

  @NonNull
  public final AppCompatTextView itemInfo;

  @NonNull
  public final AppCompatTextView itemTitle;

  /**
   * Only a subclass calls this, passing the views it found in the inflated tree; the fields are
   * final, so they keep pointing at this layout's views.
   */
  protected ItemVideoCacheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView itemAction, AppCompatTextView itemDelete, AppCompatTextView itemInfo,
      AppCompatTextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAction = itemAction;
    this.itemDelete = itemDelete;
    this.itemInfo = itemInfo;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself, as a list adapter has to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoCacheBinding>inflateInternal(inflater, R.layout.item_video_cache, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters derived from one.
    return ViewDataBinding.<ItemVideoCacheBinding>inflateInternal(inflater, R.layout.item_video_cache, null, false, component);
  }

  /**
   * Use this when the row view exists already, for example when it was inflated without data
   * binding.
   */
  public static ItemVideoCacheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoCacheBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_video_cache layout, or the cast fails.
    return (ItemVideoCacheBinding)bind(component, view, R.layout.item_video_cache);
  }
}
