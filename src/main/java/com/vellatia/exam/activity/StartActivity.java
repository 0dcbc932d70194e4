/*
 * Entry screen that decides where the app goes on launch. Until App.IS_SIGN_AGREEMENT is stored,
 * it shows the agreement dialog with links to the user agreement and privacy pages. Agreeing
 * stores the flag, runs the app's privacy-dependent setup and continues; disagreeing closes the
 * screen. enter then routes on the stored "is_enter" flag: to MainActivity once the user index
 * reply arrives, or straight to LoginActivity.
 */
package com.vellatia.exam.activity;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanlatra.base.span.ClickSpan;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.SpannableUtil;
import com.vellatia.exam.App;
import com.vellatia.exam.Const;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ActivityStartBinding;
import com.vellatia.exam.model.StartModel;

/**
 * 启动页：首次启动先同意用户协议和隐私政策，然后按登录状态进入首页或登录页
 */
public class StartActivity extends BaseActivity<ActivityStartBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        // The flag defaults to false, so a fresh install always sees the dialog, and after
        // agreeing every later launch skips it.
        if (SharedUtil.getBoolean(App.IS_SIGN_AGREEMENT, false)) {
            enter();
        } else {
            showAgreementDialog();
        }
    }

    /**
     * The notice is protocol_1 to protocol_5 in order; protocol_2 and protocol_4 are the links to
     * the user agreement and the privacy policy, as on the login screen.
     */
    private void showAgreementDialog() {
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(getString(R.string.protocol_1));
        SpannableUtil.addClick(message, getString(R.string.protocol_2), new ClickSpan(ContextCompat.getColor(this, R.color.blue), false) {
            @Override
            public void onClick(@NonNull View view, boolean isLongPressed) {
                // Each link opens the matching server page from Const in WebViewActivity and
                // passes the link text along with it.
                WebViewActivity.loadUrl(view.getContext(), Const.PROTOCOL_USER, getString(R.string.protocol_2));
            }
        });
        message.append(getString(R.string.protocol_3));
        SpannableUtil.addClick(message, getString(R.string.protocol_4), new ClickSpan(ContextCompat.getColor(this, R.color.blue), false) {
            @Override
            public void onClick(@NonNull View view, boolean isLongPressed) {
                WebViewActivity.loadUrl(view.getContext(), Const.PROTOCOL_PRIVACY, getString(R.string.protocol_4));
            }
        });
        message.append(getString(R.string.protocol_5));
        // The dialog can't be cancelled; only agree or disagree closes it.
        DialogUtil.getDialogBuilder(this, getString(com.lanlatra.base.R.string.warm_prompt), message,
                getString(com.lanlatra.base.R.string.agree), getString(com.lanlatra.base.R.string.disagree),
                Gravity.START, (dialog, which) -> {
                    // The flag is written before anything else, so this launch's agreement counts
                    // even if the following steps fail. onApplicationInitPrivacyAgreed runs before
                    // enter, so it is done before this screen starts leaving.
                    SharedUtil.putBoolean(App.IS_SIGN_AGREEMENT, true);
                    App.getInstance().onApplicationInitPrivacyAgreed();
                    enter();
                }, (dialog, which) -> finish()).builder().show();
    }

    /**
     * A logged-in user's index data is loaded before going home; the reply, or its failure, only
     * decides when to move on.
     */
    private void enter() {
        // "is_enter" is the logged-in flag; UserCenterActivity sets it back to false on logout,
        // which sends the next launch to the login screen.
        if (SharedUtil.getBoolean("is_enter", false)) {
            StartModel startModel = new ViewModelProvider(this).get(StartModel.class);
            // Any value moves on, including null, so a failed index request still reaches
            // MainActivity.
            startModel.userIndexLiveData.observe(this, userIndexBean -> {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            });
            // The request is started only after the observer is attached.
            startModel.userIndex(this);
        } else {
            // This screen is finished in both branches, so Back from the next screen does not
            // return here.
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
