/*
 * Holds the two views of the item_calendar layout, a mark image and a text view, plus the
 * CalendarData item they display. The concrete subclass implements setData to register the item
 * and schedule a rebind, while getData returns whatever was last stored, null included. The static
 * inflate and bind overloads all resolve to ViewDataBinding calls fixed to item_calendar, and the
 * shorter ones use the default binding component.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.CalendarData;

public abstract class ItemCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView itemCalendarMark;

  @NonNull
  public final AppCompatTextView itemCalendarText;

  /**
   * Nullable; the subclass treats a null item as day 0, not enabled, not selected and not marked.
   */
  @Bindable
  protected CalendarData mData;

  protected ItemCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView itemCalendarMark, AppCompatTextView itemCalendarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCalendarMark = itemCalendarMark;
    this.itemCalendarText = itemCalendarText;
  }

  /**
   * Implementations also listen to the item, so later changes to its select, enable or marked
   * properties refresh the views without calling this again.
   */
  public abstract void setData(@Nullable CalendarData data);

  @Nullable
  public CalendarData getData() {
    return mData;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single inflate path with a parent for this item layout; attachToRoot true adds the row
    // to root immediately.
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, null, false, component);
  }

  public static ItemCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast holds only for a view inflated from item_calendar.
    return (ItemCalendarBinding)bind(component, view, R.layout.item_calendar);
  }
}
