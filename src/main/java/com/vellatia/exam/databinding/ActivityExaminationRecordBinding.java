/*
 * Declares the view fields of the examination-record layout and the static factories that create a
 * binding for it. The inflate overloads inflate R.layout.activity_examination_record through
 * ViewDataBinding.inflateInternal, while bind wraps a view that has already been inflated. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * A concrete subclass fills the four final fields through the protected constructor.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

public abstract class ActivityExaminationRecordBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView text;
    /**
     * The views arrive already located. This constructor only stores them, and as final fields
     * they stay fixed for the life of the binding.
     */
    protected ActivityExaminationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshView
        , com.google.android.material.tabs.TabLayout tabLayout, androidx.appcompat.widget.AppCompatTextView text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.tabLayout = tabLayout;
        this.text = text;
    }
    //static methods
    public static ActivityExaminationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component. When attachToRoot is true, the inflated
        // layout is added to root.
        return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExaminationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityExaminationRecordBinding>inflateInternal(inflater, R.layout.activity_examination_record,root,attachToRoot,bindingComponent) ;
    }
    public static ActivityExaminationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExaminationRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the layout is inflated with no parent to take layout
        // params from and is left unattached.
        return ViewDataBinding.<ActivityExaminationRecordBinding>inflateInternal(inflater, R.layout.activity_examination_record,null,false,bindingComponent);
    }
    public static ActivityExaminationRecordBinding bind(@NonNull View view) {
        return bind(view,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExaminationRecordBinding bind(@NonNull View view , @Nullable Object bindingComponent) {
        // The result is cast to this binding type, so the view is expected to be the root of
        // activity_examination_record.
        return (ActivityExaminationRecordBinding)ViewDataBinding.bind(bindingComponent,view,R.layout.activity_examination_record);
    }
}
