/*
 * Shows the questions of one exam record, either all of them or only the wrong ones, chosen by
 * intent extras that the four public start helpers set. initView reads those extras and sets up
 * the shared refresh layout as a plain list. It then observes QuestionModel.analysisRecordData and
 * asks for the record by esid or by ehid. Each reply can update the title, passes the exam name to
 * the adapter, is filtered to the wrong answers when that was asked for, and replaces the
 * adapter's list.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellatia.exam.R;
import com.vellatia.exam.adapter.AnalysisAdapter;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.databinding.ActivityRefreshBinding;
import com.vellatia.exam.model.QuestionModel;
import com.vellatia.exam.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷答案解析：一次考试记录的全部题目，或只显示答错的题目
 */
public class AnalysisActivity extends BaseActivity<ActivityRefreshBinding> {

    /**
     * Extra keys written by the private start and read back in initView.
     */
    private static final String EXTRA_EHID = "ehid";
    private static final String EXTRA_ESID = "esid";
    private static final String EXTRA_ONLY_ERROR = "onlyError";

    public static void start(Context context, int ehid) {
        start(context, ehid, null, false);
    }

    /**
     * ehid is left at 0 here; initView ignores ehid whenever esid is non-empty.
     */
    public static void startByEsid(Context context, String esid) {
        start(context, 0, esid, false);
    }

    public static void startErrorByEhid(Context context, int ehid) {
        start(context, ehid, null, true);
    }

    public static void startErrorByEsid(Context context, String esid) {
        start(context, 0, esid, true);
    }

    /**
     * All three extras are always written, even unused ones, so initView never meets a missing key
     * except on a foreign intent.
     */
    private static void start(Context context, int ehid, String esid, boolean onlyError) {
        Intent intent = new Intent(context, AnalysisActivity.class);
        intent.putExtra(EXTRA_EHID, ehid);
        intent.putExtra(EXTRA_ESID, esid);
        intent.putExtra(EXTRA_ONLY_ERROR, onlyError);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing ehid reads as 0, and a missing onlyError reads as false, which means the full
        // list.
        int ehid = intent.getIntExtra(EXTRA_EHID, 0);
        String esid = intent.getStringExtra(EXTRA_ESID);
        boolean onlyError = intent.getBooleanExtra(EXTRA_ONLY_ERROR, false);

        binding.setTitle(getString(R.string.see_answers_explanations));
        // The whole record arrives at once, so the shared list screen is used without paging.
        binding.refreshView.setEnableRefresh(false);
        binding.refreshView.setEnableLoadMore(false);
        binding.refreshButton.setVisibility(View.GONE);

        AnalysisAdapter adapter = new AnalysisAdapter();
        adapter.setStateView(Util.getEmptyView(this));
        binding.refreshRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.refreshRecycler.setAdapter(adapter);

        QuestionModel questionModel = new ViewModelProvider(this).get(QuestionModel.class);
        questionModel.analysisRecordData.observe(this, analysisBean -> {
            // A null bean leads to submitList(null), so the list is cleared rather than left at
            // its old content.
            List<QuestionItemBean> questions = analysisBean == null ? null : analysisBean.getQuestions();
            if (analysisBean != null) {
                // The default title stays unless the record names its exam; the adapter gets the
                // name either way, even when it is null or empty.
                if (!TextUtils.isEmpty(analysisBean.getExam())) {
                    binding.setTitle(analysisBean.getExam());
                }
                adapter.setExamTitle(analysisBean.getExam());
            }
            // A question counts as wrong only if it has a non-empty user answer that differs from
            // questionAnswer by exact text. For example, "B" against "B" is dropped, "A" against
            // "AB" is kept, and an unanswered question is dropped.
            if (onlyError && questions != null) {
                List<QuestionItemBean> errors = new ArrayList<>();
                for (QuestionItemBean question : questions) {
                    if (question != null && !TextUtils.isEmpty(question.getUserAnswer())
                            && !TextUtils.equals(question.getUserAnswer(), question.getQuestionAnswer())) {
                        errors.add(question);
                    }
                }
                questions = errors;
            }
            // The empty state view is switched on only once a reply has come in, so it does not
            // show while the first load is running.
            adapter.setStateViewEnable(true);
            adapter.submitList(questions);
        });
        // When both ids are present, esid decides; ehid is used only when esid is null or empty.
        if (!TextUtils.isEmpty(esid)) {
            questionModel.analysisRecordByEsid(this, esid);
        } else {
            questionModel.analysisRecord(this, ehid);
        }
    }
}
