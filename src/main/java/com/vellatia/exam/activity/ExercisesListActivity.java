/*
 * Shows the list of knowledge points under one parent id, passed in the "id" extra, and lets the
 * user open, rate-expand or clear each one. initView wires a TitleAdapter to ExercisesModel. The
 * model's LiveData streams push the list, the clear-button visibility and the clear result back
 * into the adapter. A successful clear and every onResume re-run examList with the same id, so the
 * list is reloaded rather than patched locally. An offline Toast is shown at most once per
 * activity instance.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.network.util.NetworkUtil;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.TitleAdapter;
import com.vellatia.exam.bean.ExerciseListBean;
import com.vellatia.exam.bean.TitleBean;
import com.vellatia.exam.databinding.ActivityExercisesListBinding;
import com.vellatia.exam.model.ExercisesModel;
import com.vellatia.exam.util.OnItemClickListenerWrapper;

/**
 * 知识点列表
 */
public class ExercisesListActivity extends BaseActivity<ActivityExercisesListBinding> {

    private static final String TAG = "ChapterExerciseLog";
    /**
     * Latest payload from exerciseList. It is null until the first emission and is overwritten
     * with null if the model emits null. The record button reads its knowsId, title and number.
     */
    private ExerciseListBean exerciseListBean;
    private ExercisesModel exercisesModel;
    /**
     * Parent id read once in initView and reused for every examList reload.
     */
    private String id;
    /** 标记是否已经显示过离线提示 */
    private boolean hasShownOfflineTip = false;

    /**
     * The id goes into the "id" extra, which initView reads back. A null id is passed through
     * unchanged.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ExercisesListActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercises_list;
    }

    @Override
    protected void initView() {
        TitleAdapter exercisesAdapter = new TitleAdapter();
        binding.exerciseRec.setAdapter(exercisesAdapter);
        binding.exerciseRec.setLayoutManager(new LinearLayoutManager(this));
        id = getIntent().getStringExtra("id");
        exercisesModel = new ViewModelProvider(this).get(ExercisesModel.class);
        // Per-row rate data is loaded lazily, only when a row is expanded. The expanded row's
        // knowsId is captured so the success or failure result is applied to that row by key, not
        // by position.
        exercisesAdapter.setRateExpandCallback((bean, position) -> {
            String knowsId = bean.getKnowsId();
            Log.d(TAG, "chapter rate expanded: position=" + position
                    + ", knowsId=" + knowsId
                    + ", title=" + bean.getTitle());
            exercisesModel.lessonRate(this, knowsId,
                    biData -> exercisesAdapter.applyRate(knowsId, biData),
                    errorMsg -> exercisesAdapter.applyRateFailed(knowsId));
        });
        exercisesModel.examList(this, id);
        exercisesModel.exerciseList.observe(this, exerciseListBean -> {
            this.exerciseListBean = exerciseListBean;
            // A null emission leaves the record button's visibility and the adapter list
            // unchanged. The field above still becomes null, so the record button then does
            // nothing.
            if (exerciseListBean != null) {
                binding.record.setVisibility(View.VISIBLE);
                exercisesAdapter.submitList(exerciseListBean.getList());
            }
        });
        exercisesModel.cleanLessonEnabled.observe(this, canClean -> {
            // Boolean.TRUE.equals treats a null emission as false, so clear buttons stay hidden
            // until the model reports true.
            boolean on = Boolean.TRUE.equals(canClean);
            Log.d(TAG, "★【清理记录按钮显隐-应用】can_clean="
                    + on
                    + " → " + (on ? "各知识点显示【清理记录】按钮" : "各知识点隐藏【清理记录】按钮"));
            exercisesAdapter.setCleanEnabled(on);
        });
        exercisesModel.cleanLessonResult.observe(this, success -> {
            // Only a true result reloads the list so the cleared statistics disappear. False or
            // null leaves the screen as it is.
            if (Boolean.TRUE.equals(success)) {
                exercisesModel.examList(this, id);
            }
        });
        exercisesAdapter.setCleanCallback(this::showCleanConfirm);
        // Asks the model whether clearing is allowed; the answer arrives through the
        // cleanLessonEnabled observer registered above.
        exercisesModel.cleanLessonStatus(this);
        exercisesAdapter.setOnItemClickListener(new OnItemClickListenerWrapper<>((adapter, targetView, position) -> {
            TitleBean bean = exercisesAdapter.getItem(position);
            if (bean != null) {
                Log.d(TAG, "chapter item clicked: position=" + position
                        + ", knowsId=" + bean.getKnowsId()
                        + ", title=" + bean.getTitle()
                        + ", hasStats=" + hasStats(bean)
                        + ", listBasicId=" + id);
                // A row tap passes null as the last argument. The record button below passes the
                // list's stored number instead.
                ExerciseActivity.startExercise(this, bean.getKnowsId(), bean.getTitle(), null);
            } else {
                Log.e(TAG, "chapter item clicked but bean is null: position=" + position);
            }
        }));
        binding.record.setOnClickListener(new OnClickListenerWrapper(v -> {
            // Needs both a loaded payload and a non-empty knowsId, so taps before the first load
            // are ignored.
            if (exerciseListBean != null && !TextUtils.isEmpty(exerciseListBean.getKnowsId())) {
                ExerciseActivity.startExercise(this, exerciseListBean.getKnowsId(), exerciseListBean.getTitle(), exerciseListBean.getNumber());
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so stats changed inside ExerciseActivity show up on return.
        exercisesModel.examList(this, id);
        // 检查离线状态并显示 Toast 提示（只在第一次显示）
        checkAndShowOfflineTip();
    }

    /**
     * 检查离线状态并显示 Toast 提示
     */
    private void checkAndShowOfflineTip() {
        // The flag lives on this instance only, so a new ExercisesListActivity can show the tip
        // again.
        if (hasShownOfflineTip) {
            // 已经显示过提示，不再重复显示
            return;
        }
        // 检查网络是否断开
        if (!NetworkUtil.isNetWorkConnected(this)) {
            // 网络未连接，显示离线提示
            showOfflineTip();
            hasShownOfflineTip = true;
        }
    }

    /**
     * 显示离线提示 Toast（持续3秒）
     */
    private void showOfflineTip() {
        String offlineTip = "当前为离线模式，联网后系统自动同步数据";
        // LENGTH_LONG would normally outlast three seconds, so the handler below cancels the Toast
        // at 3000 ms on the main looper.
        Toast toast = Toast.makeText(this, offlineTip, Toast.LENGTH_LONG);
        toast.show();
        
        // 3秒后自动取消 Toast
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> toast.cancel(),
                3000
        );
    }

    private void showCleanConfirm(TitleBean bean) {
        // A row without a knowsId cannot be cleared, so the user gets a Toast instead of the
        // dialog.
        if (bean == null || TextUtils.isEmpty(bean.getKnowsId())) {
            Log.e(TAG, "clean button clicked but knowsId is empty");
            ToastUtils.show("无法获取知识点信息");
            return;
        }
        Log.d(TAG, "clean button clicked: knowsId=" + bean.getKnowsId()
                + ", title=" + bean.getTitle());
        DialogUtil.showDialog(
                this,
                getString(R.string.clean_lesson_confirm_title),
                getString(R.string.clean_lesson_confirm_message, bean.getTitle()),
                getString(R.string.clean_lesson_confirm_positive),
                (dialog, which) -> {
                    Log.d(TAG, "clean confirmed: knowsId=" + bean.getKnowsId());
                    // Runs only from the dialog's positive button. Success comes back through
                    // cleanLessonResult, which reloads the list.
                    exercisesModel.cleanLessonLog(this, bean.getKnowsId(), false);
                });
    }

    /**
     * Used only in the click log. It is true when any one of the three count or rate strings is
     * non-empty, and false for a null bean.
     */
    private boolean hasStats(TitleBean bean) {
        return bean != null
                && (!TextUtils.isEmpty(bean.getUserDoneQuestionCount())
                || !TextUtils.isEmpty(bean.getTotalQuestionCount())
                || !TextUtils.isEmpty(bean.getCorrectRate()));
    }
}
