/*
 * Declares the view references and the bindable title for the refresh screen layout, along with
 * the static factories that create a binding for it. Each inflate or bind overload without a
 * component fetches the default component and calls its deprecated counterpart. That counterpart
 * passes the activity_refresh layout id to ViewDataBinding. The concrete subclass
 * ActivityRefreshBindingImpl supplies the resolved views and implements setTitle, which stores the
 * value in mTitle for getTitle to read back.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.TopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellatia.exam.R;

public abstract class ActivityRefreshBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat basicmk2Layout;

  @NonNull
  public final AppCompatTextView basicmk2TextView;

  @NonNull
  public final LinearLayoutCompat basicmkLayout;

  @NonNull
  public final AppCompatTextView basicmkTextView;

  @NonNull
  public final LinearLayoutCompat directoryHeader;

  @NonNull
  public final LinearLayoutCompat directoryTipsButton;

  @NonNull
  public final AppCompatTextView directoryTitle;

  @NonNull
  public final AppCompatButton refreshButton;

  @NonNull
  public final RecyclerView refreshRecycler;

  /**
   * Title bar, the only view here whose content is driven by a bound value. The subclass pushes
   * the title into it during each binding pass.
   */
  @NonNull
  public final TopView refreshTitle;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final LinearLayoutCompat specialTipsButton;

  @NonNull
  public final AppCompatImageView specialTipsClose;

  @NonNull
  public final FrameLayout specialTipsContainer;

  /**
   * Holds the last value given to setTitle. It is null until one is set, and getTitle then returns
   * null.
   */
  @Bindable
  protected String mTitle;

  /**
   * Takes every view already resolved by the subclass. The subclass must pass the views in this
   * parameter order. _localFieldCount is the number of observable fields the layout watches, and
   * the subclass passes zero.
   */
  protected ActivityRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat basicmk2Layout, AppCompatTextView basicmk2TextView,
      LinearLayoutCompat basicmkLayout, AppCompatTextView basicmkTextView,
      LinearLayoutCompat directoryHeader, LinearLayoutCompat directoryTipsButton,
      AppCompatTextView directoryTitle, AppCompatButton refreshButton, RecyclerView refreshRecycler,
      TopView refreshTitle, SmartRefreshLayout refreshView, LinearLayoutCompat specialTipsButton,
      AppCompatImageView specialTipsClose, FrameLayout specialTipsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basicmk2Layout = basicmk2Layout;
    this.basicmk2TextView = basicmk2TextView;
    this.basicmkLayout = basicmkLayout;
    this.basicmkTextView = basicmkTextView;
    this.directoryHeader = directoryHeader;
    this.directoryTipsButton = directoryTipsButton;
    this.directoryTitle = directoryTitle;
    this.refreshButton = refreshButton;
    this.refreshRecycler = refreshRecycler;
    this.refreshTitle = refreshTitle;
    this.refreshView = refreshView;
    this.specialTipsButton = specialTipsButton;
    this.specialTipsClose = specialTipsClose;
    this.specialTipsContainer = specialTipsContainer;
  }

  /**
   * Implemented by the subclass to store the value, mark it dirty and schedule a rebind, so the
   * title bar updates on the next binding pass.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ActivityRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id ties this binding to exactly one layout. Passing null and false means no
    // parent layout params are applied to the root.
    return ViewDataBinding.<ActivityRefreshBinding>inflateInternal(inflater, R.layout.activity_refresh, null, false, component);
  }

  @NonNull
  public static ActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the three-argument inflate, with the default component added.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through, so they behave as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityRefreshBinding>inflateInternal(inflater, R.layout.activity_refresh, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefreshBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_refresh, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefreshBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_refresh layout. The layout id is passed so
    // the matching binding class is chosen.
    return (ActivityRefreshBinding)bind(component, view, R.layout.activity_refresh);
  }
}
