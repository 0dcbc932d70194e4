package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

/**
 * Binds the error-record layout. Only fft reaches a view: it picks the switchFft label.
 */
public class ActivityErrorRecordBindingImpl extends ActivityErrorRecordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 (root, switchFft) are found by their tags; the listed ids fill slots 2–9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 2);
        sViewsWithIds.put(R.id.favorTip, 3);
        sViewsWithIds.put(R.id.sectionSpinner, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.languageSpinner, 6);
        sViewsWithIds.put(R.id.redoErrors, 7);
        sViewsWithIds.put(R.id.refreshView, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityErrorRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 10 slots: the root and switchFft are found by tag, and the eight listed ids fill
        // the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityErrorRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the order of the alphabetical constructor. For example, switchFft is
        // slot 1 and topView is slot 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (com.lanlatra.base.widget.CustomizeSpinnerView) bindings[4]
            , (com.lanlatra.base.widget.CustomizeSpinnerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.lanlatra.base.widget.TopView) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // switchFft carries an expression, so its marker tag is cleared after mapping, just like
        // the root's.
        this.switchFft.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass writes the label even if setFft is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; with fft's 0x1 it forms the 0x3 mask.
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
            // Id 9 is fft. Any other id returns false and leaves the binding unchanged.
            if (9 == variableId) {
                setFft((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Setting the same value again still marks the flag and schedules a rebind.
     */
    @Override
    public void setFft(@Nullable java.lang.String Fft) {
        this.mFft = Fft;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses id 9, the same id that setVariable accepts.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setFft call during this pass
        // therefore starts a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String fft = mFft;
        java.lang.String fftSwitchFftAndroidString = null;

        // Only the exact string "jt" selects the first label; null or any other value gives the
        // second.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read "jt".equals(fft)
                    boolean booleanfftJtFft = "jt".equals(fft);
                if((dirtyFlags & 0x3L) != 0) {
                    if(booleanfftJtFft) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // label for switching between traditional and simplified Chinese
                    fftSwitchFftAndroidString = booleanfftJtFft ? "\u5207\u6362\u7e41\u4f53" : "\u5207\u6362\u7b80\u4f53";
        }
        // Uses the same mask as above. The label is rewritten after either setFft (0x1) or
        // invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            com.vellatia.exam.util.BindAdapter.setText(this.switchFft, fftSwitchFftAndroidString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fft
        flag 1 (0x2L): null
        flag 2 (0x4L): "jt".equals(fft) ? "\u5207\u6362\u7e41\u4f53" : "\u5207\u6362\u7b80\u4f53"
        flag 3 (0x8L): "jt".equals(fft) ? "\u5207\u6362\u7e41\u4f53" : "\u5207\u6362\u7b80\u4f53"
    flag mapping end*/
}
