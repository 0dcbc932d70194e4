/*
 * Concrete binding for the user-center layout. It finds the eleven id-bearing views by id, hands
 * them to the base constructor and keeps the root LinearLayoutCompat privately. With no variables
 * or expressions, the only work after construction is clearing the dirty flag on each binding
 * pass.
 */
package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

public class ActivityUserCenterBindingImpl extends ActivityUserCenterBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 11; slot 0 is the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo, 1);
        sViewsWithIds.put(R.id.userName, 2);
        sViewsWithIds.put(R.id.messageCenter, 3);
        sViewsWithIds.put(R.id.myFeedBack, 4);
        sViewsWithIds.put(R.id.pointsRecharge, 5);
        sViewsWithIds.put(R.id.amendPassword, 6);
        sViewsWithIds.put(R.id.videoCache, 7);
        sViewsWithIds.put(R.id.fontSizeSetting, 8);
        sViewsWithIds.put(R.id.errorRedoSetting, 9);
        sViewsWithIds.put(R.id.aboutUse, 10);
        sViewsWithIds.put(R.id.loginOut, 11);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityUserCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root at 0 plus the eleven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUserCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base constructor: aboutUse is mapped to slot 10, so
        // bindings[10] comes first, then amendPassword from slot 6.
        super(bindingComponent, root, 0
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[10]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[6]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[9]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[8]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[11]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[3]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.lanlatra.base.widget.CustomizeTextView) bindings[7]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it; invalidateAll then
        // schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit that only signals pending work.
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
            // Accepts every id and ignores the value; no field is written.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound values, a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
