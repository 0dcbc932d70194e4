/*
 * Builds the dialog_picker binding in two steps: the public constructor maps the root and eight id
 * views into a nine-slot array, and the private one casts each slot into a DialogPickerBinding
 * field. A single dirty bit, set by invalidateAll and cleared by executeBindings under the lock,
 * is all that hasPendingBindings reports.
 */
package com.lanlatra.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.R;

/**
 * Concrete binding for dialog_picker; it has no binding expressions, so a pass only clears the
 * dirty flag.
 */
public class DialogPickerBindingImpl extends DialogPickerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Ids map to slots 1 to 8; slot 0 is the root llDialog, which mapBindings places by its layout
    // tag rather than by id.
    sViewsWithIds.put(R.id.pickerTitleLayout, 1);
    sViewsWithIds.put(R.id.pickerTopCancel, 2);
    sViewsWithIds.put(R.id.pickerTitle, 3);
    sViewsWithIds.put(R.id.pickerTopConfirm, 4);
    sViewsWithIds.put(R.id.pickerRec, 5);
    sViewsWithIds.put(R.id.llDialogBottom, 6);
    sViewsWithIds.put(R.id.pickerBottomCancel, 7);
    sViewsWithIds.put(R.id.pickerBottomConfirm, 8);
  }

  public DialogPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root plus eight id views; a view added to sViewsWithIds needs this count raised
    // too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (com.lanlatra.base.widget.recycler.PickerRecyclerView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    // Clears the root's layout tag once it is mapped; setRootTag then ties the root to this
    // binding so DataBindingUtil can find it from the view.
    this.llDialog.setTag(null);
    setRootTag(root);
    // Sets the bit and schedules the first pass, so hasPendingBindings is true until that pass
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
