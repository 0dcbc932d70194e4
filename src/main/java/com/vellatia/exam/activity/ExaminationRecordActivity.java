/*
 * Shows the user's exam history as a paged, pull-to-refresh list split by tabs, and handles
 * per-row delete, analysis, wrong-answer redo and whole-paper redo. Selecting a tab sets the
 * record type, and every reload goes through onLoadData to the record model, whose pageBean and
 * deleteResult LiveData feed results back into the screen. Delete, analysis and wrong-answer redo
 * use a record's esid and fall back to its ehid when the esid is empty. Paper redo runs through
 * ExamModel, which reports on several LiveData streams wired up in observeRedoFlow; a status-300
 * reply opens a dialog whose buttons can re-enter that flow.
 */
package com.vellatia.exam.activity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.ExaminationRecordAdapter;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.ExamBean;
import com.vellatia.exam.bean.ExamsItemBean;
import com.vellatia.exam.databinding.ActivityExaminationRecordBinding;
import com.vellatia.exam.model.ExamModel;
import com.vellatia.exam.model.ExaminationRecordModel;
import com.vellatia.exam.util.LoadingHelper;
import com.vellatia.exam.util.UnsubmittedExamDialog;
import com.vellatia.exam.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExaminationRecordActivity extends BaseRefreshActivity<ActivityExaminationRecordBinding> {
    /**
     * Row index of the delete the user last confirmed, read later by the deleteResult observer to
     * remove that row.
     */
    private int clickPosition;
    private ExaminationRecordModel recordModel;
    private ExaminationRecordAdapter recordAdapter;
    /**
     * Record type sent with every history request; it starts at 1 so the first tab's type is used
     * before any tab event fires.
     */
    private int ehtype = 1;

    private ExamModel examModel;
    private final LoadingHelper loadingHelper = new LoadingHelper();

    /**
     * Keys from buildRecordKey seen so far; because the set lives as long as the activity,
     * filterUniqueRecords drops duplicates across pages as well as within one page.
     */
    private final Set<String> loadedRecordKeys = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_examination_record;
    }

    @Override
    protected void initView() {
        super.initView();
        recordModel = new ViewModelProvider(this).get(ExaminationRecordModel.class);
        examModel = new ViewModelProvider(this).get(ExamModel.class);
        onLoadData(true);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // record type is the 1-based tab index
                ehtype = tab.getPosition() +1;
                // A new type restarts from the first page rather than appending to the old type's
                // list.
                onLoadData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // These listeners assume recordAdapter was already created through getAdapter; the item is
        // looked up only when the user confirms, using the index captured at click time.
        recordAdapter.addOnItemChildClickListener(R.id.delete, (adapter, view, i) -> DialogUtil.showDialog(ExaminationRecordActivity.this,
                getString(R.string.of_confirm_delete), (dialog, which) -> {
                    ExamsItemBean bean = recordAdapter.getItem(i);
                    if (bean != null) {
                        clickPosition = i;
                        String esid = bean.getEsid();
                        // 优先使用 esid 删除，如果为空则使用 ehid
                        if (esid != null && !esid.isEmpty()) {
                            recordModel.examHistoryDelSup(ExaminationRecordActivity.this, esid);
                        } else {
                            recordModel.examHistoryDel(ExaminationRecordActivity.this, bean.getEhid());
                        }
                    }
                }));

        recordAdapter.addOnItemChildClickListener(R.id.analyze, (adapter, view, i) -> {
            ExamsItemBean bean = recordAdapter.getItem(i);
            if (bean != null) {
                String esid = bean.getEsid();
                // 优先使用 esid 跳转，如果为空则使用 ehid
                if (esid != null && !esid.isEmpty()) {
                    AnalysisActivity.startByEsid(this, esid);
                } else {
                    AnalysisActivity.start(this, bean.getEhid());
                }
            }
        });

        recordAdapter.addOnItemChildClickListener(R.id.errorRedo, (adapter, view, i) -> {
            ExamsItemBean item = recordAdapter.getItem(i);
            if (item == null) {
                return;
            }
            String esid = item.getEsid();
            if (!TextUtils.isEmpty(esid)) {
                AnalysisActivity.startErrorByEsid(this, esid);
            } else {
                AnalysisActivity.startErrorByEhid(this, item.getEhid());
            }
        });

        // Unlike the other row actions this needs an esid and has no ehid fallback; the outcome
        // arrives later through the observers set in observeRedoFlow.
        recordAdapter.addOnItemChildClickListener(R.id.redoPaper, (adapter, view, i) -> {
            ExamsItemBean item = recordAdapter.getItem(i);
            if (item == null || TextUtils.isEmpty(item.getEsid())) {
                com.hjq.toast.ToastUtils.show("无法获取考试记录信息");
                return;
            }
            examModel.redoExamPaper(this, item.getEsid());
        });
    }

    @Override
    protected void initData() {
        super.initData();
        recordModel.pageBean.observe(this, bean -> {
            if (bean != null) {
                binding.text.setText(bean.getText());
                parsePageBean(bean);
            }
        });
        // The row is removed at once for visible feedback, then the first page is reloaded so the
        // list matches the server again.
        recordModel.deleteResult.observe(this, aBoolean -> {
            if (aBoolean) {
                recordAdapter.removeAt(clickPosition);
                onLoadData(true);
            }
        });
        observeRedoFlow();
    }

    /**
     * LiveData hands its current value to each new observer, so observers are removed and the
     * values reset first; a result from an earlier redo then cannot replay, since the handlers
     * ignore null and false only hides the loading dialog.
     */
    private void observeRedoFlow() {
        examModel.redoFlowResult.removeObservers(this);
        examModel.redoFlowWebUrl.removeObservers(this);
        examModel.redoFlowData.removeObservers(this);
        examModel.flowLoading.removeObservers(this);

        examModel.redoFlowResult.setValue(null);
        examModel.redoFlowWebUrl.setValue(null);
        examModel.redoFlowData.setValue(null);
        examModel.flowLoading.setValue(false);

        examModel.flowLoading.observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                loadingHelper.show(this, "加载中…");
            } else {
                loadingHelper.dismiss();
            }
        });

        // Status 300 means an unsubmitted exam is blocking the redo and 401 means the session
        // ended; any other reply is an error shown as the server message, or as the status code
        // when the message is empty.
        examModel.redoFlowResult.observe(this, response -> {
            if (response == null) {
                return;
            }
            if (response.getStatusCode() == BaseResponse.STATUS_300) {
                showUnsubmittedDialog(response);
                return;
            }
            if (response.getStatusCode() == BaseResponse.ERROR_401) {
                ToastUtils.show("登录已过期，请重新登录");
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastUtils.show(response.getMessage());
            } else {
                ToastUtils.show("重做试卷失败，状态码: " + response.getStatusCode());
            }
        });

        // The server returns a relative path, so the base URL is prepended before the page opens.
        examModel.redoFlowWebUrl.observe(this, url -> {
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.loadUrl(this, Util.getBaseUrl() + url, getString(R.string.redo_paper));
            }
        });

        // A null bean means the stream was reset; an empty extracted id leaves nothing to open.
        examModel.redoFlowData.observe(this, examBean -> {
            if (examBean == null) {
                return;
            }
            String esid = ExamModel.extractExamId(examBean);
            if (!TextUtils.isEmpty(esid)) {
                SimulateExamActivity.start(this, esid);
            } else {
                ToastUtils.show("无法进入重做试卷");
            }
        });
    }

    /**
     * Values are read into locals before the dialog opens so the button callbacks use this
     * response's URLs.
     */
    private void showUnsubmittedDialog(BaseResponse<ExamBean> response) {
        final String forwardApiUrl = response.getForwardApiUrl();
        final String forwardUrl = response.getForwardUrl();
        final String secondUrl = response.getSecondUrl();

        // The second button is shown only when a secondUrl exists; the first button tries the API
        // URL, then the web URL, then shows a toast.
        UnsubmittedExamDialog.show(this, response.getMessage(),
                response.getForwardText(), response.getSecondText(),
                !TextUtils.isEmpty(secondUrl),
                () -> {
                    if (!TextUtils.isEmpty(forwardApiUrl)) {
                        examModel.requestRedoFlow(forwardApiUrl);
                    } else if (!TextUtils.isEmpty(forwardUrl)) {
                        WebViewActivity.loadUrl(this, Util.getBaseUrl() + forwardUrl, getString(R.string.redo_paper));
                    } else {
                        ToastUtils.show("无法继续未提交的考试");
                    }
                },
                () -> {
                    if (!TextUtils.isEmpty(secondUrl)) {
                        examModel.requestRedoFlow(secondUrl);
                    } else {
                        ToastUtils.show("无法关闭未提交的试卷");
                    }
                });
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshView;
    }

    /**
     * Creates the adapter on the first call and returns that same instance afterwards, so the
     * listeners added in initView act on the list the base class shows.
     */
    @Override
    protected ExaminationRecordAdapter getAdapter() {
        if (recordAdapter == null)
            recordAdapter = new ExaminationRecordAdapter();
        return recordAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * Sends the current page and the selected ehtype; the base call runs first.
     */
    @Override
    protected void onLoadData(boolean isRefresh) {
        super.onLoadData(isRefresh);
        recordModel.examHistoryIndexSup(this, page, ehtype);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog still open so it does not outlive the activity.
        loadingHelper.dismiss();
    }

    /**
     * A null or empty input gives an empty list and null entries are skipped; Set.add returns
     * false for a key already present, so only the first record with a given key is kept.
     */
    private List<ExamsItemBean> filterUniqueRecords(List<ExamsItemBean> items) {
        List<ExamsItemBean> unique = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            return unique;
        }
        for (ExamsItemBean bean : items) {
            if (bean == null) {
                continue;
            }
            String key = buildRecordKey(bean);
            if (loadedRecordKeys.add(key)) {
                unique.add(bean);
            }
        }
        return unique;
    }

    /**
     * The prefixes keep the two id kinds apart, so esid "12" gives "esid:12" and never matches
     * ehid "12", which gives "ehid:12"; a null ehid becomes "ehid:null" through string
     * concatenation.
     */
    private String buildRecordKey(ExamsItemBean bean) {
        if (!TextUtils.isEmpty(bean.getEsid())) {
            return "esid:" + bean.getEsid();
        }
        return "ehid:" + bean.getEhid();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
