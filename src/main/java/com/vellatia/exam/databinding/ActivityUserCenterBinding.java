/*
 * Base binding type for the user-center layout. It exposes eleven views as final fields: nine
 * CustomizeTextView rows, the photo image and the user-name text. It also offers static inflate
 * and bind entry points tied to R.layout.activity_user_center. A subclass constructor locates the
 * views and passes them to the protected constructor, which assigns each field once. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.widget.CustomizeTextView;
import com.vellatia.exam.R;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final CustomizeTextView aboutUse;

  @NonNull
  public final CustomizeTextView amendPassword;

  @NonNull
  public final CustomizeTextView errorRedoSetting;

  @NonNull
  public final CustomizeTextView fontSizeSetting;

  @NonNull
  public final CustomizeTextView loginOut;

  @NonNull
  public final CustomizeTextView messageCenter;

  @NonNull
  public final CustomizeTextView myFeedBack;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final CustomizeTextView pointsRecharge;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final CustomizeTextView videoCache;

  /**
   * Views arrive in alphabetical field order, not layout order, so a subclass must pass them in
   * exactly this sequence; swapping two CustomizeTextView arguments still compiles but wires the
   * wrong view to the field.
   */
  protected ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomizeTextView aboutUse, CustomizeTextView amendPassword,
      CustomizeTextView errorRedoSetting, CustomizeTextView fontSizeSetting,
      CustomizeTextView loginOut, CustomizeTextView messageCenter, CustomizeTextView myFeedBack,
      AppCompatImageView photo, CustomizeTextView pointsRecharge, AppCompatTextView userName,
      CustomizeTextView videoCache) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUse = aboutUse;
    this.amendPassword = amendPassword;
    this.errorRedoSetting = errorRedoSetting;
    this.fontSizeSetting = fontSizeSetting;
    this.loginOut = loginOut;
    this.messageCenter = messageCenter;
    this.myFeedBack = myFeedBack;
    this.photo = photo;
    this.pointsRecharge = pointsRecharge;
    this.userName = userName;
    this.videoCache = videoCache;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned binding's root is not attached anywhere.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, null, false, component);
  }

  public static ActivityUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result to this type.
    return (ActivityUserCenterBinding)bind(component, view, R.layout.activity_user_center);
  }
}
