/*
 * Binds one calendar cell: it shows the day number, shows or hides a mark image, and colors the
 * background, text and mark from the item's selected and enabled state. setData registers the item
 * as observable field 0 and sets dirty bit 0x1. Later property changes on the item arrive in
 * onChangeData, which sets bit 0x2, 0x4 or 0x8 for select, enable or marked. executeBindings takes
 * and clears the bits, recomputes only the values whose inputs changed, and adds bits from 0x20
 * upward to record which branch of each enable or select choice was taken. Views are then written
 * only for the masks that are set.
 */
package com.lanlatra.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanlatra.base.BR;
import com.lanlatra.base.R;
import com.lanlatra.base.bean.CalendarData;

public class ItemCalendarBindingImpl extends ItemCalendarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No id table is used; every resolved view in this layout is reached through its binding tag.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;
  @NonNull
  private final com.lanlatra.base.widget.CustomizeLinearLayout mboundView1;

  public ItemCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 the root, 1 the background layout, 2 the day text, 3 the mark image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 1 reserves the single observable slot that setData uses as field 0.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.itemCalendarMark.setTag(null);
    this.itemCalendarText.setTag(null);
    this.rootView = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.rootView.setTag(null);
    this.mboundView1 = (com.lanlatra.base.widget.CustomizeLinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the invalidate-all bit; it is in every input mask executeBindings tests, so it
        // leads to every view being rewritten.
        mDirtyFlags = 0x10L;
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
    if (BR.data == variableId) {
      setData((CalendarData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable CalendarData Data) {
    // Moves the change listener from the previous item to this one, so a replaced item no longer
    // triggers rebinds here.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      // Bit 0x1 means the whole item changed and is in every input mask, so all views are
      // recomputed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is registered, so any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeData((CalendarData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(CalendarData Data, int fieldId) {
    // The _all id is handled like a new item with bit 0x1; any property other than select, enable
    // and marked returns false and sets no bit.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.select) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.enable) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.marked) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lanlatra.base.bean.CalendarData data = mData;
    java.lang.String dataDayString = null;
    int dataMarkedViewVISIBLEViewINVISIBLE = 0;
    boolean dataEnable = false;
    boolean dataSelect = false;
    boolean dataMarked = false;
    int dataSelectPickerSelectColorTransparent = 0;
    int dataSelectMarkBgWhiteTextColor = 0;
    int dataSelectTextBgWhiteTextColor = 0;
    int dataEnableMarkTintColor = 0;
    int dataEnableTextColor = 0;

    // Each inner mask names the inputs of one value, with 0x10 in each: 0x19 is item or marked,
    // 0x17 is item, select or enable, 0x11 is item only, and 0x13 is item or select.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {

                if (data != null) {
                    // read data.marked
                    dataMarked = data.isMarked();
                }
            if (dataMarked) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
                // read data.marked ? View.VISIBLE : View.INVISIBLE
            dataMarkedViewVISIBLEViewINVISIBLE = ((dataMarked) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x17L) != 0) {

                if (data != null) {
                    // read data.enable
                    dataEnable = data.isEnable();
                }
            // 0x4040 sets the true-branch bits for both the mark tint (0x40) and the text color
            // (0x4000); 0x2020 sets the false-branch bits, and those colors then come from
            // contentColor.
            if (dataEnable) {
                    dirtyFlags |= 0x4040L;
            }
            else {
                    dirtyFlags |= 0x2020L;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            int dataDay = 0;

                if (data != null) {
                    // read data.day
                    dataDay = data.getDay();
                }
            // A null item leaves dataDay at 0, so the cell shows the text "0".
            dataDayString = java.lang.String.valueOf(dataDay);
        }
        if ((dirtyFlags & 0x13L) != 0) {

                if (data != null) {
                    // read data.select
                    dataSelect = data.isSelect();
                }
            if (dataSelect) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // The mark and text color bits exist only when enable was read as true in this pass,
            // so select chooses bg_white or textColor just for enabled cells.
            if ((dirtyFlags & 0x40L) != 0) {
                if (dataSelect) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if (dataSelect) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read data.select ? @color/picker_select_color : @android:color/transparent
            dataSelectPickerSelectColorTransparent = getColorFromResource(mboundView1, dataSelect ? R.color.picker_select_color : android.R.color.transparent);
        }
    }
    // the enabled colors depend on data.select, so it is read here even when only data.enable changed
    if ((dirtyFlags & 0x4040L) != 0) {

            if (data != null) {
                // read data.select
                dataSelect = data.isSelect();
            }
        if ((dirtyFlags & 0x13L) != 0) {
            if (dataSelect) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if (dataSelect) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            if (dataSelect) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        // For an enabled cell the mark tint is bg_white when selected and textColor otherwise; the
        // text color below follows the same rule.
        if ((dirtyFlags & 0x40L) != 0) {
                // read data.select ? @color/bg_white : @color/textColor
            dataSelectMarkBgWhiteTextColor = getColorFromResource(itemCalendarMark, dataSelect ? R.color.bg_white : R.color.textColor);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                // read data.select ? @color/bg_white : @color/textColor
            dataSelectTextBgWhiteTextColor = getColorFromResource(itemCalendarText, dataSelect ? R.color.bg_white : R.color.textColor);
        }
    }
    // Worked case: only select changes on an enabled item, so dirty is 0x2. Masks 0x17 and 0x13
    // match, enable is read as true and adds 0x4040, select picks the background, and the 0x4040
    // block picks both colors. Tint, text color and background are written, while the day text,
    // mark visibility and enabled state stay untouched.
    if ((dirtyFlags & 0x17L) != 0) {
            // read data.enable ? (data.select ? @color/bg_white : @color/textColor) : @color/contentColor
        dataEnableMarkTintColor = dataEnable ? dataSelectMarkBgWhiteTextColor : getColorFromResource(itemCalendarMark, R.color.contentColor);
        dataEnableTextColor = dataEnable ? dataSelectTextBgWhiteTextColor : getColorFromResource(itemCalendarText, R.color.contentColor);
    }
    if ((dirtyFlags & 0x17L) != 0) {

      // setImageTintList exists only from API 21, so on older versions the mark keeps its own
      // tint.
      if (getBuildSdkInt() >= 21) {
          this.itemCalendarMark.setImageTintList(Converters.convertColorToColorStateList(dataEnableMarkTintColor));
      }
      this.itemCalendarText.setTextColor(dataEnableTextColor);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      this.itemCalendarMark.setVisibility(dataMarkedViewVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      // Skipped for changes to select alone, since 0x15 leaves out bit 0x2.
      this.itemCalendarText.setEnabled(dataEnable);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      // Only a new item or invalidate-all rewrites the day; the day has no property bit, so
      // changing it on the same item does not refresh the text.
      TextViewBindingAdapter.setText(this.itemCalendarText, dataDayString);
    }
    if ((dirtyFlags & 0x13L) != 0) {

      // The background color was resolved from mboundView1: picker_select_color when selected,
      // transparent otherwise.
      this.mboundView1.setBackgroundColor(dataSelectPickerSelectColorTransparent);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): data.select
      flag 2 (0x4L): data.enable
      flag 3 (0x8L): data.marked
      flag 4 (0x10L): null
      flag 5 (0x20L): data.enable ? mark select color : @color/contentColor (false)
      flag 6 (0x40L): data.enable ? mark select color : @color/contentColor (true)
      flag 7 (0x80L): data.marked ? View.VISIBLE : View.INVISIBLE (false)
      flag 8 (0x100L): data.marked ? View.VISIBLE : View.INVISIBLE (true)
      flag 9 (0x200L): data.select ? @color/picker_select_color : @android:color/transparent (false)
      flag 10 (0x400L): data.select ? @color/picker_select_color : @android:color/transparent (true)
      flag 11 (0x800L): data.select ? mark @color/bg_white : @color/textColor (false)
      flag 12 (0x1000L): data.select ? mark @color/bg_white : @color/textColor (true)
      flag 13 (0x2000L): data.enable ? text select color : @color/contentColor (false)
      flag 14 (0x4000L): data.enable ? text select color : @color/contentColor (true)
      flag 15 (0x8000L): data.select ? text @color/bg_white : @color/textColor (false)
      flag 16 (0x10000L): data.select ? text @color/bg_white : @color/textColor (true)
    flag mapping end*/
}
