package com.vellatia.exam.activity;

import android.content.Intent;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ActivityAboutBinding;

/**
 * 关于我们：版权信息和注销账号入口
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // The account deletion screen opens on top, so this screen stays behind it.
        binding.cancelUser.setOnClickListener(new OnClickListenerWrapper(v ->
                startActivity(new Intent(this, LogoutAccountActivity.class))));
    }
}
