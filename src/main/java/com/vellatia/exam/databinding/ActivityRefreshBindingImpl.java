/*
 * Fills in the refresh screen binding. The constructor walks the inflated layout once to collect
 * its fifteen views. A dirty-flag word then tracks which values changed, so executeBindings copies
 * only those into the views. setVariable and setTitle record a new title and request a rebind.
 * executeBindings later reads and clears the flags under the lock and pushes the title into the
 * title bar. Flag 0x1 marks a title change and 0x2 marks a full invalidation.
 */
package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

public class ActivityRefreshBindingImpl extends ActivityRefreshBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 14 come from view ids. Slot 0 is the root and slot 1 is the title bar. The
        // title bar carries a bound value, so it is found during mapping rather than listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.directoryHeader, 2);
        sViewsWithIds.put(R.id.directoryTitle, 3);
        sViewsWithIds.put(R.id.directoryTipsButton, 4);
        sViewsWithIds.put(R.id.specialTipsContainer, 5);
        sViewsWithIds.put(R.id.basicmkLayout, 6);
        sViewsWithIds.put(R.id.basicmkTextView, 7);
        sViewsWithIds.put(R.id.basicmk2Layout, 8);
        sViewsWithIds.put(R.id.basicmk2TextView, 9);
        sViewsWithIds.put(R.id.specialTipsClose, 10);
        sViewsWithIds.put(R.id.specialTipsButton, 11);
        sViewsWithIds.put(R.id.refreshView, 12);
        sViewsWithIds.put(R.id.refreshRecycler, 13);
        sViewsWithIds.put(R.id.refreshButton, 14);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityRefreshBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the title bar and the thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.lanlatra.base.widget.TopView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Removes the binding tags from the two views not located by id, once mapBindings has read
        // them.
        this.refreshTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass applies the initial, possibly null,
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag. It lies inside the 0x3 mask in
                // executeBindings, so the title is reapplied even if it never changed.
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
        // 29 is the binding id of the title variable
        if (29 == variableId) {
            // The cast throws ClassCastException if a non-String is passed under this id.
            setTitle((String) variable);
        }
        else {
            // Any other id is ignored and reported as not set, so callers can tell that the
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR keeps any flag already pending, such as a full invalidation that has not yet
            // executed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners watching property 29 before the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setTitle that races with this pass
            // sets the flag again and gets its own pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: after setTitle("Mock test") only 0x1 is set, and 0x1 & 0x3 is nonzero, so the
        // title bar receives "Mock test". A pass with neither flag set leaves the view untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.refreshTitle.setTitle(title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
