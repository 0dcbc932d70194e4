/*
 * Declares the exercise layout's eight views, seven bindable values with getters, and the static
 * factories that create the binding. The protected constructor stores the views once. The values
 * live in protected @Bindable fields that the concrete subclass writes through its setter
 * implementations. The getters here therefore return whatever was last set, or null before any
 * setter call. The inflate and bind overloads mirror each other, and the ones without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

public abstract class ActivityExerciseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.lanlatra.base.widget.TopView exerciseTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner languageSpinner;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView questionRec;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView saveProgress;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView switchFft;
    @NonNull
    public final android.widget.TextView titleOrder;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView titleOrderRec;
    @Bindable
    protected String mFft;
    @Bindable
    protected String mGoal;
    @Bindable
    protected String mNumber;
    @Bindable
    protected String mQid;
    @Bindable
    protected String mScore;
    /**
     * When the subclass unboxes this value for layoutFirst, null counts as false.
     */
    @Bindable
    protected Boolean mShowExamRecode;
    /**
     * Passed unchanged to the visibility adapter for both layoutSecond and titleOrderRec.
     */
    @Bindable
    protected Boolean mShowTitleOrder;
    protected ActivityExerciseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.lanlatra.base.widget.TopView exerciseTitle, androidx.appcompat.widget.AppCompatSpinner languageSpinner
        , androidx.recyclerview.widget.RecyclerView questionRec, androidx.appcompat.widget.AppCompatTextView saveProgress
        , androidx.core.widget.NestedScrollView scrollView, androidx.appcompat.widget.AppCompatTextView switchFft
        , android.widget.TextView titleOrder, androidx.recyclerview.widget.RecyclerView titleOrderRec
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exerciseTitle = exerciseTitle;
        this.languageSpinner = languageSpinner;
        this.questionRec = questionRec;
        this.saveProgress = saveProgress;
        this.scrollView = scrollView;
        this.switchFft = switchFft;
        this.titleOrder = titleOrder;
        this.titleOrderRec = titleOrderRec;
    }
    /**
     * Declared abstract so the subclass decides which setters mark views for a rebind. Some
     * setters only store the value.
     */
    public abstract void setFft(@Nullable String Fft);
    public abstract void setGoal(@Nullable String Goal);
    public abstract void setNumber(@Nullable String Number);
    public abstract void setQid(@Nullable String Qid);
    public abstract void setScore(@Nullable String Score);
    public abstract void setShowExamRecode(@Nullable Boolean ShowExamRecode);
    public abstract void setShowTitleOrder(@Nullable Boolean ShowTitleOrder);
    /**
     * Returns the field directly. A value stored by a setter that requests no rebind still appears
     * here.
     */
    @Nullable
    public String getFft() {
        return mFft;
    }
    @Nullable
    public String getGoal() {
        return mGoal;
    }
    @Nullable
    public String getNumber() {
        return mNumber;
    }
    @Nullable
    public String getQid() {
        return mQid;
    }
    @Nullable
    public String getScore() {
        return mScore;
    }
    @Nullable
    public Boolean getShowExamRecode() {
        return mShowExamRecode;
    }
    @Nullable
    public Boolean getShowTitleOrder() {
        return mShowTitleOrder;
    }
    //static methods
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_exercise. attachToRoot decides whether the result is added to root.
        return ViewDataBinding.<ActivityExerciseBinding>inflateInternal(inflater, R.layout.activity_exercise,root,attachToRoot,bindingComponent) ;
    }
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExerciseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the inflated layout unattached.
        return ViewDataBinding.<ActivityExerciseBinding>inflateInternal(inflater, R.layout.activity_exercise,null,false,bindingComponent);
    }
    public static ActivityExerciseBinding bind(@NonNull View view) {
        return bind(view,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityExerciseBinding bind(@NonNull View view , @Nullable Object bindingComponent) {
        // The result is cast to this binding type, so the view is expected to be the root of
        // activity_exercise.
        return (ActivityExerciseBinding)ViewDataBinding.bind(bindingComponent,view,R.layout.activity_exercise);
    }
}
