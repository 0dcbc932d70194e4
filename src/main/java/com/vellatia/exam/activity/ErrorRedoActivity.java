/*
 * Runs a retry session over a list of previously wrong questions handed in through the launching
 * Intent, either as a Serializable list or, as a fallback, a Gson JSON string. initView wires two
 * adapters to one shared list: a horizontal one-question-per-page pager and a six-column grid of
 * question numbers, switched by showTitleOrder. When an answer is submitted and uploading is
 * allowed, the answer goes to QuestionModel. A confirmed success with a true result removes that
 * question, re-submits a fresh copy of the list to both adapters and moves the selection,
 * finishing once nothing is left. A local upload counter, mirrored in ErrorRedoSyncTracker, makes
 * finish refuse to close while uploads are in flight.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.network.util.NetworkUtil;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.QuestionAdapter;
import com.vellatia.exam.adapter.TitleOrderAdapter;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.controller.QuestionFavorController;
import com.vellatia.exam.databinding.ActivityErrorRedoBinding;
import com.vellatia.exam.model.QuestionModel;
import com.vellatia.exam.util.ErrorRedoSettingUtil;
import com.vellatia.exam.util.ErrorRedoSyncTracker;
import com.vellatia.exam.util.TranslationUtil;
import com.vellatia.exam.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题重做页面
 * 复用QuestionAdapter进行逐题作答练习
 */
public class ErrorRedoActivity extends BaseActivity<ActivityErrorRedoBinding> {

    private static final String TAG = "ErrorRedoActivity";
    private static final String EXTRA_ERROR_LIST = "errorList";
    /**
     * Key for the Gson fallback; initView reads it only when the Serializable extra yields null.
     */
    private static final String EXTRA_ERROR_LIST_JSON = "errorListJson";  // JSON字符串方式
    private static final String EXTRA_FROM_ERROR_RECORD = "fromErrorRecord";

    private QuestionAdapter questionAdapter;
    private TitleOrderAdapter titleOrderAdapter;
    private List<QuestionItemBean> errorQuestions;
    private QuestionFavorController favorController;
    private QuestionModel questionModel;
    private boolean fromErrorRecord;
    /**
     * Uploads started in this screen and not yet answered; finish is blocked while it is above
     * zero.
     */
    private int pendingUploadCount;

    private String fft = "jt";  // jt 简体中文，ft 繁体中文
    private boolean showTitleOrder;
    /**
     * Index of the question shown in the pager; removals and the page-change callback both read
     * it.
     */
    private int selectPosition;

    // 双语模式接口开关
    private boolean showChinese = true;      // 显示中文
    private boolean showEnglish = false;     // 显示英文（英文接口开关）
    private String[] languageOptions = {"中文", "英文", "中文+英文"};

    /**
     * 启动错题重做页面
     * @param context 上下文
     * @param errorQuestions 错题列表
     */
    public static void start(Context context, List<QuestionItemBean> errorQuestions) {
        // Defaults to not coming from the error-record screen.
        start(context, errorQuestions, false);
    }

    /**
     * 启动错题重做页面
     * @param context 上下文
     * @param errorQuestions 错题列表
     * @param fromErrorRecord 是否从错题记录页面进入
     */
    public static void start(Context context, List<QuestionItemBean> errorQuestions, boolean fromErrorRecord) {
        Intent intent = new Intent(context, ErrorRedoActivity.class);
        intent.putExtra(EXTRA_FROM_ERROR_RECORD, fromErrorRecord);
        try {
            // 尝试使用Serializable方式传递
            intent.putExtra(EXTRA_ERROR_LIST, new ArrayList<>(errorQuestions));
            Log.d(TAG, "使用 putSerializableExtra 传递错题列表，数量: " + errorQuestions.size());
        } catch (Exception e) {
            // 如果序列化失败，尝试转换为JSON字符串传递
            Log.e(TAG, "putSerializableExtra 失败: " + e.getMessage());
            // Falls back to JSON only when the Serializable put threw; if that also fails the
            // Intent carries no list and initView will finish with a toast.
            try {
                String errorQuestionsJson = new com.google.gson.Gson().toJson(errorQuestions);
                intent.putExtra(EXTRA_ERROR_LIST_JSON, errorQuestionsJson);
                Log.d(TAG, "使用 JSON 字符串传递错题列表");
            } catch (Exception jsonEx) {
                Log.e(TAG, "转换为 JSON 失败: " + jsonEx.getMessage());
            }
        }
        // Starts the screen even when both encodings failed, leaving the empty-list handling to
        // initView.
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error_redo;
    }

    @Override
    protected void initView() {
        // 获取传递的错题数据
        Intent intent = getIntent();
        fromErrorRecord = intent.getBooleanExtra(EXTRA_FROM_ERROR_RECORD, false);
        
        // 方式1：尝试从Serializable获取
        try {
            // Reads the Serializable form first; a missing extra gives null, which sends control
            // to the JSON path below.
            errorQuestions = (List<QuestionItemBean>) intent.getSerializableExtra(EXTRA_ERROR_LIST);
        } catch (Exception e) {
            Log.e(TAG, "从 Intent 获取错题列表失败: " + e.getMessage());
            errorQuestions = null;
        }
        
        // 方式2：如果Serializable失败，尝试从JSON字符串获取
        if (errorQuestions == null) {
            String errorQuestionsJson = intent.getStringExtra(EXTRA_ERROR_LIST_JSON);
            if (errorQuestionsJson != null && !errorQuestionsJson.isEmpty()) {
                try {
                    // The TypeToken keeps the generic element type so Gson builds QuestionItemBean
                    // items instead of generic maps.
                    errorQuestions = new com.google.gson.Gson().fromJson(
                        errorQuestionsJson, 
                        new com.google.gson.reflect.TypeToken<java.util.List<QuestionItemBean>>(){}.getType()
                    );
                } catch (Exception e) {
                    Log.e(TAG, "从 JSON 解析错题列表失败: " + e.getMessage());
                }
            }
        }
        
        // Nothing can be practised without questions, so the screen closes right away; no upload
        // has started yet, so finish is not blocked here.
        if (errorQuestions == null || errorQuestions.isEmpty()) {
            com.lanlatra.base.util.LogUtil.e(TAG, "错题列表为空，无法进入错题重做页面");
            com.hjq.toast.ToastUtils.show("暂无错题数据");
            finish();
            return;
        }
        com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity initView fromErrorRecord=" + fromErrorRecord
                + ", questionCount=" + errorQuestions.size()
                + ", questionIds=" + buildQuestionIdSummary(errorQuestions));

        // 设置繁简切换默认值
        binding.setFft(fft);
        binding.setShowTitleOrder(showTitleOrder);

        // 设置双语模式默认值
        // 默认显示中文，翻译按钮默认关闭
        boolean enableTranslation = com.lanlatra.base.util.SharedUtil.getBoolean("enable_english_translation", false);

        // 默认显示中文
        showChinese = true;
        showEnglish = enableTranslation;
        // 设置翻译工具类的状态
        TranslationUtil.setEnableTranslation(enableTranslation);
        // Writes both display flags back so other code reading these preferences matches this
        // screen's starting state.
        com.lanlatra.base.util.SharedUtil.putBoolean("show_chinese_text", showChinese);
        com.lanlatra.base.util.SharedUtil.putBoolean("show_english_text", showEnglish);

        // 设置语言切换Spinner
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageOptions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(0xFFFFFFFF); // 白色文字
                textView.setTextSize(12);
                return view;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(0xFF000000); // 黑色文字
                return view;
            }
        };
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.languageSpinner.setAdapter(spinnerAdapter);

        // 根据当前状态设置Spinner选择
        // 0: 中文, 1: 英文, 2: 中英文
        int initialPosition = showChinese || !showEnglish ? (showChinese && showEnglish ? 2 : 0) : 1;
        binding.languageSpinner.setSelection(initialPosition);

        binding.languageSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // position: 0=中文, 1=英文, 2=中英文
                switch (position) {
                    case 0:
                        // 中文模式
                        showChinese = true;
                        showEnglish = false;
                        TranslationUtil.setEnableTranslation(false);
                        break;
                    case 1:
                        // 英文模式
                        showChinese = false;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                    case 2:
                        // 中英文模式
                        showChinese = true;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                }

                // Persists the chosen mode; the translation flag follows showEnglish, so mode 1
                // and mode 2 both store it as true.
                com.lanlatra.base.util.SharedUtil.putBoolean("show_chinese_text", showChinese);
                com.lanlatra.base.util.SharedUtil.putBoolean("show_english_text", showEnglish);
                com.lanlatra.base.util.SharedUtil.putBoolean("enable_english_translation", showEnglish);
                // Cached translations are cleared before the rebind so rows are redrawn under the
                // new mode.
                TranslationUtil.clearCache();

                // 刷新列表以应用新设置
                if (questionAdapter != null) {
                    questionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });

        // 初始化ViewModel和Controller
        questionModel = new ViewModelProvider(this).get(QuestionModel.class);
        favorController = new QuestionFavorController(this, questionModel);

        // 设置题目区块点击事件 - 切换答题区和选项区显示
        binding.titleOrder.setOnClickListener(v -> setShowTitleOrder(!showTitleOrder));

        // 初始化题号Adapter
        titleOrderAdapter = new TitleOrderAdapter();
        binding.titleOrderRec.setAdapter(titleOrderAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        binding.titleOrderRec.setLayoutManager(gridLayoutManager);

        // 初始化答题Adapter - 复用QuestionAdapter
        questionAdapter = new QuestionAdapter();
        binding.questionRec.setAdapter(questionAdapter);
        // Swiping is turned off, so the page changes only through setSelectPosition and
        // scrollToPosition, with PagerSnapHelper keeping one question aligned.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        
        binding.questionRec.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(binding.questionRec);
        questionAdapter.setType(0);

        // 设置切题回调
        questionAdapter.setPositionChangCallback(up -> {
            // The adapter reports direction only; the target index is derived from selectPosition,
            // and setSelectPosition ignores an index past the end.
            if (up) setSelectPosition(selectPosition + 1);
            else setSelectPosition(selectPosition - 1);
        });

        // 设置题号点击回调（返回题目区域）
        titleOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            setSelectPosition(position);
            // Toggles back from the number grid to the question pager after jumping.
            setShowTitleOrder(!showTitleOrder);
        });

        // 设置收藏回调
        questionAdapter.setAddFavorCallback(questionItemBean -> {
            favorController.addOrRemoveFavor(this, questionItemBean);
        });

        // 设置标记回调
        questionAdapter.setAddMarkCallback(index -> {
            titleOrderAdapter.addMark(index);
        });

        // 设置答案提交回调 - 调用错题重做专用接口
        questionAdapter.setResultCallback((position, userAnswer, result) -> {
            // 更新题号标记
            titleOrderAdapter.notifyItemChanged(position);
            
            // Looks the item up by the callback's position in the adapter's current list, which
            // can differ from errorQuestions after earlier removals.
            QuestionItemBean currentItem = questionAdapter.getItem(position);
            String questionId = currentItem == null ? "null" : currentItem.getQuestionId();
            boolean shouldUpload = shouldUploadErrorRedoAnswer(userAnswer);
            com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity onSelectResult position=" + position
                    + ", questionId=" + questionId
                    + ", answer=" + userAnswer
                    + ", result=" + result
                    + ", fromErrorRecord=" + fromErrorRecord
                    + ", shouldUpload=" + shouldUpload);
            if (shouldUpload) {
                // 在线答题完成后，调用错题重做专用接口上传
                if (currentItem != null) {
                    // Counted before the request is sent so finish cannot slip through while the
                    // upload is outstanding.
                    beginPendingUpload(currentItem.getQuestionId());
                    questionModel.uploadErrorRedoAnswer(
                            currentItem.getQuestionId(), 
                            userAnswer, 
                            success -> {
                                // Decrements before any removal because removing the last question
                                // calls finish, which would otherwise still see this upload as
                                // pending and refuse to close.
                                endPendingUpload(currentItem.getQuestionId());
                                com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity uploadErrorRedoAnswer callback questionId=" + currentItem.getQuestionId()
                                        + ", success=" + success
                                        + ", result=" + result);
                                // Both the upload success and the adapter's result flag must be
                                // true; otherwise the question stays in the list.
                                if (success && result) {
                                    // Passes the id plus the original position, which
                                    // removeQuestionById only uses if the id is no longer found.
                                    removeQuestionById(currentItem.getQuestionId(), position);
                                }
                            }
                    );
                }
            }
        });

        // 设置繁简切换点击事件
        binding.switchFft.setOnClickListener(new OnClickListenerWrapper(v -> toggleFft()));

        // 加载错题数据
        setErrorQuestions();
    }

    /**
     * 切换到简体中文
     */
    private void switchJt() {
        if (!"jt".equals(fft)) {
            fft = "jt";
            update();
        }
    }

    /**
     * 切换到繁体中文
     */
    private void switchFt() {
        if (!"ft".equals(fft)) {
            fft = "ft";
            update();
        }
    }

    /**
     * 切换繁简
     */
    private void toggleFft() {
        if ("jt".equals(fft)) {
            switchFt();
        } else {
            switchJt();
        }
    }

    /**
     * 设置错题数据
     */
    private void setErrorQuestions() {
        // The first load clears earlier answers and opens on the first question.
        refreshQuestionLists(0, true);
    }

    /**
     * 更新繁简显示
     */
    private void update() {
        binding.setFft(fft);
        questionAdapter.setFft(fft);
        // Redraws text inside the root view tree for the chosen script as well as through the
        // adapter.
        Util.upTextFft(binding.getRoot(), fft);
    }

    /**
     * 设置当前选中的题目位置
     */
    private void setSelectPosition(int position) {
        // Indices at or beyond the item count are ignored, so moving forward from the last
        // question changes nothing.
        if (questionAdapter.getItemCount() > position) {
            selectPosition = position;
            binding.questionRec.scrollToPosition(position);

            // 更新题号显示
            QuestionItemBean item = questionAdapter.getItem(position);
            if (item != null) {
                binding.setNumber(item.getNumber());
            }
        }
    }

    /**
     * 设置题目区块/答题区块切换
     * @param s true 显示题目区块，false 显示答题区
     */
    private void setShowTitleOrder(boolean s) {
        showTitleOrder = s;
        binding.setShowTitleOrder(s);
    }

    /**
     * Needs a network connection, the upload setting to be on and a non-empty answer; a null or
     * blank answer is never uploaded.
     */
    private boolean shouldUploadErrorRedoAnswer(String userAnswer) {
        return NetworkUtil.isNetWorkConnected(this)
                && ErrorRedoSettingUtil.shouldUploadAnswerLog()
                && userAnswer != null
                && !userAnswer.isEmpty();
    }

    private void beginPendingUpload(String questionId) {
        pendingUploadCount++;
        // The shared tracker counts uploads across the app, separately from this screen's own
        // counter.
        int globalPendingCount = ErrorRedoSyncTracker.increment();
        com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity beginPendingUpload questionId=" + questionId
                + ", localPendingCount=" + pendingUploadCount
                + ", globalPendingCount=" + globalPendingCount);
    }

    private void endPendingUpload(String questionId) {
        // Keeps the local counter from going below zero on an extra callback, while the shared
        // tracker is decremented every time.
        if (pendingUploadCount > 0) {
            pendingUploadCount--;
        }
        int globalPendingCount = ErrorRedoSyncTracker.decrement();
        com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity endPendingUpload questionId=" + questionId
                + ", localPendingCount=" + pendingUploadCount
                + ", globalPendingCount=" + globalPendingCount);
    }

    private void removeQuestionById(String questionId, int fallbackPosition) {
        if (errorQuestions == null || errorQuestions.isEmpty()) {
            com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity removeQuestionById ignored: errorQuestions empty, questionId=" + questionId);
            return;
        }
        com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity removeQuestionById before questionId=" + questionId
                + ", fallbackPosition=" + fallbackPosition
                + ", currentSelectPosition=" + selectPosition
                + ", questionIds=" + buildQuestionIdSummary(errorQuestions));

        // Matching by id keeps the removal correct when earlier removals have moved the item away
        // from the position captured at answer time.
        int removeIndex = findQuestionIndex(questionId);
        if (removeIndex < 0) {
            removeIndex = fallbackPosition;
        }
        if (removeIndex < 0 || removeIndex >= errorQuestions.size()) {
            com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity removeQuestionById failed: removeIndex=" + removeIndex
                    + ", size=" + errorQuestions.size()
                    + ", questionId=" + questionId);
            return;
        }

        errorQuestions.remove(removeIndex);
        if (errorQuestions.isEmpty()) {
            com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity removeQuestionById finished: all questions removed");
            ToastUtils.show("错题已全部移出");
            finish();
            return;
        }

        // Keeps the same question on screen where it can. Example with selectPosition 3: removing
        // index 1 gives 2; removing index 3 from a list now of size 3 gives min(3, 2) = 2;
        // removing index 4 leaves 3.
        int targetPosition = selectPosition;
        if (removeIndex < targetPosition) {
            targetPosition--;
        } else if (removeIndex == targetPosition) {
            targetPosition = Math.min(targetPosition, errorQuestions.size() - 1);
        }
        com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity removeQuestionById after removeIndex=" + removeIndex
                + ", targetPosition=" + targetPosition
                + ", remainingCount=" + errorQuestions.size()
                + ", remainingQuestionIds=" + buildQuestionIdSummary(errorQuestions));
        // Answers are kept here so questions already answered in this session keep their state.
        refreshQuestionLists(targetPosition, false);
    }

    private int findQuestionIndex(String questionId) {
        // Returns -1 for a null id, a null list or no match, so the caller falls back to the
        // position it was given.
        if (questionId == null || errorQuestions == null) {
            return -1;
        }
        for (int i = 0; i < errorQuestions.size(); i++) {
            QuestionItemBean item = errorQuestions.get(i);
            if (item != null && questionId.equals(item.getQuestionId())) {
                return i;
            }
        }
        return -1;
    }

    private void refreshQuestionLists(int targetPosition, boolean resetState) {
        if (resetState) {
            // Clears both answer fields and the status on every item so the session starts with
            // all questions unanswered.
            for (QuestionItemBean item : errorQuestions) {
                if (item != null) {
                    item.setUserAnswer(null);
                    item.setQuestionuseranswer(null);
                    item.setStatus(0);
                }
            }
        }

        com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity refreshQuestionLists targetPosition=" + targetPosition
                + ", resetAnswers=" + resetState
                + ", questionCount=" + (errorQuestions == null ? 0 : errorQuestions.size())
                + ", questionIds=" + buildQuestionIdSummary(errorQuestions));
        // Both adapters receive a new list object each time, separate from errorQuestions, so
        // later removals do not change what they are currently holding.
        List<QuestionItemBean> displayList = new ArrayList<>(errorQuestions);
        titleOrderAdapter.submitList(displayList);
        questionAdapter.submitList(displayList);
        
        // Posted so the scroll and number update run after the RecyclerView has taken the new
        // list; negative targets are clamped to 0.
        binding.questionRec.post(() -> setSelectPosition(Math.max(0, targetPosition)));
    }

    @Override
    public void finish() {
        // Covers every exit path, including the back key if it goes through finish and the
        // automatic finish when the list becomes empty.
        if (shouldBlockFinishForPendingSync()) {
            com.lanlatra.base.util.LogUtil.e("ErrorRedoTrace", "ErrorRedoActivity finish blocked: localPendingCount=" + pendingUploadCount
                    + ", globalPendingCount=" + ErrorRedoSyncTracker.getPendingCount());
            ToastUtils.show("错题同步中，请稍后退出");
            return;
        }
        super.finish();
    }

    /**
     * Builds a bracketed, comma-separated id list for logging, for example [q1,null,q3] when the
     * second item is null.
     */
    private String buildQuestionIdSummary(List<QuestionItemBean> questions) {
        if (questions == null || questions.isEmpty()) {
            return "[]";
        }
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        for (int i = 0; i < questions.size(); i++) {
            QuestionItemBean item = questions.get(i);
            if (i > 0) {
                builder.append(',');
            }
            builder.append(item == null ? "null" : item.getQuestionId());
        }
        builder.append(']');
        return builder.toString();
    }

    private boolean shouldBlockFinishForPendingSync() {
        return pendingUploadCount > 0;
    }
}
