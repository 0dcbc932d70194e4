/*
 * Concrete binding for item_title that only looks up views: the layout has no variables and no
 * expressions, so executeBindings just clears the dirty flags. mapBindings fills a 13-slot array
 * with the root at slot 0 and the twelve id-bearing views at slots 1 to 12 from sViewsWithIds. The
 * private constructor hands those slots to the base class fields.
 */
package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

public class ItemTitleBindingImpl extends ItemTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices read in the private constructor, for example
        // arrowImageView at 4 and cleanButton at 12.
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.itemTitle, 2);
        sViewsWithIds.put(R.id.expandLayout, 3);
        sViewsWithIds.put(R.id.arrowImageView, 4);
        sViewsWithIds.put(R.id.detailLayout, 5);
        sViewsWithIds.put(R.id.rateLoadingText, 6);
        sViewsWithIds.put(R.id.rateErrorText, 7);
        sViewsWithIds.put(R.id.rateContentLayout, 8);
        sViewsWithIds.put(R.id.userDoneCount, 9);
        sViewsWithIds.put(R.id.totalCount, 10);
        sViewsWithIds.put(R.id.correctRate, 11);
        sViewsWithIds.put(R.id.cleanButton, 12);
    }
    private final LinearLayoutCompat mboundView0;

    public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[11]
            , (LinearLayoutCompat) bindings[5]
            , (FrameLayout) bindings[3]
            , (LinearLayoutCompat) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (LinearLayoutCompat) bindings[8]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // The root is kept privately because the base class has no field for it; its tag is
        // cleared once held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists; setting it and requesting a rebind lets the framework
                // run the empty binding pass once.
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so every id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change event ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
