/*
 * Keeps the exam title and score text views in step with the current ExamsItemBean. setData stores
 * the bean, sets dirty bit 0x1, announces the property and asks for a rebind, while invalidateAll
 * sets bit 0x2. executeBindings takes and clears the flags under the lock; if either bit was set,
 * it reads the exam name and score off the bean and writes them through BindAdapter.setText. The
 * four button views are only looked up by id and passed to the base class.
 */
package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.ExamsItemBean;
import com.vellatia.exam.util.BindAdapter;

/**
 * Binds one exam history entry: the exam name and score come from the data bean, the four buttons
 * only carry ids for the adapter's child click listeners.
 */
public class ItemExaminationRecordBindingImpl extends ItemExaminationRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The buttons have ids but no expressions; they follow the two bound texts at slots 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.analyze, 4);
        sViewsWithIds.put(R.id.errorRedo, 5);
        sViewsWithIds.put(R.id.redoPaper, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemExaminationRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, examsTitle at 1 and ehsCore at 2, and the buttons at 3 to 6.
        // mapBindings locates the two text views by their binding tags, since they are absent from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemExaminationRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ExamsItemBean is not observable, so no local field is registered.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.ehsCore.setTag(null);
        this.examsTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding to them; bit 0x2 alone is enough because
                // executeBindings tests 0x3, so both texts are rewritten.
                mDirtyFlags = 0x2L;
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
        // 4 is the property id this binding uses for data, the same one setData announces; any
        // other id is rejected with false.
        if (4 == variableId) {
            setData((ExamsItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ExamsItemBean Data) {
        // Stores the reference as given, so later edits to that bean reach the views only on the
        // next rebind.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that property 4 changed; requestRebind then
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setData arriving during the rebind
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamsItemBean data = mData;
        String dataEhexam = null;
        String dataEhscore = null;

        // 0x3 is data or invalidate-all; a null bean leaves both texts null, which shows as blank.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.ehexam
                    dataEhexam = data.getEhexam();
                    // read data.ehscore
                    dataEhscore = data.getEhscore();
                }
        }
        // Example: after setData(bean) the flags are 0x1, and 0x1 & 0x3 is non-zero, so both texts
        // are written from the bean's ehexam and ehscore values.
        if ((dirtyFlags & 0x3L) != 0) {
            BindAdapter.setText(this.ehsCore, dataEhscore);
            BindAdapter.setText(this.examsTitle, dataEhexam);
        }
    }
}
