/*
 * Handles sign-in by password and by a credential-free try-out. Both paths go through LoginModel
 * and share one rule: the agreement checkbox must be checked first. Whichever call makes
 * loginLiveData emit a non-null bean sends the user to MainActivity and closes this screen.
 * setProtocol turns the checkbox label into text with two tappable links that open the user
 * protocol and the privacy policy in WebViewActivity.
 */
package com.vellatia.exam.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanlatra.base.span.ClickSpan;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SpannableUtil;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.Const;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.LoginBean;
import com.vellatia.exam.controller.WxImageController;
import com.vellatia.exam.databinding.ActivityLoginBinding;
import com.vellatia.exam.model.LoginModel;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        LoginModel loginModel = new ViewModelProvider(this).get(LoginModel.class);
        binding.loginButton.setOnClickListener(new OnClickListenerWrapper(v -> {
            // Checks run in order: username, then password, then agreement. The first failure
            // shows the empty field's own hint as the Toast text.
            if (TextUtils.isEmpty(binding.userName.getText())) {
                ToastUtils.show(binding.userName.getHint());
            } else if (TextUtils.isEmpty(binding.userPassword.getText())) {
                ToastUtils.show(binding.userPassword.getHint());
            } else {
                if (binding.checkBox.isChecked()) {
                    loginModel.login(this, binding.userName.getText().toString(), binding.userPassword.getText().toString());
                } else {
                    ToastUtils.show(getString(R.string.please_read_and_agree_to_the_agreement_first));
                }
            }
        }));

        binding.loginTryOutButton.setOnClickListener(new OnClickListenerWrapper(v ->{
            if (binding.checkBox.isChecked()) {
                // The try-out login sends no credentials but keeps the same agreement gate as the
                // normal login.
                loginModel.testLogin(this);
            } else {
                ToastUtils.show(getString(R.string.please_read_and_agree_to_the_agreement_first));
            }
        }));

        // A null bean is ignored. finish() removes the login screen from the back stack, so Back
        // from MainActivity does not return here.
        loginModel.loginLiveData.observe(this, (LoginBean loginBean) -> {
            if (loginBean != null) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        });

        // Loads the contact image and number into wxImage and wxNumber, the same controller
        // MainActivity uses.
        new WxImageController(this, this, binding.wxImage, binding.wxNumber).getWxConfig(this);
        setProtocol();
    }

    public void setProtocol() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Without LinkMovementMethod the ClickSpans added below would not receive taps on the
        // checkbox text.
        binding.checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        spannableStringBuilder.append(getString(R.string.read_and_agree));
        // The label is built as "read and agree" + clickable protocol_2 + "and" + clickable
        // protocol_4, each link coloured blue.
        SpannableUtil.addClick(spannableStringBuilder, getString(R.string.protocol_2), new ClickSpan(ContextCompat.getColor(LoginActivity.this, R.color.blue), false) {
            @Override
            public void onClick(@NonNull View view, boolean isLongPressed) {
                // Long presses on a link are ignored, so only a normal tap opens the document.
                if (!isLongPressed) {
                    WebViewActivity.loadUrl(view.getContext(), Const.PROTOCOL_USER, LoginActivity.this.getString(R.string.protocol_2));
                }
            }
        });
        spannableStringBuilder.append(getString(R.string.and));
        SpannableUtil.addClick(spannableStringBuilder, getString(R.string.protocol_4), new ClickSpan(ContextCompat.getColor(LoginActivity.this, R.color.blue), false) {
            @Override
            public void onClick(@NonNull View view, boolean isLongPressed) {
                if (!isLongPressed) {
                    WebViewActivity.loadUrl(view.getContext(), Const.PROTOCOL_PRIVACY, LoginActivity.this.getString(R.string.protocol_4));
                }
            }
        });
        binding.checkBox.setText(spannableStringBuilder);
    }
}
