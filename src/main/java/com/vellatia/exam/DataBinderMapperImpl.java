/*
 * Turns a layout resource id plus its inflated root view into the matching binding object for 36
 * layouts. It also answers the reverse questions: which layout a root tag string names, and which
 * property name a binding id stands for. A static SparseIntArray first folds each R.layout id into
 * a small local number from 1 to 36. The single-view overload switches on that number, checks the
 * root view's tag string and constructs the binding. Two nested holder classes keep the
 * tag-to-layout map and the id-to-name table, each filled once when its class is first touched.
 * Unknown layouts yield null or 0 rather than an error, and collectDependencies names two further
 * mappers to consult.
 */
package com.vellatia.exam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.databinding.ActivityAboutBindingImpl;
import com.vellatia.exam.databinding.ActivityAfterClassExerciseBindingImpl;
import com.vellatia.exam.databinding.ActivityCourseBindingImpl;
import com.vellatia.exam.databinding.ActivityErrorRecordBindingImpl;
import com.vellatia.exam.databinding.ActivityErrorRedoBindingImpl;
import com.vellatia.exam.databinding.ActivityExaminationRecordBindingImpl;
import com.vellatia.exam.databinding.ActivityExerciseBindingImpl;
import com.vellatia.exam.databinding.ActivityExercisesEnterBindingImpl;
import com.vellatia.exam.databinding.ActivityExercisesListBindingImpl;
import com.vellatia.exam.databinding.ActivityLoginBindingImpl;
import com.vellatia.exam.databinding.ActivityLogoutAccountBindingImpl;
import com.vellatia.exam.databinding.ActivityMainBindingImpl;
import com.vellatia.exam.databinding.ActivityModifyPasswordBindingImpl;
import com.vellatia.exam.databinding.ActivityRefreshBindingImpl;
import com.vellatia.exam.databinding.ActivitySimulateExamBindingImpl;
import com.vellatia.exam.databinding.ActivityStartBindingImpl;
import com.vellatia.exam.databinding.ActivityUserCenterBindingImpl;
import com.vellatia.exam.databinding.ActivityVideoCacheListBindingImpl;
import com.vellatia.exam.databinding.ActivityVideoCourseBindingImpl;
import com.vellatia.exam.databinding.ActivityWebViewBindingImpl;
import com.vellatia.exam.databinding.ItemAnalysisBindingImpl;
import com.vellatia.exam.databinding.ItemCourseBindingImpl;
import com.vellatia.exam.databinding.ItemCourseHorizonBindingImpl;
import com.vellatia.exam.databinding.ItemCourseOtherChapterBindingImpl;
import com.vellatia.exam.databinding.ItemExaminationRecordBindingImpl;
import com.vellatia.exam.databinding.ItemIconEnterBindingImpl;
import com.vellatia.exam.databinding.ItemLogoutOffReasonBindingImpl;
import com.vellatia.exam.databinding.ItemOptionBindingImpl;
import com.vellatia.exam.databinding.ItemQuestionBindingImpl;
import com.vellatia.exam.databinding.ItemQuestionRecordBindingImpl;
import com.vellatia.exam.databinding.ItemTitleBindingImpl;
import com.vellatia.exam.databinding.ItemTitleOrderBindingImpl;
import com.vellatia.exam.databinding.ItemVideoCacheBindingImpl;
import com.vellatia.exam.databinding.ItenmSimulateExamRoomBindingImpl;
import com.vellatia.exam.databinding.SkeletonItemQuestionBindingImpl;
import com.vellatia.exam.databinding.ViewEmptyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper. An instance has no fields of its own; every table it
 * reads is static and is only written in static blocks, so all instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 36 with no gaps. They must stay above 0 because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as a layout this
   * mapper does not handle. Each number must be unique and must match exactly one switch case
   * below.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAFTERCLASSEXERCISE = 2;

  private static final int LAYOUT_ACTIVITYCOURSE = 3;

  private static final int LAYOUT_ACTIVITYERRORRECORD = 4;

  private static final int LAYOUT_ACTIVITYERRORREDO = 5;

  private static final int LAYOUT_ACTIVITYEXAMINATIONRECORD = 6;

  private static final int LAYOUT_ACTIVITYEXERCISE = 7;

  private static final int LAYOUT_ACTIVITYEXERCISESENTER = 8;

  private static final int LAYOUT_ACTIVITYEXERCISESLIST = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYLOGOUTACCOUNT = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 13;

  private static final int LAYOUT_ACTIVITYREFRESH = 14;

  private static final int LAYOUT_ACTIVITYSIMULATEEXAM = 15;

  private static final int LAYOUT_ACTIVITYSTART = 16;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 17;

  private static final int LAYOUT_ACTIVITYVIDEOCACHELIST = 18;

  private static final int LAYOUT_ACTIVITYVIDEOCOURSE = 19;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_ITEMANALYSIS = 21;

  private static final int LAYOUT_ITEMCOURSE = 22;

  private static final int LAYOUT_ITEMCOURSEHORIZON = 23;

  private static final int LAYOUT_ITEMCOURSEOTHERCHAPTER = 24;

  private static final int LAYOUT_ITEMEXAMINATIONRECORD = 25;

  private static final int LAYOUT_ITEMICONENTER = 26;

  private static final int LAYOUT_ITEMLOGOUTOFFREASON = 27;

  private static final int LAYOUT_ITEMOPTION = 28;

  private static final int LAYOUT_ITEMQUESTION = 29;

  private static final int LAYOUT_ITEMQUESTIONRECORD = 30;

  private static final int LAYOUT_ITEMTITLE = 31;

  private static final int LAYOUT_ITEMTITLEORDER = 32;

  private static final int LAYOUT_ITEMVIDEOCACHE = 33;

  /**
   * The name keeps the layout file's spelling itenm_simulate_exam_room. The constant's counterpart
   * R.layout reference, the tag string and the binding class all use that same spelling, and
   * changing only one of them breaks the lookup or the tag check.
   */
  private static final int LAYOUT_ITENMSIMULATEEXAMROOM = 34;

  private static final int LAYOUT_SKELETONITEMQUESTION = 35;

  /**
   * Highest local number. Adding a layout means a new constant 37, a new put in the static block,
   * a new switch case and a new tag entry in InnerLayoutIdLookup; missing any one of these makes
   * that layout return null, throw, or map to 0.
   */
  private static final int LAYOUT_VIEWEMPTY = 36;

  /**
   * Keyed by the real R.layout id and valued by the local number above. 36 is only the initial
   * capacity; it matches the entry count, so filling it in the static block needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Runs once when the class is loaded. Two puts with the same R.layout key would keep only the
    // later value. A layout left out here makes getDataBinder return null for it, even if a case
    // exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_after_class_exercise, LAYOUT_ACTIVITYAFTERCLASSEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course, LAYOUT_ACTIVITYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error_record, LAYOUT_ACTIVITYERRORRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error_redo, LAYOUT_ACTIVITYERRORREDO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_examination_record, LAYOUT_ACTIVITYEXAMINATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise, LAYOUT_ACTIVITYEXERCISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercises_enter, LAYOUT_ACTIVITYEXERCISESENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercises_list, LAYOUT_ACTIVITYEXERCISESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout_account, LAYOUT_ACTIVITYLOGOUTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refresh, LAYOUT_ACTIVITYREFRESH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simulate_exam, LAYOUT_ACTIVITYSIMULATEEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_cache_list, LAYOUT_ACTIVITYVIDEOCACHELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_course, LAYOUT_ACTIVITYVIDEOCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // Item layouts take local numbers 21 to 36, after the 20 activity layouts. The split is only
    // ordering and has no effect on lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_analysis, LAYOUT_ITEMANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_horizon, LAYOUT_ITEMCOURSEHORIZON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_other_chapter, LAYOUT_ITEMCOURSEOTHERCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_examination_record, LAYOUT_ITEMEXAMINATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_enter, LAYOUT_ITEMICONENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_logout_off_reason, LAYOUT_ITEMLOGOUTOFFREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option, LAYOUT_ITEMOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question, LAYOUT_ITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_question_record, LAYOUT_ITEMQUESTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_order, LAYOUT_ITEMTITLEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_cache, LAYOUT_ITEMVIDEOCACHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itenm_simulate_exam_room, LAYOUT_ITENMSIMULATEEXAMROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skeleton_item_question, LAYOUT_SKELETONITEMQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
  }

  /**
   * Builds the binding for a single root view. Example: layoutId R.layout.item_option maps to 28,
   * and a tag of "layout/item_option_0" returns a new ItemOptionBindingImpl. A tag of
   * "layout/item_title_0" for that same layoutId throws IllegalArgumentException naming the
   * received tag. A layoutId not in the table, such as 0, maps to 0 and returns null without
   * reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId is absent, which is why the local numbers start at
    // 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper knows. For those layouts a missing tag is an
      // error rather than a null result, so the view passed in must be the tagged root of that
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, unlike the IllegalArgumentException thrown for a
        // mismatched tag below, so code that catches only IllegalArgumentException will not catch
        // a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by calling equals on a string constant. A tag that is not a
      // String is therefore simply unequal and lands in that case's throw, rather than raising a
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // This string must equal the key for the same layout in InnerLayoutIdLookup, because
          // getLayoutId and this check both rely on the two agreeing.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Throws instead of returning null because the layout id was recognised, so a mismatched
          // tag means the view does not belong to that layout. Every case ends in a return or a
          // throw, so no case falls through into the next.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAFTERCLASSEXERCISE: {
          if ("layout/activity_after_class_exercise_0".equals(tag)) {
            return new ActivityAfterClassExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_class_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSE: {
          if ("layout/activity_course_0".equals(tag)) {
            return new ActivityCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERRORRECORD: {
          if ("layout/activity_error_record_0".equals(tag)) {
            return new ActivityErrorRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYERRORREDO: {
          if ("layout/activity_error_redo_0".equals(tag)) {
            return new ActivityErrorRedoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_redo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXAMINATIONRECORD: {
          if ("layout/activity_examination_record_0".equals(tag)) {
            return new ActivityExaminationRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_examination_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISE: {
          if ("layout/activity_exercise_0".equals(tag)) {
            return new ActivityExerciseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESENTER: {
          if ("layout/activity_exercises_enter_0".equals(tag)) {
            return new ActivityExercisesEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercises_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXERCISESLIST: {
          if ("layout/activity_exercises_list_0".equals(tag)) {
            return new ActivityExercisesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercises_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOUTACCOUNT: {
          if ("layout/activity_logout_account_0".equals(tag)) {
            return new ActivityLogoutAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logout_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFRESH: {
          if ("layout/activity_refresh_0".equals(tag)) {
            return new ActivityRefreshBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMULATEEXAM: {
          if ("layout/activity_simulate_exam_0".equals(tag)) {
            return new ActivitySimulateExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simulate_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTER: {
          if ("layout/activity_user_center_0".equals(tag)) {
            return new ActivityUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCACHELIST: {
          if ("layout/activity_video_cache_list_0".equals(tag)) {
            return new ActivityVideoCacheListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cache_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCOURSE: {
          if ("layout/activity_video_course_0".equals(tag)) {
            return new ActivityVideoCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // Item layouts follow the same tag-check-then-construct pattern as the activity layouts
        // above; the switch draws no distinction between the two groups.
        case  LAYOUT_ITEMANALYSIS: {
          if ("layout/item_analysis_0".equals(tag)) {
            return new ItemAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSE: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEHORIZON: {
          if ("layout/item_course_horizon_0".equals(tag)) {
            return new ItemCourseHorizonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_horizon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEOTHERCHAPTER: {
          if ("layout/item_course_other_chapter_0".equals(tag)) {
            return new ItemCourseOtherChapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_other_chapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXAMINATIONRECORD: {
          if ("layout/item_examination_record_0".equals(tag)) {
            return new ItemExaminationRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_examination_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONENTER: {
          if ("layout/item_icon_enter_0".equals(tag)) {
            return new ItemIconEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGOUTOFFREASON: {
          if ("layout/item_logout_off_reason_0".equals(tag)) {
            return new ItemLogoutOffReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_logout_off_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTION: {
          if ("layout/item_option_0".equals(tag)) {
            return new ItemOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_option is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTION: {
          if ("layout/item_question_0".equals(tag)) {
            return new ItemQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUESTIONRECORD: {
          if ("layout/item_question_record_0".equals(tag)) {
            return new ItemQuestionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_question_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLEORDER: {
          if ("layout/item_title_order_0".equals(tag)) {
            return new ItemTitleOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCACHE: {
          if ("layout/item_video_cache_0".equals(tag)) {
            return new ItemVideoCacheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_cache is invalid. Received: " + tag);
        }
        // The same itenm spelling appears here as in the constant. Correcting it in only one place
        // would make every view of this layout fail the check.
        case  LAYOUT_ITENMSIMULATEEXAMROOM: {
          if ("layout/itenm_simulate_exam_room_0".equals(tag)) {
            return new ItenmSimulateExamRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itenm_simulate_exam_room is invalid. Received: " + tag);
        }
        case  LAYOUT_SKELETONITEMQUESTION: {
          if ("layout/skeleton_item_question_0".equals(tag)) {
            return new SkeletonItemQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skeleton_item_question is invalid. Received: " + tag);
        }
        // Last case. A local number added to the table without a matching case here would drop out
        // of the switch and reach the final return null.
        case  LAYOUT_VIEWEMPTY: {
          if ("layout/view_empty_0".equals(tag)) {
            return new ViewEmptyBindingImpl(component, view);
          }
          // As in every other case, the message carries the received tag, which makes a view
          // inflated from a different layout easy to spot.
          throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every number from 1
    // to 36 either returns or throws inside its case.
    return null;
  }

  /**
   * Multi-root variant. None of the 36 layouts is bound through this path, so after its checks it
   * returns null even for layouts this mapper knows.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup or tag read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so unknown layouts skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and only for known layouts; a null tag there throws
      // just as it does in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Reverse of the tag check: maps a root tag string to its R.layout id. Example:
   * "layout/view_empty_0" gives R.layout.view_empty, while "layout/view_empty_1" or any other
   * unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means a null tag never touches InnerLayoutIdLookup, so it never
    // triggers that class's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static block. The Integer is unboxed
    // only after the null test, which avoids a NullPointerException for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding id to its property name; for example, 4 gives "data" and 0 gives "_all". Ids
   * outside 0 to 30 give null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, so a caller may keep or change it without affecting later
   * calls. The order is the library's base-adapters mapper first, then the other module's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lanlatra.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the id-to-name table. Because it is nested, the table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 30 with no gaps. After "_all", the names are in alphabetical order and the
     * ids rise with them, so "data" is 4 and "type" is 30.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(31);

    static {
      // Id 0 is the "_all" entry, placed ahead of every property name.
      sKeys.put(0, "_all");
      sKeys.put(1, "cacheState");
      sKeys.put(2, "currentProgress");
      sKeys.put(3, "currentSize");
      sKeys.put(4, "data");
      sKeys.put(5, "displayTi");
      sKeys.put(6, "enable");
      sKeys.put(7, "examResult");
      sKeys.put(8, "fav");
      sKeys.put(9, "fft");
      sKeys.put(10, "goal");
      sKeys.put(11, "isChecked");
      sKeys.put(12, "isFullScreen");
      sKeys.put(13, "isSelect");
      sKeys.put(14, "marked");
      sKeys.put(15, "number");
      sKeys.put(16, "qid");
      sKeys.put(17, "score");
      sKeys.put(18, "select");
      sKeys.put(19, "showExamRecode");
      sKeys.put(20, "showFull");
      sKeys.put(21, "showLast");
      sKeys.put(22, "showNext");
      sKeys.put(23, "showSubTitle");
      sKeys.put(24, "showTime");
      sKeys.put(25, "showTitleOrder");
      sKeys.put(26, "sourceExpanded");
      sKeys.put(27, "sourceText");
      sKeys.put(28, "step");
      sKeys.put(29, "title");
      sKeys.put(30, "type");
    }
  }

  /**
   * Holder for the tag-to-layout map. It is built on the first getLayoutId call with a non-null
   * tag and is the inverse of the tag strings checked in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 36 is an initial capacity sized to the entry count, not a limit on how many entries the map
     * can hold.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Keys are the exact strings getDataBinder compares against. Values use fully qualified R
      // references, but they name the same resources as the SparseIntArray keys above.
      sKeys.put("layout/activity_about_0", com.vellatia.exam.R.layout.activity_about);
      sKeys.put("layout/activity_after_class_exercise_0", com.vellatia.exam.R.layout.activity_after_class_exercise);
      sKeys.put("layout/activity_course_0", com.vellatia.exam.R.layout.activity_course);
      sKeys.put("layout/activity_error_record_0", com.vellatia.exam.R.layout.activity_error_record);
      sKeys.put("layout/activity_error_redo_0", com.vellatia.exam.R.layout.activity_error_redo);
      sKeys.put("layout/activity_examination_record_0", com.vellatia.exam.R.layout.activity_examination_record);
      sKeys.put("layout/activity_exercise_0", com.vellatia.exam.R.layout.activity_exercise);
      sKeys.put("layout/activity_exercises_enter_0", com.vellatia.exam.R.layout.activity_exercises_enter);
      sKeys.put("layout/activity_exercises_list_0", com.vellatia.exam.R.layout.activity_exercises_list);
      sKeys.put("layout/activity_login_0", com.vellatia.exam.R.layout.activity_login);
      sKeys.put("layout/activity_logout_account_0", com.vellatia.exam.R.layout.activity_logout_account);
      sKeys.put("layout/activity_main_0", com.vellatia.exam.R.layout.activity_main);
      sKeys.put("layout/activity_modify_password_0", com.vellatia.exam.R.layout.activity_modify_password);
      sKeys.put("layout/activity_refresh_0", com.vellatia.exam.R.layout.activity_refresh);
      sKeys.put("layout/activity_simulate_exam_0", com.vellatia.exam.R.layout.activity_simulate_exam);
      sKeys.put("layout/activity_start_0", com.vellatia.exam.R.layout.activity_start);
      sKeys.put("layout/activity_user_center_0", com.vellatia.exam.R.layout.activity_user_center);
      sKeys.put("layout/activity_video_cache_list_0", com.vellatia.exam.R.layout.activity_video_cache_list);
      sKeys.put("layout/activity_video_course_0", com.vellatia.exam.R.layout.activity_video_course);
      sKeys.put("layout/activity_web_view_0", com.vellatia.exam.R.layout.activity_web_view);
      sKeys.put("layout/item_analysis_0", com.vellatia.exam.R.layout.item_analysis);
      sKeys.put("layout/item_course_0", com.vellatia.exam.R.layout.item_course);
      sKeys.put("layout/item_course_horizon_0", com.vellatia.exam.R.layout.item_course_horizon);
      sKeys.put("layout/item_course_other_chapter_0", com.vellatia.exam.R.layout.item_course_other_chapter);
      sKeys.put("layout/item_examination_record_0", com.vellatia.exam.R.layout.item_examination_record);
      sKeys.put("layout/item_icon_enter_0", com.vellatia.exam.R.layout.item_icon_enter);
      sKeys.put("layout/item_logout_off_reason_0", com.vellatia.exam.R.layout.item_logout_off_reason);
      sKeys.put("layout/item_option_0", com.vellatia.exam.R.layout.item_option);
      sKeys.put("layout/item_question_0", com.vellatia.exam.R.layout.item_question);
      sKeys.put("layout/item_question_record_0", com.vellatia.exam.R.layout.item_question_record);
      sKeys.put("layout/item_title_0", com.vellatia.exam.R.layout.item_title);
      sKeys.put("layout/item_title_order_0", com.vellatia.exam.R.layout.item_title_order);
      sKeys.put("layout/item_video_cache_0", com.vellatia.exam.R.layout.item_video_cache);
      // This key keeps the itenm spelling so that it matches the tag string that case 34 accepts.
      sKeys.put("layout/itenm_simulate_exam_room_0", com.vellatia.exam.R.layout.itenm_simulate_exam_room);
      sKeys.put("layout/skeleton_item_question_0", com.vellatia.exam.R.layout.skeleton_item_question);
      // Last of 36 entries. Each tag string appears once, so no later put overwrites an earlier
      // one.
      sKeys.put("layout/view_empty_0", com.vellatia.exam.R.layout.view_empty);
    }
  }
}
