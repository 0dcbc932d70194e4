/*
 * Implements the date-picker dialog binding. It resolves thirteen views into one array and then
 * toggles their visibility from the two Boolean variables. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the instance lock and updates only the views tied to the bits that are set. showTime
 * drives the two labels and the hour and minute pickers together, showSubTitle drives the subtitle
 * alone, and a null value counts as false, so both groups start GONE unless set before the first
 * pass.
 */
package com.lanlatra.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.BR;
import com.lanlatra.base.R;

public class DialogPickerDateBindingImpl extends DialogPickerDateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to slots 6 to 12 of the bindings array; slots 0 to 5 hold the root and the
    // views this class changes, which are found through their binding tags instead.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.pickerDateTitle, 6);
    sViewsWithIds.put(R.id.pickerDateClose, 7);
    sViewsWithIds.put(R.id.pickerDateYear, 8);
    sViewsWithIds.put(R.id.pickerDateMonth, 9);
    sViewsWithIds.put(R.id.pickerDateDay, 10);
    sViewsWithIds.put(R.id.pickerDateCover, 11);
    sViewsWithIds.put(R.id.pickerDateBt, 12);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;
  @NonNull
  private final android.widget.TextView firstLabel;
  @NonNull
  private final android.widget.TextView secondLabel;

  public DialogPickerDateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the size of the bindings array, one slot per resolved view; each index used in the
    // private constructor must match the slot given here or by the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogPickerDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 0 registers no observable objects, which is why onFieldChange returns
    // false for every id.
    super(bindingComponent, root, 0
        , (com.lanlatra.base.widget.CustomizeTextView) bindings[12]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[11]
        , (com.lanlatra.base.widget.recycler.PickerRecyclerView) bindings[10]
        , (com.lanlatra.base.widget.recycler.PickerRecyclerView) bindings[4]
        , (com.lanlatra.base.widget.recycler.PickerRecyclerView) bindings[5]
        , (com.lanlatra.base.widget.recycler.PickerRecyclerView) bindings[9]
        , (com.lanlatra.base.widget.CustomizeTextView) bindings[1]
        , (com.lanlatra.base.widget.CustomizeTextView) bindings[6]
        , (com.lanlatra.base.widget.recycler.PickerRecyclerView) bindings[8]
        );
    this.rootView = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    // Clears the binding tags left on the views once they have been resolved into fields.
    this.rootView.setTag(null);
    this.firstLabel = (android.widget.TextView) bindings[2];
    this.firstLabel.setTag(null);
    this.secondLabel = (android.widget.TextView) bindings[3];
    this.secondLabel.setTag(null);
    this.pickerDateHour.setTag(null);
    this.pickerDateMinute.setTag(null);
    this.pickerDateSubTitle.setTag(null);
    // Ties this binding to the root view so it can be found from the view later; invalidateAll
    // then forces the first pass that applies the starting visibilities.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit; executeBindings tests masks 0x5 and 0x6, and both include
        // it, so this one bit refreshes both view groups.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is still waiting for executeBindings to clear it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id so the caller learns this layout has no such variable; a
    // non-Boolean value makes the cast throw a ClassCastException.
    if (BR.showTime == variableId) {
      setShowTime((Boolean) variable);
    }
    else if (BR.showSubTitle == variableId) {
      setShowSubTitle((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowTime(@Nullable Boolean ShowTime) {
    this.mShowTime = ShowTime;
    synchronized(this) {
      // Bit 0x1 only reaches the showTime views; setting the same value again still sets the bit
      // and schedules a pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showTime);
    super.requestRebind();
  }
  public void setShowSubTitle(@Nullable Boolean ShowSubTitle) {
    this.mShowSubTitle = ShowSubTitle;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.showSubTitle);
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
      // Copying and zeroing under the lock means a setter that runs during this pass sets a fresh
      // bit and gets its own rebind instead of being cleared.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean showTime = mShowTime;
    Boolean showSubTitle = mShowSubTitle;
    int showTimeViewVISIBLEViewGONE = 0;
    int showSubTitleViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 0x5L) != 0) {



        // safeUnbox turns null into false. For example, setShowTime(null) leaves bit 0x1, which
        // matches 0x5, so both labels and both time pickers get GONE and drop out of the layout.
        showTimeViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(showTime)) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {



        showSubTitleViewVISIBLEViewGONE = ((ViewDataBinding.safeUnbox(showSubTitle)) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      this.firstLabel.setVisibility(showTimeViewVISIBLEViewGONE);
      this.secondLabel.setVisibility(showTimeViewVISIBLEViewGONE);
      this.pickerDateHour.setVisibility(showTimeViewVISIBLEViewGONE);
      this.pickerDateMinute.setVisibility(showTimeViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Only the subtitle follows showSubTitle; the title and the other views are not touched in
      // this pass.
      this.pickerDateSubTitle.setVisibility(showSubTitleViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): showTime
      flag 1 (0x2L): showSubTitle
      flag 2 (0x4L): null
    flag mapping end*/
}
