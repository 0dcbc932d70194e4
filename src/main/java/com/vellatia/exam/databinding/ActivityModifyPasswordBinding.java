/*
 * Gives the password-change screen typed access to its old, new and confirm PasswordView fields
 * and its CustomizeTextView submit button, plus static inflate and bind entry points for
 * R.layout.activity_modify_password. A subclass passes the four views to the protected
 * constructor, and the final fields are set once there. Nothing here reads or writes a field's
 * text, so checking the three passwords is left to the code that holds the binding.
 */
package com.vellatia.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.base.widget.CustomizeTextView;
import com.lanlatra.base.widget.PasswordView;
import com.vellatia.exam.R;

/**
 * Base binding for R.layout.activity_modify_password: three password fields and the submit
 * button. The layout declares no variables.
 */
public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  @NonNull
  public final PasswordView confirmPasswordEditText;

  @NonNull
  public final PasswordView newPasswordEditText;

  @NonNull
  public final PasswordView oldPasswordEditText;

  @NonNull
  public final CustomizeTextView submitButton;

  /**
   * Parameters follow alphabetical field order (confirm, then new, then old), so a subclass must
   * pass its casts in that order.
   */
  protected ActivityModifyPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PasswordView confirmPasswordEditText, PasswordView newPasswordEditText,
      PasswordView oldPasswordEditText, CustomizeTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.newPasswordEditText = newPasswordEditText;
    this.oldPasswordEditText = oldPasswordEditText;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload funnels into inflateInternal with this layout id; the component
    // argument may be null.
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout attributes are not turned into layout params, so the
    // caller must attach the root.
    return ViewDataBinding.<ActivityModifyPasswordBinding>inflateInternal(inflater, R.layout.activity_modify_password, null, false, component);
  }

  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
