/*
 * Abstract binding for the login layout, exposing seven child views as public final fields: two
 * edit texts, a checkbox, two text views used as buttons, an image view and a text view. With no
 * variables declared, reading input and handling clicks sit with the code that holds the binding.
 * The static inflate and bind overloads resolve the activity_login layout through ViewDataBinding
 * and the default component.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_login: the two input fields, the agreement checkbox, the
 * two login buttons and the WeChat block. No variables.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * This class does not tie the checkbox's checked state to either button.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView loginButton;

  @NonNull
  public final AppCompatTextView loginTryOutButton;

  /**
   * userName and userPassword share a type, so swapping them still compiles; only the id mapping
   * that fills them keeps them apart.
   */
  @NonNull
  public final AppCompatEditText userName;

  @NonNull
  public final AppCompatEditText userPassword;

  @NonNull
  public final AppCompatImageView wxImage;

  @NonNull
  public final AppCompatTextView wxNumber;

  /**
   * Parameters are in field-name order, and the subclass must pass its views in that order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, AppCompatTextView loginButton,
      AppCompatTextView loginTryOutButton, AppCompatEditText userName,
      AppCompatEditText userPassword, AppCompatImageView wxImage, AppCompatTextView wxNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.loginButton = loginButton;
    this.loginTryOutButton = loginTryOutButton;
    this.userName = userName;
    this.userPassword = userPassword;
    this.wxImage = wxImage;
    this.wxNumber = wxNumber;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_login under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an activity_login layout, because the layout id decides
    // which binding is built.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
