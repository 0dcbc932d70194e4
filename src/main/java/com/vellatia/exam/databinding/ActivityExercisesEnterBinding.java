/*
 * Holds the seven views of the exercises entry layout, six CustomizeTextView entries plus a
 * TopView, and the static factories that inflate or bind that layout. No variables are declared,
 * so the binding only gives typed access to the views. The concrete subclass supplies the views
 * through the protected constructor, and the final fields do not change after that. The overloads
 * without a binding component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_exercises_enter.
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

public abstract class ActivityExercisesEnterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.lanlatra.base.widget.CustomizeTextView afterClassExercise;
    @NonNull
    public final com.lanlatra.base.widget.CustomizeTextView examList;
    @NonNull
    public final com.lanlatra.base.widget.CustomizeTextView exerciseCollection;
    @NonNull
    public final com.lanlatra.base.widget.TopView exerciseTitle;
    @NonNull
    public final com.lanlatra.base.widget.CustomizeTextView mistakesList;
    @NonNull
    public final com.lanlatra.base.widget.CustomizeTextView mockExams;
    @NonNull
    public final com.lanlatra.base.widget.CustomizeTextView transcripts;
    /**
     * Stores the located views. The subclass must pass each view in this parameter order, because
     * the parameters share types and a swap would still compile.
     */
    protected ActivityExercisesEnterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lanlatra.base.widget.CustomizeTextView afterClassExercise, com.lanlatra.base.widget.CustomizeTextView examList
        , com.lanlatra.base.widget.CustomizeTextView exerciseCollection, com.lanlatra.base.widget.TopView exerciseTitle
        , com.lanlatra.base.widget.CustomizeTextView mistakesList, com.lanlatra.base.widget.CustomizeTextView mockExams
        , com.lanlatra.base.widget.CustomizeTextView transcripts
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.afterClassExercise = afterClassExercise;
        this.examList = examList;
        this.exerciseCollection = exerciseCollection;
        this.exerciseTitle = exerciseTitle;
        this.mistakesList = mistakesList;
        this.mockExams = mockExams;
        this.transcripts = transcripts;
    }
    //static methods
    public static ActivityExercisesEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot decides whether the inflated layout
        // is added to root.
        return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExercisesEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityExercisesEnterBinding>inflateInternal(inflater, R.layout.activity_exercises_enter,root,attachToRoot,bindingComponent) ;
    }
    public static ActivityExercisesEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExercisesEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the inflated layout unattached.
        return ViewDataBinding.<ActivityExercisesEnterBinding>inflateInternal(inflater, R.layout.activity_exercises_enter,null,false,bindingComponent);
    }
    public static ActivityExercisesEnterBinding bind(@NonNull View view) {
        return bind(view,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExercisesEnterBinding bind(@NonNull View view , @Nullable Object bindingComponent) {
        // The result is cast to this binding type, so the view is expected to be the root of
        // activity_exercises_enter.
        return (ActivityExercisesEnterBinding)ViewDataBinding.bind(bindingComponent,view,R.layout.activity_exercises_enter);
    }
}
