/*
 * Locates the seven views of the exercises entry layout by resource id and runs an empty binding
 * pass, since no variables or expressions exist. The constructor maps the views, clears the root's
 * tag and calls invalidateAll. executeBindings then only resets the flag, after which
 * hasPendingBindings returns false.
 */
package com.vellatia.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

public class ActivityExercisesEnterBindingImpl extends ActivityExercisesEnterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exerciseTitle, 1);
        sViewsWithIds.put(R.id.afterClassExercise, 2);
        sViewsWithIds.put(R.id.mockExams, 3);
        sViewsWithIds.put(R.id.examList, 4);
        sViewsWithIds.put(R.id.transcripts, 5);
        sViewsWithIds.put(R.id.mistakesList, 6);
        // Slots 1 to 7 follow the order here. The superclass constructor call must take each view
        // from its matching slot.
        sViewsWithIds.put(R.id.exerciseCollection, 7);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat layoutRoot;

    public ActivityExercisesEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExercisesEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[2]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[4]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[7]
            , (com.lanlatra.base.widget.TopView) bindings[1]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[6]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[3]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[5]
            );
        this.layoutRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is set; any non-zero value is enough for hasPendingBindings to
                // report work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set, and the value is discarded, since this class keeps no
        // variables.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view expressions exist to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
