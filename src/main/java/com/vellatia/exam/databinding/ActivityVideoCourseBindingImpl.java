/*
 * Builds the video-course binding and keeps one dirty-flag word in step with the isFullScreen
 * value. setIsFullScreen stores the value, sets bit 0x1 and schedules a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock; when either
 * bit is set, it turns the flag into a visibility for mboundView1. The constructor ends with
 * invalidateAll, so the first pass shows the lower block while isFullScreen is still false.
 */
package com.vellatia.exam.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellatia.exam.R;

/**
 * Binds the video-course layout. isFullScreen hides mboundView1, the block under the player, so
 * only the player is left in full screen.
 */
public class ActivityVideoCourseBindingImpl extends ActivityVideoCourseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 (root, the block under the player) are found by their tags; the listed
        // ids fill slots 2–12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoCourseTitle, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.videoViewPlayer, 4);
        sViewsWithIds.put(R.id.chapter, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.otherSections, 7);
        sViewsWithIds.put(R.id.learningRecord, 8);
        sViewsWithIds.put(R.id.relatedExercises, 9);
        sViewsWithIds.put(R.id.autoPlayNextCheckBox, 10);
        sViewsWithIds.put(R.id.floatingWindowCheckBox, 11);
        sViewsWithIds.put(R.id.autoCacheCheckBox, 12);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityVideoCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root, the lower block and the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12, autoCacheCheckBox, goes first because the base constructor takes its views in
        // alphabetical field order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.lanlatra.base.widget.TopView) bindings[2]
            , (com.alsavio.video.ExoPlayerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets 0x2 over the field's all-ones initial value, so exactly one full pass is pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; with isFullScreen's 0x1 it forms the 0x3 mask.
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
            // Any other id leaves the flags untouched and returns false; a null value for this id
            // fails unboxing with a NullPointerException.
            if (12 == variableId) {
                setIsFullScreen((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setIsFullScreen(boolean IsFullScreen) {
        // The field is written outside the lock, and executeBindings reads it after taking the
        // flags, so a value set mid-pass is applied by the pass that the new 0x1 bit schedules.
        this.mIsFullScreen = IsFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told before the rebind, so observers see the new value while the
        // view change waits for executeBindings.
        notifyPropertyChanged(12);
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
            // Taking and zeroing the flags in one locked step means a setter running during this
            // pass re-marks its bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean isFullScreen = mIsFullScreen;
        int isFullScreenViewGONEViewVISIBLE = 0;

        // Either bit triggers the same work: 0x1 alone after setIsFullScreen, 0x2 alone after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isFullScreen) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isFullScreen ? View.GONE : View.VISIBLE
                isFullScreenViewGONEViewVISIBLE = ((isFullScreen) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, setIsFullScreen(true) leaves flags at 0x1, so 0x1 & 0x3 is nonzero, the
            // value maps to View.GONE and the lower block disappears; setIsFullScreen(false)
            // brings it back with View.VISIBLE.
            this.mboundView1.setVisibility(isFullScreenViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFullScreen
        flag 1 (0x2L): null
        flag 2 (0x4L): isFullScreen ? View.GONE : View.VISIBLE
        flag 3 (0x8L): isFullScreen ? View.GONE : View.VISIBLE
    flag mapping end*/
}
