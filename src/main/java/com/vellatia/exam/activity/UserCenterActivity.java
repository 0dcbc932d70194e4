/*
 * User centre: it shows the profile name, opens the password, video cache and about screens, and
 * offers option sheets for font size and wrong-question redo mode. LoginModel serves both the
 * profile request and logout. The observer is attached before userInfo is requested at the end of
 * initView. Logout asks for confirmation, then calls loginModel.loginOut with a callback that
 * clears the stored login and returns to LoginActivity.
 */
package com.vellatia.exam.activity;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.lanlatra.base.bean.SheetItem;
import com.lanlatra.base.util.ActivityManager;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.widget.OptionSheetDialog;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ActivityUserCenterBinding;
import com.vellatia.exam.model.LoginModel;
import com.vellatia.exam.util.ErrorRedoSettingUtil;
import com.vellatia.exam.util.FontSizeUtil;

/**
 * 个人中心
 */
public class UserCenterActivity extends BaseActivity<ActivityUserCenterBinding> {

    /**
     * A single ViewModel instance backs both the profile display and logout.
     */
    private LoginModel loginModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {
        loginModel = new ViewModelProvider(this).get(LoginModel.class);
        // A null profile is ignored, so the name view keeps its previous text.
        loginModel.userInfoData.observe(this, userInfoBean -> {
            if (userInfoBean != null) {
                binding.userName.setText(userInfoBean.getUserName());
            }
        });

        binding.amendPassword.setOnClickListener(new OnClickListenerWrapper(v ->
                startActivity(new Intent(this, ModifyPasswordActivity.class))));
        binding.videoCache.setOnClickListener(new OnClickListenerWrapper(v -> VideoCacheListActivity.start(this)));
        binding.fontSizeSetting.setOnClickListener(new OnClickListenerWrapper(v -> showFontSizeSheet()));
        binding.errorRedoSetting.setOnClickListener(new OnClickListenerWrapper(v -> showErrorRedoSheet()));
        binding.aboutUse.setOnClickListener(new OnClickListenerWrapper(v ->
                startActivity(new Intent(this, AboutActivity.class))));
        binding.loginOut.setOnClickListener(new OnClickListenerWrapper(v ->
                DialogUtil.showDialog(this, getString(R.string.whether_to_log_out), (dialog, which) -> loginOut())));

        loginModel.userInfo(this);
    }

    /**
     * Item positions are the stored sizes: 0 small, 1 standard, 2 large. The current one is shown
     * in blue.
     */
    private void showFontSizeSheet() {
        // The current size is read once when the sheet opens and used only to colour the items.
        int current = FontSizeUtil.getFontSize();
        OptionSheetDialog.Builder builder = new OptionSheetDialog.Builder(this)
                .setTitle(getString(R.string.font_size_setting))
                .setShowTitle(true)
                .setFullScreen(false)
                .setItemClickListener((adapter, view, position) -> {
                    // Picking the size already stored does nothing. Any other pick stores the new
                    // value, applies it to the application context and then recreates the screens,
                    // so they inflate with the new scale.
                    if (position != FontSizeUtil.getFontSize()) {
                        FontSizeUtil.setFontSize(position);
                        FontSizeUtil.applyFontSize(getApplicationContext());
                        // Recreates every open screen, this one included.
                        FontSizeUtil.applyFontSizeToAllActivities();
                    }
                });
        // Exactly three items are added, so their positions 0 to 2 are the values setFontSize
        // receives.
        for (int size = 0; size < 3; size++) {
            builder.addItem(new SheetItem(FontSizeUtil.getFontSizeDescription(this, size), itemColor(size == current)));
        }
        builder.build().show();
    }

    /**
     * Item positions are the stored modes: 0 no update, 1 remove if answered correctly.
     */
    private void showErrorRedoSheet() {
        int current = ErrorRedoSettingUtil.getMode();
        String[] labels = ErrorRedoSettingUtil.getOptionLabels(this);
        OptionSheetDialog.Builder builder = new OptionSheetDialog.Builder(this)
                .setTitle(getString(R.string.error_redo_setting))
                .setShowTitle(true)
                .setFullScreen(false)
                .setItemClickListener((adapter, view, position) -> ErrorRedoSettingUtil.setMode(position));
        // One item per label, so a tapped position is the index into labels and is also the stored
        // mode.
        for (int mode = 0; mode < labels.length; mode++) {
            builder.addItem(new SheetItem(labels[mode], itemColor(mode == current)));
        }
        builder.build().show();
    }

    private int itemColor(boolean isCurrent) {
        // Returns colour resource ids rather than resolved colours: blue for the current option,
        // the base text colour for the others.
        return isCurrent ? R.color.blue : com.lanlatra.base.R.color.textColor;
    }

    /**
     * Ends the token on the server, then clears the local login and leaves only the login screen.
     * The token is cleared only after the request, which reads it, has finished.
     */
    private void loginOut() {
        loginModel.loginOut(() -> {
            // These are the same keys CacheInterceptor reads ("app_token" and "cookie"). Once they
            // are null, it sends no APP_TOKEN or Cookie header, and StartActivity's "is_enter"
            // check leads to the login screen.
            SharedUtil.putBoolean("is_enter", false);
            SharedUtil.putString("app_token", null);
            SharedUtil.putString("cookie", null);
            startActivity(new Intent(this, LoginActivity.class));
            ActivityManager.getInstance().finishOutActivity(LoginActivity.class);
        });
    }
}
