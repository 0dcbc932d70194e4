/*
 * Gives the video-course screen final fields for its eleven views with ids, from the title bar and
 * player down to the three checkboxes, plus one bindable flag, mIsFullScreen. The protected
 * constructor takes the views in alphabetical field order. The subclass's setIsFullScreen stores
 * the flag and schedules the rebind that shows or hides the part under the player. The static
 * inflate and bind methods all resolve to R.layout.activity_video_course.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavio.video.ExoPlayerView;
import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_video_course: the player with its play overlay, the
 * chapter and tips lines, the chapter buttons and the three playback switches. isFullScreen
 * hides everything below the player.
 */
public abstract class ActivityVideoCourseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox autoCacheCheckBox;

  @NonNull
  public final AppCompatCheckBox autoPlayNextCheckBox;

  @NonNull
  public final AppCompatTextView chapter;

  @NonNull
  public final AppCompatCheckBox floatingWindowCheckBox;

  @NonNull
  public final AppCompatTextView learningRecord;

  @NonNull
  public final AppCompatTextView otherSections;

  @NonNull
  public final AppCompatTextView relatedExercises;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final TopView videoCourseTitle;

  /**
   * The binding holds this reference only; nothing here starts or stops playback.
   */
  @NonNull
  public final ExoPlayerView videoView;

  @NonNull
  public final AppCompatImageView videoViewPlayer;

  /**
   * Written by setIsFullScreen in the subclass; assigning it directly leaves the views unchanged
   * until another change forces a rebind.
   */
  @Bindable
  protected boolean mIsFullScreen;

  protected ActivityVideoCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox autoCacheCheckBox, AppCompatCheckBox autoPlayNextCheckBox,
      AppCompatTextView chapter, AppCompatCheckBox floatingWindowCheckBox,
      AppCompatTextView learningRecord, AppCompatTextView otherSections,
      AppCompatTextView relatedExercises, AppCompatTextView tips, TopView videoCourseTitle,
      ExoPlayerView videoView, AppCompatImageView videoViewPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCacheCheckBox = autoCacheCheckBox;
    this.autoPlayNextCheckBox = autoPlayNextCheckBox;
    this.chapter = chapter;
    this.floatingWindowCheckBox = floatingWindowCheckBox;
    this.learningRecord = learningRecord;
    this.otherSections = otherSections;
    this.relatedExercises = relatedExercises;
    this.tips = tips;
    this.videoCourseTitle = videoCourseTitle;
    this.videoView = videoView;
    this.videoViewPlayer = videoViewPlayer;
  }

  /**
   * Implemented by the subclass to store the value, mark it dirty and request a rebind; declaring
   * it here lets code that holds this base type switch modes.
   */
  public abstract void setIsFullScreen(boolean isFullScreen);

  public boolean getIsFullScreen() {
    // Returns the last value set, or false before any call because of Java's default.
    return mIsFullScreen;
  }

  @NonNull
  public static ActivityVideoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; a null root with attachToRoot false behaves like
    // inflate(inflater).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCourseBinding>inflateInternal(inflater, R.layout.activity_video_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCourseBinding>inflateInternal(inflater, R.layout.activity_video_course, null, false, component);
  }

  public static ActivityVideoCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_video_course.
    return (ActivityVideoCourseBinding)bind(component, view, R.layout.activity_video_course);
  }
}
