/*
 * Exposes the main screen's seven views as final fields, so activity code reaches them without
 * findViewById, and offers static inflate and bind entry points for R.layout.activity_main. The
 * implementation class fills every field from its slot array through the protected constructor.
 * There are no bindable variables, so nothing here changes a view; code holding the binding drives
 * the views directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_main: the title bar, the quick entries, the refresh
 * button, the content tabs with their grid, and the WeChat block. No variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courseRec;

  @NonNull
  public final RecyclerView iconEnterRec;

  @NonNull
  public final TabLayout mainTab;

  @NonNull
  public final TopView mainTop;

  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final AppCompatImageView wxImage;

  @NonNull
  public final AppCompatTextView wxNumber;

  /**
   * Stores each view as given; the subclass passes them already cast, so its cast order must match
   * this parameter order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView courseRec, RecyclerView iconEnterRec, TabLayout mainTab, TopView mainTop,
      LinearLayout refreshLayout, AppCompatImageView wxImage, AppCompatTextView wxNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseRec = courseRec;
    this.iconEnterRec = iconEnterRec;
    this.mainTab = mainTab;
    this.mainTop = mainTop;
    this.refreshLayout = refreshLayout;
    this.wxImage = wxImage;
    this.wxNumber = wxNumber;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, the path that every non-deprecated
    // overload takes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout attributes are not turned into layout params, and the
    // caller must place the root itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_main; the cast assumes the
    // view came from that layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
