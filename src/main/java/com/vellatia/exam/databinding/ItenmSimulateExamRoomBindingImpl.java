/*
 * Shows an exam room's name, total score and passing score from an ExamRoomBean and its nested
 * ExamSettingBean. setData stores the bean, sets bit 0x1 and schedules a rebind, and invalidateAll
 * sets 0x2 to force a full pass. executeBindings takes and clears the bits, reads the three
 * strings past two null checks, then writes all three texts whenever 0x1 or 0x2 is set. One bit
 * covers all three views, so they always change together.
 */
package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;
import com.vellatia.exam.bean.ExamRoomBean;
import com.vellatia.exam.bean.ExamSettingBean;
import com.vellatia.exam.util.BindAdapter;

/**
 * Binds one exam room: its name and the total and passing scores of its settings. The image has
 * only an id; the adapter loads it.
 */
public class ItenmSimulateExamRoomBindingImpl extends ItenmSimulateExamRoomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the image, found by id; slots 1 to 3 are the text views, found by their
        // binding tags.
        sViewsWithIds.put(R.id.itemExamIcon, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItenmSimulateExamRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0, title at 1, score at 2, pass score at 3 and image at 4, matching
        // the casts in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItenmSimulateExamRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ExamRoomBean is not observable, so no local field is registered.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Only the views that were located by tag have it cleared; the image was found by id.
        this.itemExamPassScore.setTag(null);
        this.itemExamScore.setTag(null);
        this.itemExamTitle.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1, which loses nothing because every check
                // uses mask 0x3.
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
        // Id 4 is the only variable; other ids return false, and a value that is not an
        // ExamRoomBean throws ClassCastException at the cast.
        if (4 == variableId) {
            setData((ExamRoomBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ExamRoomBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full refresh that has not run yet is not narrowed.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing under the lock lets a setData made during this pass set its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        ExamRoomBean data = mData;
        String dataExam = null;
        ExamSettingBean dataExamsetting = null;
        String dataExamsettingScore = null;
        String dataExamsettingPassScore = null;

        // 0x3 is data or invalidate-all; a null bean or null settings leave the texts null, which
        // shows as blank.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.exam
                    dataExam = data.getExam();
                    // read data.examsetting
                    dataExamsetting = data.getExamsetting();
                }
                // Checked apart from data, so a bean with null settings still shows its name while
                // both scores stay null.
                if (dataExamsetting != null) {
                    // read data.examsetting.score
                    dataExamsettingScore = dataExamsetting.getScore();
                    // read data.examsetting.passScore
                    dataExamsettingPassScore = dataExamsetting.getPassScore();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: setData with a bean whose settings are null sets 0x1, and 0x1 & 0x3 is
            // nonzero, so the title gets the exam name and both score views get null.
            BindAdapter.setText(this.itemExamPassScore, dataExamsettingPassScore);
            BindAdapter.setText(this.itemExamScore, dataExamsettingScore);
            BindAdapter.setText(this.itemExamTitle, dataExam);
        }
    }
}
