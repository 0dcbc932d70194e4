/*
 * Base binding type for the video cache list layout. It exposes six views as final fields, among
 * them a check box, a RecyclerView and a TopView. Static inflate and bind entry points are tied to
 * R.layout.activity_video_cache_list. The protected constructor takes the views from a subclass
 * and assigns each field once. Overloads without a component pass DataBindingUtil's default
 * component to their twin.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.R;

public abstract class ActivityVideoCacheListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox autoCacheSwitch;

  @NonNull
  public final AppCompatTextView clearAll;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TopView topView;

  @NonNull
  public final AppCompatTextView totalSize;

  /**
   * Views arrive in alphabetical field order, so a subclass must pass autoCacheSwitch first and
   * totalSize last; the three AppCompatTextView arguments can be swapped without a compile error,
   * so their order matters.
   */
  protected ActivityVideoCacheListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox autoCacheSwitch, AppCompatTextView clearAll,
      AppCompatTextView emptyView, RecyclerView recycler, TopView topView,
      AppCompatTextView totalSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCacheSwitch = autoCacheSwitch;
    this.clearAll = clearAll;
    this.emptyView = emptyView;
    this.recycler = recycler;
    this.topView = topView;
    this.totalSize = totalSize;
  }

  @NonNull
  public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent.
    return ViewDataBinding.<ActivityVideoCacheListBinding>inflateInternal(inflater, R.layout.activity_video_cache_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCacheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add the root view to a parent.
    return ViewDataBinding.<ActivityVideoCacheListBinding>inflateInternal(inflater, R.layout.activity_video_cache_list, null, false, component);
  }

  public static ActivityVideoCacheListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCacheListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityVideoCacheListBinding)bind(component, view, R.layout.activity_video_cache_list);
  }
}
