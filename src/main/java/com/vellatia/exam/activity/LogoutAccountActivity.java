/*
 * Deletes the account in two screens, driven by the layout's step variable. Step 1 shows a fixed
 * list of reasons and will not advance until one is picked. Step 2 asks for confirmation in a
 * dialog and then calls LoginModel.loginOut. Its callback clears the stored login flag, token and
 * cookie and finishes every activity. The accept button hides while the soft keyboard is open.
 */
package com.vellatia.exam.activity;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlatra.base.util.ActivityManager;
import com.lanlatra.base.util.AndroidBug5497Workaround;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.SoftKeyBoardUtils;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.LogoutOffReasonAdapter;
import com.vellatia.exam.bean.LogoutOffReasonBean;
import com.vellatia.exam.databinding.ActivityLogoutAccountBinding;
import com.vellatia.exam.model.LoginModel;
import com.vellatia.exam.util.OnItemClickListenerWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号
 */
public class LogoutAccountActivity extends BaseActivity<ActivityLogoutAccountBinding> {

    private LogoutOffReasonAdapter reasonAdapter;

    private final int step1 = 1;

    private final int step2 = 2;

    /**
     * -1 marks that no reason has been picked yet. Any tap on a row replaces it with that row's
     * id.
     */
    private long reasonId = -1L;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logout_account;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        // The binding's step value decides which part of the layout shows and which branch the
        // accept button takes.
        binding.setStep(step1);
        LoginModel loginModel = new ViewModelProvider(this).get(LoginModel.class);
        reasonAdapter = new LogoutOffReasonAdapter();
        reasonAdapter.submitList(getData());
        binding.reasonGroup.setAdapter(reasonAdapter);
        binding.reasonGroup.setLayoutManager(new LinearLayoutManager(this));

        reasonAdapter.setOnItemClickListener(new OnItemClickListenerWrapper<>((adapter, v, position) -> {
            LogoutOffReasonBean reasonBean = reasonAdapter.getItem(position);
            if (reasonBean != null) {
                reasonId = reasonBean.getId();
                // The adapter keeps the highlighted row separately from reasonId, so both are
                // updated together.
                reasonAdapter.setSelectPosition(position);
            }
        }));

        binding.acceptLogout.setOnClickListener(new OnClickListenerWrapper(v ->{
            // Compares with the literals 1 and 2, which equal step1 and step2.
            if (binding.getStep() == 1) {
                if (reasonId == -1L) {
                    ToastUtils.show(R.string.please_select_a_reason_for_logout);
                } else {
                    binding.setStep(step2);
                }
            } else if (binding.getStep() == 2) {
                // Local data is only cleared inside loginOut's callback, so the app is left logged
                // in until that callback runs.
                DialogUtil.showDialog(this, "是否注销", null, "确认注销", (dialog, which) -> loginModel.loginOut(() -> {
                    SharedUtil.putBoolean("is_enter", false);
                    SharedUtil.putString("app_token", null);
                    SharedUtil.putString("cookie", null);
                    ActivityManager.getInstance().finishAllActivity();
                }));
            }
        }));

        // Hiding the accept button while the keyboard is up keeps it from sitting above the
        // keyboard.
        SoftKeyBoardUtils.setListener(this, (show, b) -> binding.acceptLogout.setVisibility(show? View.GONE: View.VISIBLE));
    }

    /**
     * Every reason carries id 1. reasonId therefore records only that a choice was made, not which
     * one.
     */
    private List<LogoutOffReasonBean> getData() {
        List<LogoutOffReasonBean> list = new ArrayList<>();
        list.add(new LogoutOffReasonBean(1, "安全/隐患顾虑"));
        list.add(new LogoutOffReasonBean(1, "App难用"));
        list.add(new LogoutOffReasonBean(1, "使用平台时遇到困难"));
        list.add(new LogoutOffReasonBean(1, "这是多余的账号"));
        list.add(new LogoutOffReasonBean(1, "其他"));
        return list;
    }
}
