package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

/**
 * Binds the account-deletion layout to step: step 1 shows the reason list (mboundView1), step 2
 * the confirmation text (mboundView2), and acceptLogout reads "delete account" or "I understand,
 * delete" to match.
 */
public class ActivityLogoutAccountBindingImpl extends ActivityLogoutAccountBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0–3 are found by their tags; reasonGroup, the only id-only view, is slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reasonGroup, 4);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView2;

    public ActivityLogoutAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: root 0, the two tagged blocks 1 and 2, acceptLogout 3 and reasonGroup
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLogoutAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // acceptLogout is mapped by its tag like the blocks, so its tag is cleared too.
        // reasonGroup is found by id only and keeps its tag.
        this.acceptLogout.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; with step's 0x1 it forms the 0x3 mask.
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
            // 28 is the same id setStep passes to notifyPropertyChanged. Any other id returns
            // false, telling the caller the variable was not handled.
            if (28 == variableId) {
                // This unboxing cast throws on a null or non-Integer value instead of ignoring it.
                setStep((int) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setStep(int Step) {
        this.mStep = Step;
        synchronized(this) {
            // Setting 0x1 is enough, because executeBindings tests the 0x3 mask. Either this bit
            // or the full-refresh bit 0x2 triggers the step-dependent work.
            mDirtyFlags |= 0x1L;
        }
        // Observers of step are told before the rebind is requested.
        notifyPropertyChanged(28);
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
            // The flags are copied and cleared under the lock. A setStep arriving during this pass
            // sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        int step = mStep;
        boolean stepInt1 = false;
        boolean stepInt2 = false;
        int stepInt1ViewVISIBLEViewGONE = 0;
        int stepInt2ViewVISIBLEViewGONE = 0;
        java.lang.String stepInt1AcceptLogoutAndroidStringConfirmLogoutAcceptLogoutAndroidStringAcceptLogout = null;

        // Before the first setStep the value is 0, so both parts stay hidden until the activity
        // picks a step.
        if ((dirtyFlags & 0x3L) != 0) {



                // read step == 1
                stepInt1 = (step) == (1);
                // read step == 2
                stepInt2 = (step) == (2);
            // Bits 0x4–0x80 record which branch each expression took, as in the flag mapping
            // below. They change only the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(stepInt1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stepInt2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read step == 1 ? View.VISIBLE : View.GONE
                stepInt1ViewVISIBLEViewGONE = ((stepInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read step == 2 ? View.VISIBLE : View.GONE
                stepInt2ViewVISIBLEViewGONE = ((stepInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read step == 1 ? @string/confirm_logout : @string/accept_logout
                stepInt1AcceptLogoutAndroidStringConfirmLogoutAcceptLogoutAndroidStringAcceptLogout = ((stepInt1) ? (acceptLogout.getResources().getString(R.string.confirm_logout)) : (acceptLogout.getResources().getString(R.string.accept_logout)));
        }
        // For step 1: text confirm_logout, block 1 VISIBLE, block 2 GONE. For step 2:
        // accept_logout, block 1 GONE, block 2 VISIBLE. For any other value, such as 0:
        // accept_logout with both blocks GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            com.vellatia.exam.util.BindAdapter.setText(this.acceptLogout, stepInt1AcceptLogoutAndroidStringConfirmLogoutAcceptLogoutAndroidStringAcceptLogout);
            this.mboundView1.setVisibility(stepInt1ViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(stepInt2ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): step
        flag 1 (0x2L): null
        flag 2 (0x4L): step == 1 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): step == 1 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): step == 2 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): step == 2 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): step == 1 ? @string/confirm_logout : @string/accept_logout
        flag 7 (0x80L): step == 1 ? @string/confirm_logout : @string/accept_logout
    flag mapping end*/
}
