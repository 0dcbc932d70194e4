/*
 * Resolves this module's fourteen layouts to their generated binding classes, both from a layout
 * resource id and from a layout tag string. getDataBinder first turns the resource id into a small
 * local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * expected "layout/<name>_0" string before it constructs the binding. getLayoutId does the reverse
 * lookup from tag to resource id, and convertBrIdToString turns local bindable ids into names. All
 * lookup tables are static, filled once in static initializers, and the methods here only read
 * them.
 */
package com.lanlatra.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.databinding.DialogCustomBindingImpl;
import com.lanlatra.base.databinding.DialogOptionSheetBindingImpl;
import com.lanlatra.base.databinding.DialogPickerBindingImpl;
import com.lanlatra.base.databinding.DialogPickerDateBindingImpl;
import com.lanlatra.base.databinding.ItemCalendarBindingImpl;
import com.lanlatra.base.databinding.ItemClassifyBindingImpl;
import com.lanlatra.base.databinding.ItemMenuBindingImpl;
import com.lanlatra.base.databinding.ItemPagerListBindingImpl;
import com.lanlatra.base.databinding.ItemPickerTextBindingImpl;
import com.lanlatra.base.databinding.ItemSheetTextBindingImpl;
import com.lanlatra.base.databinding.ItemSpionnerTextBindingImpl;
import com.lanlatra.base.databinding.ItemWheelBindingImpl;
import com.lanlatra.base.databinding.PopSpinnerBindingImpl;
import com.lanlatra.base.databinding.ViewCalendarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean the layout does not belong to this module.
   */
  private static final int LAYOUT_DIALOGCUSTOM = 1;

  private static final int LAYOUT_DIALOGOPTIONSHEET = 2;

  private static final int LAYOUT_DIALOGPICKER = 3;

  private static final int LAYOUT_DIALOGPICKERDATE = 4;

  private static final int LAYOUT_ITEMCALENDAR = 5;

  private static final int LAYOUT_ITEMCLASSIFY = 6;

  private static final int LAYOUT_ITEMMENU = 7;

  private static final int LAYOUT_ITEMPAGERLIST = 8;

  private static final int LAYOUT_ITEMPICKERTEXT = 9;

  private static final int LAYOUT_ITEMSHEETTEXT = 10;

  private static final int LAYOUT_ITEMSPIONNERTEXT = 11;

  private static final int LAYOUT_ITEMWHEEL = 12;

  private static final int LAYOUT_POPSPINNER = 13;

  private static final int LAYOUT_VIEWCALENDAR = 14;

  /**
   * Keyed by R.layout resource id with the local constant as the value; capacity 14 matches the
   * fourteen puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom, LAYOUT_DIALOGCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_option_sheet, LAYOUT_DIALOGOPTIONSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker, LAYOUT_DIALOGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_picker_date, LAYOUT_DIALOGPICKERDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar, LAYOUT_ITEMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classify, LAYOUT_ITEMCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pager_list, LAYOUT_ITEMPAGERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picker_text, LAYOUT_ITEMPICKERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet_text, LAYOUT_ITEMSHEETTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spionner_text, LAYOUT_ITEMSPIONNERTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wheel, LAYOUT_ITEMWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_spinner, LAYOUT_POPSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_calendar, LAYOUT_VIEWCALENDAR);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of this
   * module's layouts, and throws when the view has no tag or its tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: a layout id from another module gives 0 here, so the method skips the tag entirely
    // and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked, so this fails with
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCUSTOM: {
          // Only the exact tag "layout/dialog_custom_0" passes. Every case below follows the same
          // pattern with its own layout name, and a mismatched tag throws IllegalArgumentException
          // quoting the tag it received.
          if("layout/dialog_custom_0".equals(tag)) {
            return new DialogCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPTIONSHEET: {
          if("layout/dialog_option_sheet_0".equals(tag)) {
            return new DialogOptionSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_option_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKER: {
          if("layout/dialog_picker_0".equals(tag)) {
            return new DialogPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPICKERDATE: {
          if("layout/dialog_picker_date_0".equals(tag)) {
            return new DialogPickerDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_picker_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDAR: {
          if("layout/item_calendar_0".equals(tag)) {
            return new ItemCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSIFY: {
          if("layout/item_classify_0".equals(tag)) {
            return new ItemClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGERLIST: {
          if("layout/item_pager_list_0".equals(tag)) {
            return new ItemPagerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pager_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPICKERTEXT: {
          if("layout/item_picker_text_0".equals(tag)) {
            return new ItemPickerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_picker_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHEETTEXT: {
          if("layout/item_sheet_text_0".equals(tag)) {
            return new ItemSheetTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sheet_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPIONNERTEXT: {
          if("layout/item_spionner_text_0".equals(tag)) {
            return new ItemSpionnerTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spionner_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWHEEL: {
          if("layout/item_wheel_0".equals(tag)) {
            return new ItemWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSPINNER: {
          if("layout/pop_spinner_0".equals(tag)) {
            return new PopSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCALENDAR: {
          if("layout/view_calendar_0".equals(tag)) {
            // The view_calendar binding takes an array of root views, so the single view is
            // wrapped in a one-element array here.
            return new ViewCalendarBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_calendar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every nonzero local id has a case above that
    // either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant. Only view_calendar is built from an array here; any other layout of this
   * module returns null, even though the single-view overload handles it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index or null
    // failure.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are handed to the binding
      // without a tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWCALENDAR: {
          if("layout/view_calendar_0".equals(tag)) {
            return new ViewCalendarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_calendar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag string to R.layout id. A null tag and an unknown tag both give 0; for
   * example, "layout/item_menu_0" returns R.layout.item_menu.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built on
    // the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a local bindable id, or null for an id not in the table, since
   * SparseArray.get returns null for a missing key. For example, 5 gives "showFull".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one dependency mapper as a fresh instance on each call; the list is sized for exactly
   * that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds eight ids, 0 to 7, with _all at 0. These numbers are local to this table and are the
   * values convertBrIdToString accepts.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "enable");
      sKeys.put(3, "marked");
      sKeys.put(4, "select");
      sKeys.put(5, "showFull");
      sKeys.put(6, "showSubTitle");
      sKeys.put(7, "showTime");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so a tag accepted there
   * resolves here to the same layout. HashMap lookup needs the exact string, including the
   * "layout/" prefix and the "_0" suffix.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/dialog_custom_0", com.lanlatra.base.R.layout.dialog_custom);
      sKeys.put("layout/dialog_option_sheet_0", com.lanlatra.base.R.layout.dialog_option_sheet);
      sKeys.put("layout/dialog_picker_0", com.lanlatra.base.R.layout.dialog_picker);
      sKeys.put("layout/dialog_picker_date_0", com.lanlatra.base.R.layout.dialog_picker_date);
      sKeys.put("layout/item_calendar_0", com.lanlatra.base.R.layout.item_calendar);
      sKeys.put("layout/item_classify_0", com.lanlatra.base.R.layout.item_classify);
      sKeys.put("layout/item_menu_0", com.lanlatra.base.R.layout.item_menu);
      sKeys.put("layout/item_pager_list_0", com.lanlatra.base.R.layout.item_pager_list);
      sKeys.put("layout/item_picker_text_0", com.lanlatra.base.R.layout.item_picker_text);
      sKeys.put("layout/item_sheet_text_0", com.lanlatra.base.R.layout.item_sheet_text);
      sKeys.put("layout/item_spionner_text_0", com.lanlatra.base.R.layout.item_spionner_text);
      sKeys.put("layout/item_wheel_0", com.lanlatra.base.R.layout.item_wheel);
      sKeys.put("layout/pop_spinner_0", com.lanlatra.base.R.layout.pop_spinner);
      sKeys.put("layout/view_calendar_0", com.lanlatra.base.R.layout.view_calendar);
    }
  }
}
