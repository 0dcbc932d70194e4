/*
 * Keeps a reason row's text and check icon in step with two variables through dirty bits. setData
 * and setIsSelect store their value, set bit 0x1 or 0x2, notify listeners and schedule a rebind,
 * while invalidateAll sets 0x4 to force every view. executeBindings later takes and clears the
 * bits under the lock and updates only the views whose bits are set: the text for 0x1 or 0x4, the
 * icon for 0x2 or 0x4. Several setter calls before one pass are merged into that single pass.
 */
package com.vellatia.exam.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.LogoutOffReasonBean;
import com.vellatia.exam.util.BindAdapter;

/**
 * Binds one account-cancel reason: the reason text from data, and the checked or unchecked mark
 * from isSelect. The input box has only an id; the adapter shows or hides it.
 */
public class ItemLogoutOffReasonBindingImpl extends ItemLogoutOffReasonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number is a slot in the bindings array; slot 3 is passed to the base class as the
        // input box, and it has no expression, so nothing here ever updates it.
        sViewsWithIds.put(R.id.itemLogoutReason, 3);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLogoutOffReasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-slot array: slots 0 to 2 come from
        // the views' binding tags, slot 3 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLogoutOffReasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // LogoutOffReasonBean is not observable, so no local field is registered.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the row shows its default icon and text even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: both masks checked in
                // executeBindings include that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit left by a setter whose rebind has not run yet also counts, since the views
            // then lag behind the variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so a caller setting variables by id can tell this layout lacks
        // them; a null value for id 13 throws NullPointerException when it is unboxed for
        // setIsSelect.
        if (4 == variableId) {
            setData((LogoutOffReasonBean) variable);
        }
        else if (13 == variableId) {
            setIsSelect((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LogoutOffReasonBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps bits already pending, so a data change and a selection change made before
            // one rebind are both applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsSelect(boolean IsSelect) {
        this.mIsSelect = IsSelect;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind; only the setters and
        // invalidateAll do.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setter running during this pass sets its
            // bit for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        LogoutOffReasonBean data = mData;
        boolean isSelect = mIsSelect;
        String dataReason = null;
        Drawable isSelectDrawable = null;

        // 0x5 is data or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null bean leaves dataReason null, and that null is still passed to
                // BindAdapter.setText, so an older reason is not kept.
                if (data != null) {
                    // read data.reason
                    dataReason = data.getReason();
                }
        }
        // 0x6 is isSelect or invalidate-all; the bits from 0x8 up record the branch taken.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(isSelect) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read isSelect ? @drawable/icon_checked : @drawable/icon_unchecked
            isSelectDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), isSelect ? R.drawable.icon_checked : R.drawable.icon_unchecked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setData alone dirtyFlags is 0x1, so 0x1 & 0x5 is nonzero and the text
            // is set, while 0x1 & 0x6 is zero and the icon is left as it was.
            BindAdapter.setText(this.mboundView1, dataReason);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, isSelectDrawable);
        }
    }
}
