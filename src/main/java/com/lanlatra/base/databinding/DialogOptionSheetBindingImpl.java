/*
 * Maps the sheet's views, keeps the root LinearLayout as mboundView0 and turns showFull into that
 * root's background colour. setShowFull (also reached through setVariable) sets bit 0x1,
 * invalidateAll sets bit 0x2, and each schedules a rebind; executeBindings takes and clears the
 * flags under the lock, then recolours the root when either bit is set.
 */
package com.lanlatra.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.BR;
import com.lanlatra.base.R;

/**
 * Concrete binding for dialog_option_sheet; showFull picks the root background colour.
 */
public class DialogOptionSheetBindingImpl extends DialogOptionSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // optionLayout gets slot 1, a view below the root; the root itself takes slot 0 and is the
    // view whose background changes.
    sViewsWithIds.put(R.id.optionLayout, 1);
    sViewsWithIds.put(R.id.optionTitle, 2);
    sViewsWithIds.put(R.id.optionRec, 3);
    sViewsWithIds.put(R.id.optionCancel, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogOptionSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogOptionSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // The root is not among the id views and has no public field, so it is kept here to receive
    // the background colour.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means a full rebind; because executeBindings tests 0x3, the colour is recomputed
        // even when showFull never changed.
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
    // Any other variable id returns false, telling a generic caller the layout has no such
    // variable.
    if (BR.showFull == variableId) {
      setShowFull((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShowFull(@Nullable Boolean ShowFull) {
    this.mShowFull = ShowFull;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showFull);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean showFull = mShowFull;
    int showFullBackgroundTransparent = 0;

    // Example: setShowFull(true) after a pass leaves the flags at 0x1, 0x1 & 0x3 is nonzero,
    // safeUnbox gives true and the colour comes from R.color.background; with null, safeUnbox
    // gives false and the colour is transparent.
    if ((dirtyFlags & 0x3L) != 0) {
        // read showFull ? @color/background : @android:color/transparent
        showFullBackgroundTransparent = getColorFromResource(mboundView0, ViewDataBinding.safeUnbox(showFull) ? R.color.background : android.R.color.transparent);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.mboundView0.setBackgroundColor(showFullBackgroundTransparent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): showFull
      flag 1 (0x2L): null
    flag mapping end*/
}
