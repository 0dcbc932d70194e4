/*
 * Screen that collects the old, new and confirmed passwords, checks them locally and then asks
 * LoginModel to change the password. On each submit tap it trims the three fields and stops at the
 * first failed check with a short toast. Only when all checks pass does it call modifyPassword:
 * success shows the returned message and closes the screen, while an error shows the message and
 * leaves the fields in place for another try.
 */
package com.vellatia.exam.activity;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ActivityModifyPasswordBinding;
import com.vellatia.exam.model.LoginModel;

/**
 * 修改密码界面
 */
public class ModifyPasswordActivity extends BaseActivity<ActivityModifyPasswordBinding> {

    private LoginModel loginModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        // The activity-scoped provider hands back the same LoginModel across configuration
        // changes, and the click handler below uses this field.
        loginModel = new ViewModelProvider(this).get(LoginModel.class);
        
        // 提交按钮点击
        binding.submitButton.setOnClickListener( new OnClickListenerWrapper((view) -> {
            String oldPassword = binding.oldPasswordEditText.getText().toString().trim();
            String newPassword = binding.newPasswordEditText.getText().toString().trim();
            String confirmPassword = binding.confirmPasswordEditText.getText().toString().trim();
            
            // 验证输入
            if (TextUtils.isEmpty(oldPassword)) {
                ToastUtils.showShort("请输入旧密码");
                return;
            }
            if (TextUtils.isEmpty(newPassword)) {
                ToastUtils.showShort("请输入新密码");
                return;
            }
            // Length is counted after trimming, so " 12345 " has five characters and is rejected.
            if (newPassword.length() < 6) {
                ToastUtils.showShort("新密码长度至少6位");
                return;
            }
            // Both values are trimmed before comparing, so stray edge spaces in the confirmation
            // don't cause a mismatch. An empty confirmation fails here because the new password is
            // already known to be non-empty.
            if (!newPassword.equals(confirmPassword)) {
                ToastUtils.showShort("两次输入的新密码不一致");
                return;
            }
            
            // 调用修改密码接口
            loginModel.modifyPassword(this, oldPassword, newPassword, new LoginModel.ModifyPasswordCallback() {
                @Override
                public void onSuccess(String msg) {
                    ToastUtils.showShort(msg);
                    // The screen closes only on success.
                    finish();
                }
                
                @Override
                public void onError(String msg) {
                    ToastUtils.showShort(msg);
                }
            });
        }));
    }
}
