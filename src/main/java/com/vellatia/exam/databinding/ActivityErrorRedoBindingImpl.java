/*
 * Binds the error-redo screen's views to three variables, fft, showTitleOrder and number, and
 * pushes changes to the views in batches. A setter that affects the screen sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object lock, then updates only the views whose bits are set. invalidateAll sets bit 0x8, which
 * every update block tests, so a full pass refreshes both the switchFft label and the
 * titleOrderRec visibility. Views are mapped in the constructor before invalidateAll runs, because
 * executeBindings works on the final view fields.
 */
package com.vellatia.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

public class ActivityErrorRedoBindingImpl extends ActivityErrorRedoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by resource id take slots 3 to 7 of the bindings array. Slots 0 to 2 hold
        // the root and the two views that carry expressions, and those are found through their
        // tags instead.
        sViewsWithIds.put(R.id.errorRedoTitle, 3);
        sViewsWithIds.put(R.id.scrollView, 4);
        sViewsWithIds.put(R.id.titleOrder, 5);
        sViewsWithIds.put(R.id.languageSpinner, 6);
        sViewsWithIds.put(R.id.questionRec, 7);
    }
    /**
     * Slot 0 of the mapped views; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat layoutRoot;

    public ActivityErrorRedoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0, switchFft at 1, titleOrderRec at 2 and the five id-mapped
        // views. The array index in each cast below must match these positions.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityErrorRedoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatra.base.widget.TopView) bindings[3]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.layoutRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clearing the tags leaves these views with no tag once mapping has used the tags to find
        // them.
        this.layoutRoot.setTag(null);
        this.switchFft.setTag(null);
        this.titleOrderRec.setTag(null);
        setRootTag(root);
        // Forces the first full bind. It also replaces the all-ones starting value of mDirtyFlags
        // with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR'd because 0x8 alone already passes both
                // the 0xa and 0xc tests in executeBindings. Any earlier per-variable bits would
                // add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from a setter or from invalidateAll, means
            // executeBindings has not yet handled it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Recognised ids are 15, 9 and 25; any other id returns false and changes nothing. A
            // value of the wrong type makes the cast throw ClassCastException.
            if (15 == variableId) {
                setNumber((java.lang.String) variable);
            }
            else if (9 == variableId) {
                setFft((java.lang.String) variable);
            }
            else if (25 == variableId) {
                setShowTitleOrder((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setNumber(@Nullable java.lang.String Number) {
        // Only stores the value. No dirty bit is set, no rebind is requested, and executeBindings
        // never reads mNumber.
        this.mNumber = Number;
    }
    @Override
    public void setFft(@Nullable java.lang.String Fft) {
        this.mFft = Fft;
        synchronized(this) {
            // Bit 0x2 marks the switchFft label for recomputation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        // Observers of property 9 are told first; the rebind request then schedules
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setShowTitleOrder(@Nullable java.lang.Boolean ShowTitleOrder) {
        this.mShowTitleOrder = ShowTitleOrder;
        synchronized(this) {
            // Bit 0x4 selects only the titleOrderRec visibility block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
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
            // Reading and zeroing the flags in one locked step means a setter that runs after this
            // point sets a fresh bit. That change then gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String fft = mFft;
        java.lang.Boolean showTitleOrder = mShowTitleOrder;
        // Stays null only when the 0xa test fails, and in that case the setText call that would
        // use it is skipped too.
        java.lang.String fftSwitchFftAndroidString = null;

        // 0xa is fft's bit 0x2 plus the full-refresh bit 0x8. For example, after only setFft,
        // dirtyFlags is 0x2, so this block and the setText call run while the 0xc block is
        // skipped.
        if ((dirtyFlags & 0xaL) != 0) {



                    // read "jt".equals(fft)
                    boolean booleanfftJtFft = "jt".equals(fft);
                if((dirtyFlags & 0xaL) != 0) {
                    if(booleanfftJtFft) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // label for switching between traditional and simplified Chinese
                    fftSwitchFftAndroidString = booleanfftJtFft ? "\u5207\u6362\u7e41\u4f53" : "\u5207\u6362\u7b80\u4f53";
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The label was chosen by calling equals on the literal, so a null fft does not throw.
            // Null, or any value other than "jt", gives the second of the two labels.
            com.vellatia.exam.util.BindAdapter.setText(this.switchFft, fftSwitchFftAndroidString);
        }
        // 0xc is showTitleOrder's bit 0x4 plus 0x8. The Boolean, which may be null, is passed on
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            com.vellatia.exam.util.BindAdapter.visibility(this.titleOrderRec, showTitleOrder);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
