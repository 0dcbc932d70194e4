/*
 * Exposes the five views of the calendar layout as final fields: two image views, the week row,
 * the pager and the title text. It also offers static entry points that produce a binding for
 * R.layout.view_calendar. The inflate overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, and those call inflateInternal. The bind overloads do
 * the same for a view that is already inflated. Subclass constructors must supply the views
 * already found.
 */
package com.lanlatra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.base.R;

@SuppressWarnings("unchecked")
public abstract class ViewCalendarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView calenderMothPlus;
    @NonNull
    public final AppCompatImageView calenderMothSubtract;
    @NonNull
    public final LinearLayoutCompat calenderMothWeek;
    @NonNull
    public final ViewPager2 calenderPager;
    @NonNull
    public final AppCompatTextView calenderText;

    /**
     * _localFieldCount is how many observable fields the subclass watches; ViewCalendarBindingImpl
     * passes 0.
     */
    protected ViewCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView calenderMothPlus,
            AppCompatImageView calenderMothSubtract, LinearLayoutCompat calenderMothWeek,
            ViewPager2 calenderPager, AppCompatTextView calenderText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calenderMothPlus = calenderMothPlus;
        this.calenderMothSubtract = calenderMothSubtract;
        this.calenderMothWeek = calenderMothWeek;
        this.calenderPager = calenderPager;
        this.calenderText = calenderText;
    }

    @NonNull
    public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params for the new view; with true,
        // the inflated view is also added to root.
        return ViewDataBinding.<ViewCalendarBinding>inflateInternal(inflater, R.layout.view_calendar, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the inflated view comes back unattached.
        return ViewDataBinding.<ViewCalendarBinding>inflateInternal(inflater, R.layout.view_calendar, null, false, component);
    }

    public static ViewCalendarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalendarBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses the given view tree instead of inflating a new one, tied to the calendar layout
        // id.
        return (ViewCalendarBinding)bind(component, view, R.layout.view_calendar);
    }
}
