/*
 * Binds the exercise screen. Three of its seven variables, showExamRecode, fft and showTitleOrder,
 * drive view updates, while score, goal, qid and number are only stored. Each driving setter ORs
 * its own bit (0x1, 0x2 or 0x4) into mDirtyFlags and requests a rebind. executeBindings snapshots
 * and clears the flags under the lock, then recomputes only the views tied to the bits present.
 * invalidateAll uses bit 0x80, which every update block also tests. A full pass therefore
 * refreshes layoutFirst, layoutSecond and titleOrderRec visibility and the switchFft label.
 */
package com.vellatia.exam.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

public class ActivityExerciseBindingImpl extends ActivityExerciseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exerciseTitle, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.saveProgress, 7);
        sViewsWithIds.put(R.id.languageSpinner, 8);
        sViewsWithIds.put(R.id.questionRec, 9);
        // Slots 5 to 10 come from resource ids. Slots 0 to 4 hold the root, layoutFirst,
        // layoutSecond, titleOrderRec and switchFft; these carry expressions and are found through
        // their tags.
        sViewsWithIds.put(R.id.titleOrder, 10);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat layoutRoot;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat layoutFirst;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat layoutSecond;

    public ActivityExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots in total. Each cast below reads the slot assigned above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanlatra.base.widget.TopView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.layoutRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutFirst = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (androidx.appcompat.widget.LinearLayoutCompat) bindings[2];
        this.layoutSecond.setTag(null);
        // The tags of the views that carry expressions are cleared once mapping has used them.
        this.switchFft.setTag(null);
        this.titleOrderRec.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x80 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone passes the 0x81, 0x82 and 0x84 tests, so one bit refreshes every
                // bound view.
                mDirtyFlags = 0x80L;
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
            // Accepted ids are 19, 9, 25, 17, 10, 16 and 15; any other id returns false. A value
            // of the wrong type makes the cast throw.
            if (19 == variableId) {
                setShowExamRecode((java.lang.Boolean) variable);
            }
            else if (9 == variableId) {
                setFft((java.lang.String) variable);
            }
            else if (25 == variableId) {
                setShowTitleOrder((java.lang.Boolean) variable);
            }
            else if (17 == variableId) {
                setScore((java.lang.String) variable);
            }
            else if (10 == variableId) {
                setGoal((java.lang.String) variable);
            }
            else if (16 == variableId) {
                setQid((java.lang.String) variable);
            }
            else if (15 == variableId) {
                setNumber((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setShowExamRecode(@Nullable java.lang.Boolean ShowExamRecode) {
        this.mShowExamRecode = ShowExamRecode;
        synchronized(this) {
            // Bit 0x1 triggers only the layoutFirst visibility block.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setFft(@Nullable java.lang.String Fft) {
        this.mFft = Fft;
        synchronized(this) {
            // Bit 0x2 triggers only the switchFft label recomputation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShowTitleOrder(@Nullable java.lang.Boolean ShowTitleOrder) {
        this.mShowTitleOrder = ShowTitleOrder;
        synchronized(this) {
            // Bit 0x4 updates layoutSecond and titleOrderRec visibility together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setScore(@Nullable java.lang.String Score) {
        // Score, goal, qid and number are only stored. They set no bit, send no notification and
        // request no rebind, and executeBindings does not read them.
        this.mScore = Score;
    }
    @Override
    public void setGoal(@Nullable java.lang.String Goal) {
        this.mGoal = Goal;
    }
    @Override
    public void setQid(@Nullable java.lang.String Qid) {
        this.mQid = Qid;
    }
    @Override
    public void setNumber(@Nullable java.lang.String Number) {
        this.mNumber = Number;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock means a setter that runs after this point
            // gets a pass of its own.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean showExamRecode = mShowExamRecode;
        java.lang.String fft = mFft;
        java.lang.Boolean showTitleOrder = mShowTitleOrder;
        java.lang.String fftSwitchFftAndroidString = null;

        // Stays false when the 0x81 test fails, but then the layoutFirst call that would use it is
        // also skipped.
        boolean showExamRecodeViewGONEViewVISIBLE = false;

        // safeUnbox turns a null showExamRecode into false, so the negation yields true. For
        // example, setShowExamRecode(true) leaves dirtyFlags at 0x1. That passes only the 0x81
        // test, and layoutFirst receives false.
        if ((dirtyFlags & 0x81L) != 0) {



                // read !showExamRecode
                showExamRecodeViewGONEViewVISIBLE = !androidx.databinding.ViewDataBinding.safeUnbox(showExamRecode);
        }
        // 0x82 is fft's bit plus the full-refresh bit. Because equals is called on the literal, a
        // null fft gives false and picks the second label.
        if ((dirtyFlags & 0x82L) != 0) {



                    // read "jt".equals(fft)
                    boolean booleanfftJtFft = "jt".equals(fft);
                if((dirtyFlags & 0x82L) != 0) {
                    if(booleanfftJtFft) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // label for switching between traditional and simplified Chinese
                    fftSwitchFftAndroidString = booleanfftJtFft ? "\u5207\u6362\u7e41\u4f53" : "\u5207\u6362\u7b80\u4f53";
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The negated value is passed, so layoutFirst receives the opposite of showExamRecode.
            com.vellatia.exam.util.BindAdapter.visibility(this.layoutFirst, showExamRecodeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Both views receive the same Boolean, which may be null, so they always change
            // together.
            com.vellatia.exam.util.BindAdapter.visibility(this.layoutSecond, showTitleOrder);
            com.vellatia.exam.util.BindAdapter.visibility(this.titleOrderRec, showTitleOrder);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // Runs under the same 0x82 condition that computed the label, so the label passed here
            // is never the initial null.
            com.vellatia.exam.util.BindAdapter.setText(this.switchFft, fftSwitchFftAndroidString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
