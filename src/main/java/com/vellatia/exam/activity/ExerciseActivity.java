/*
 * Runs one chapter's exercise session. It reads a knowledge-point id, a title and an optional
 * question number from the launching intent, asks QuestionModel for the question set and, when the
 * observed detail arrives, marks each question's status and fills both the paged question list and
 * the numbered grid. The starting question comes from the passed number, else the server's last
 * done question id, else (only offline) the locally stored id, else the first question. The field
 * selectPosition is the shared cursor: paging callbacks, grid taps, restoration and the completion
 * dialog all move it through setSelectPosition, and moves from paging or the grid are saved
 * locally and, when online, reported to the server. A spinner chooses the display language and a
 * button toggles the script variant.
 */
package com.vellatia.exam.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.widget.CustomDialog;
import com.lanlatra.base.widget.skeleton.RecyclerViewSkeletonScreen;
import com.lanlatra.base.widget.skeleton.Skeleton;
import com.lanlatra.network.util.NetworkUtil;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.QuestionAdapter;
import com.vellatia.exam.adapter.TitleOrderAdapter;
import com.vellatia.exam.bean.QuestionBean;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.controller.QuestionFavorController;
import com.vellatia.exam.databinding.ActivityExerciseBinding;
import com.vellatia.exam.model.QuestionModel;
import com.vellatia.exam.util.OfflineDataManager;
import com.vellatia.exam.util.TranslationUtil;
import com.vellatia.exam.util.Util;

import java.util.List;

/**
 * Keeps screen state in fields so the adapter and dialog callbacks registered in initView can read
 * and change it after setup.
 */
public class ExerciseActivity extends BaseActivity<ActivityExerciseBinding> {
    private static final String TAG = "ChapterExerciseLog";

    private QuestionAdapter questionAdapter;
    private TitleOrderAdapter titleOrderAdapter;
    private RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Flips between "jt" and "ft" in toggleFft and is pushed to the binding, the adapter and every
     * view by update().
     */
    private String scriptVariant = "jt";
    private boolean showTitleOrder;
    /**
     * Index of the current question in questionAdapter; changed only through setSelectPosition,
     * which ignores values at or beyond the item count.
     */
    private int selectPosition;
    private String knowsId;
    private QuestionModel questionModel;
    /**
     * Language flags, persisted to SharedUtil on start and on every spinner choice.
     */
    private boolean showChinese = true;
    private boolean showEnglish = false;
    /**
     * Array order matches the spinner positions 0, 1 and 2 handled in onItemSelected.
     */
    private String[] languageOptions = {"中文", "英文", "中文+英文"};

    private QuestionFavorController favorController;

    /**
     * Pass a null or empty number to let setQuestionBean restore saved progress instead of jumping
     * to a numbered question.
     */
    public static void startExercise(Context context, String knowsId, String title, String number) {
        Log.d(TAG, "startExercise: knowsId=" + knowsId + ", title=" + title + ", number=" + number);
        Intent intent = new Intent(context, ExerciseActivity.class);
        intent.putExtra("knowsId", knowsId);
        intent.putExtra("title", title);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        knowsId = intent.getStringExtra("knowsId");
        // Logs only whether the token exists, never its value.
        Log.d(TAG, "APP_TOKEN present: " + !TextUtils.isEmpty(SharedUtil.getString("app_token")));
        String title = intent.getStringExtra("title");
        String inputNumber = intent.getStringExtra("number");
        Log.d(TAG, "ExerciseActivity init: knowsId=" + knowsId + ", title=" + title + ", number=" + inputNumber + ", networkConnected=" + NetworkUtil.isNetWorkConnected(this));
        // An empty id is only logged; the detail request below is still sent with it.
        if (TextUtils.isEmpty(knowsId)) {
            Log.e(TAG, "ExerciseActivity init warning: knowsId is empty, questionsDetail request may fail.");
        }
        binding.exerciseTitle.setTitle(title);
        binding.setFft(scriptVariant);
        binding.setShowExamRecode(false);

        // On start Chinese is always shown and English follows the saved flag; both flags are
        // written back so readers of the text settings see the same state as this screen.
        boolean enableEnglish = SharedUtil.getBoolean("enable_english_translation", false);
        showChinese = true;
        showEnglish = enableEnglish;
        TranslationUtil.setEnableTranslation(enableEnglish);
        SharedUtil.putBoolean("show_chinese_text", showChinese);
        SharedUtil.putBoolean("show_english_text", showEnglish);

        // The closed spinner shows white 12sp text, while the dropdown rows use black text so they
        // stay readable on the default popup.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageOptions) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(Color.WHITE);
                view.setTextSize(12f);
                return view;
            }

            @NonNull
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) super.getDropDownView(position, convertView, parent);
                view.setTextColor(Color.BLACK);
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.languageSpinner.setAdapter(adapter);

        // Because showChinese is forced true just above, this yields 0 when English is off and 2
        // when it is on; English-only (1) is reachable only from the spinner.
        int languageIndex = 0;
        if (showChinese && !showEnglish) {
            languageIndex = 0;
        } else if (!showChinese && showEnglish) {
            languageIndex = 1;
        } else if (showChinese && showEnglish) {
            languageIndex = 2;
        }
        binding.languageSpinner.setSelection(languageIndex);

        binding.languageSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                // Translation is enabled whenever English is shown, that is in positions 1 and 2.
                switch (position) {
                    case 0:
                        showChinese = true;
                        showEnglish = false;
                        TranslationUtil.setEnableTranslation(false);
                        break;
                    case 1:
                        showChinese = false;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                    case 2:
                        showChinese = true;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                }
                // enable_english_translation mirrors showEnglish, so choosing English-only (1)
                // stores true and the next initView opens at Chinese+English (2), since
                // showChinese is always reset to true there.
                SharedUtil.putBoolean("show_chinese_text", showChinese);
                SharedUtil.putBoolean("show_english_text", showEnglish);
                SharedUtil.putBoolean("enable_english_translation", showEnglish);
                // The translation cache is cleared before every item is redrawn so rows pick up
                // the new language setting.
                TranslationUtil.clearCache();
                if (questionAdapter != null) {
                    questionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });

        questionModel = new ViewModelProvider(this).get(QuestionModel.class);
        // The favorite controller shares this screen's QuestionModel instance.
        favorController = new QuestionFavorController(this, questionModel);
        binding.setShowTitleOrder(showTitleOrder);
        binding.titleOrder.setOnClickListener(view -> {
            setShowTitleOrder(!showTitleOrder);
        });
        titleOrderAdapter = new TitleOrderAdapter();
        binding.titleOrderRec.setAdapter(titleOrderAdapter);
        // Six question numbers per row in the grid panel.
        binding.titleOrderRec.setLayoutManager(new GridLayoutManager(this, 6));
        questionAdapter = new QuestionAdapter();
        questionAdapter.setKnowsId(knowsId);
        // Placeholder rows stay visible until setQuestionBean hides the skeleton.
        skeletonScreen = Skeleton.bind(binding.questionRec)
                .adapter(questionAdapter)
                .load(R.layout.skeleton_item_question)
                .show();
        questionAdapter.setQuestionModel(questionModel);
        skeletonScreen = Skeleton.bind(binding.questionRec)
                .adapter(questionAdapter)
                .load(R.layout.skeleton_item_question)
                .show();
        // Swiping is disabled, so pages change only through scrollToPosition in setSelectPosition;
        // the snap helper keeps one question aligned per page.
        binding.questionRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.questionRec);
        questionAdapter.setType(0);

        // true steps forward and false steps back; the save afterwards uses whatever
        // selectPosition holds, so a step rejected by setSelectPosition saves the unchanged
        // current question.
        questionAdapter.setPositionChangCallback(action -> {
            if (action) {
                setSelectPosition(selectPosition + 1);
            } else {
                setSelectPosition(selectPosition - 1);
            }
            saveQuestionNumber(selectPosition, knowsId);
        });

        Log.d(TAG, "request questionsDetail from ExerciseActivity: knowsId=" + knowsId);
        // The request goes out before the observer is attached; null results are still passed on
        // so the skeleton is hidden.
        questionModel.questionsDetail(this, knowsId);
        questionModel.questionDetail.observe(this, questionBean -> {
            if (questionBean == null) {
                Log.e(TAG, "questionDetail observer received null: knowsId=" + knowsId);
            } else {
                Log.d(TAG, "questionDetail observer received data: knowsId=" + knowsId
                        + ", responseKnowsId=" + questionBean.getKnowsId()
                        + ", allNumber=" + questionBean.getAllNumber()
                        + ", questionsSize=" + (questionBean.getQuestions() == null ? "null" : questionBean.getQuestions().size())
                        + ", lastDoneQuestionid=" + questionBean.getLastDoneQuestionid());
            }
            setQuestionBean(inputNumber, titleOrderAdapter, questionBean);
        });

        // action is the answered question's position; a wrong answer is reported only while
        // connected and is not recorded here when offline.
        questionAdapter.setResultCallback((action, selectAnswer, correct) -> {
            QuestionItemBean questionItemBean = questionAdapter.getItem(action);
            if (questionItemBean != null) {
                if (!correct) {
                    if (NetworkUtil.isNetWorkConnected(this)) {
                        questionModel.addError(questionItemBean.getQuestionId());
                    }
                }
            }
        });

        // A grid tap jumps to that question, closes the panel by toggling it, and saves progress.
        titleOrderAdapter.setOnItemClickListener((orderAdapter, view, action) -> {
            setSelectPosition(action);
            setShowTitleOrder(!showTitleOrder);
            saveQuestionNumber(selectPosition, knowsId);
        });

        questionAdapter.setAddFavorCallback(questionBean -> favorController.addOrRemoveFavor(this, questionBean));
        questionAdapter.setAddMarkCallback(integer -> {
            titleOrderAdapter.addMark(integer);
        });

        // Lets the adapter refresh a single grid cell after its question's state changes.
        questionAdapter.setTitleOrderUpdateCallback(action -> titleOrderAdapter.notifyItemChanged(action));
        questionAdapter.setFeedbackCallback(questionId -> showFeedbackDialog(questionId));

        binding.switchFft.setOnClickListener(new OnClickListenerWrapper(view -> {
            toggleFft();
        }));
        binding.saveProgress.setOnClickListener(new OnClickListenerWrapper(view -> {
            saveProgress(knowsId);
        }));
        // The save-progress button has a listener but starts hidden.
        binding.saveProgress.setVisibility(View.GONE);
    }

    /**
     * Progress is always stored locally first so it survives offline use; the server is told only
     * when connected. An out-of-range position yields no item and nothing is saved.
     */
    private void saveQuestionNumber(int position, String basicId) {
        QuestionItemBean questionItemBean = questionAdapter.getItem(position);
        if (null != questionItemBean) {
            OfflineDataManager.saveLastQuestion(this, basicId, questionItemBean.getQuestionId(), questionItemBean.getNumber());
            if (NetworkUtil.isNetWorkConnected(this)) {
                questionModel.questions(questionItemBean.getNumber(), questionItemBean.getQuestionId(), basicId);
            }
        }
    }

    private void toggleFft() {
        // Any value other than "jt", including "ft", becomes "jt".
        scriptVariant = "jt".equals(scriptVariant) ? "ft" : "jt";
        update();
    }

    /**
     * Saves the question at selectPosition through the model's saveNumber call; nothing happens if
     * no item exists there.
     */
    private void saveProgress(String knowsId) {
        QuestionItemBean questionItemBean = questionAdapter.getItem(selectPosition);
        if (null != questionItemBean) {
            questionModel.saveNumber(this, questionItemBean.getNumber(), questionItemBean.getQuestionId(), knowsId);
        }
    }

    /**
     * Turns the observed detail into adapter contents and a starting position; every exit path
     * hides the skeleton first.
     */
    private void setQuestionBean(String inputNumber, TitleOrderAdapter titleOrderAdapter, QuestionBean questionBean) {
        Log.d(TAG, "setQuestionBean called: requestKnowsId=" + knowsId
                + ", inputNumber=" + inputNumber
                + ", questionBeanNull=" + (questionBean == null));
        // The skeleton is hidden on both branches so a null response does not leave the screen
        // loading forever.
        if (null != questionBean) {
            if (skeletonScreen != null) {
                Log.d(TAG, "hide skeleton after question detail returned: knowsId=" + knowsId);
                skeletonScreen.hide();
            }
        } else {
            if (skeletonScreen != null) {
                Log.e(TAG, "questionBean is null, hide skeleton to avoid endless loading: knowsId=" + knowsId);
                skeletonScreen.hide();
            }
            return;
        }
        // A count of zero or less is only logged, leaving both lists empty.
        if (questionBean.getAllNumber() > 0) {
            List<QuestionItemBean> list = questionBean.getQuestions();
            Log.d(TAG, "setQuestionBean success branch: allNumber=" + questionBean.getAllNumber()
                    + ", questionListSize=" + (list == null ? "null" : list.size())
                    + ", responseKnowsId=" + questionBean.getKnowsId());
            // The count and list disagree, so nothing is submitted and the screen stays blank.
            if (list == null || list.isEmpty()) {
                Log.e(TAG, "question detail returned allNumber > 0 but questions list is empty: knowsId=" + knowsId);
                return;
            }
            // Status is 0 when unanswered (null or empty answer), 1 when the answer equals
            // questionAnswer exactly and 2 otherwise; for example "a" against "A" gives 2 because
            // equals is case-sensitive.
            for (QuestionItemBean item : list) {
                String userAnswer = item.getUserAnswer();
                if (userAnswer != null && !userAnswer.isEmpty()) {
                    if (userAnswer.equals(item.getQuestionAnswer())) {
                        item.setStatus(1);
                    } else {
                        item.setStatus(2);
                    }
                } else {
                    item.setStatus(0);
                }
            }
            // The same list object goes to both adapters, so the statuses set above apply in the
            // grid and the pager alike.
            titleOrderAdapter.submitList(list);
            questionAdapter.submitList(list);

            // A passed number wins over any saved progress and is reported with a null question
            // id.
            boolean hasInputNumber = !TextUtils.isEmpty(inputNumber);
            if (hasInputNumber) {
                Log.d(TAG, "use input number to select question: number=" + inputNumber
                        + ", knowsId=" + questionBean.getKnowsId());
                setSelectNumber(inputNumber);
                questionModel.questions(inputNumber, null, questionBean.getKnowsId());
            } else {
                String targetQuestionId = null;
                // 优先使用服务器返回值，服务器返回空时再使用本地离线进度兜底。
                if (!TextUtils.isEmpty(questionBean.getLastDoneQuestionid())) {
                    targetQuestionId = questionBean.getLastDoneQuestionid();
                    Log.d(TAG, "use server lastDoneQuestionid: " + targetQuestionId);
                } else if (!NetworkUtil.isNetWorkConnected(this)) {
                    targetQuestionId = OfflineDataManager.getLastQuestionId(this, questionBean.getKnowsId());
                    Log.d(TAG, "offline mode, use local lastQuestionId: " + targetQuestionId);
                }
                if (TextUtils.isEmpty(targetQuestionId)) {
                    Log.d(TAG, "no progress record, start from first: knowsId=" + questionBean.getKnowsId());
                    setSelectPosition(0);
                    return;
                }
                // Yields -1 when the id is not in the list.
                int position = findPositionByQuestionId(list, targetQuestionId);
                Log.d(TAG, "find target question position: targetQuestionId=" + targetQuestionId + ", position=" + position);
                if (position >= 0) {
                    // 进度停在最后一题时只弹出完成提示。
                    if (position == list.size() - 1) {
                        Log.d(TAG, "target question is last one, show completion dialog: position=" + position);
                        showCompletionDialog();
                        return;
                    }
                    // 恢复进度后补发题目点击请求。
                    Log.d(TAG, "select saved question position: position=" + position);
                    // Restoration does not go through saveQuestionNumber, so nothing is stored
                    // locally here; the click is only reported to the model.
                    setSelectPosition(position);
                    QuestionItemBean currentQuestion = list.get(position);
                    if (currentQuestion != null) {
                        Log.d(TAG, "notify question click after restore: number=" + currentQuestion.getNumber()
                                + ", questionId=" + currentQuestion.getQuestionId()
                                + ", knowsId=" + questionBean.getKnowsId());
                        questionModel.questions(currentQuestion.getNumber(), currentQuestion.getQuestionId(), questionBean.getKnowsId());
                    }
                } else {
                    Log.e(TAG, "target question not found, start from first: targetQuestionId=" + targetQuestionId);
                    setSelectPosition(0);
                }
            }
        } else {
            Log.e(TAG, "question detail returned no questions: knowsId=" + knowsId
                    + ", responseKnowsId=" + questionBean.getKnowsId()
                    + ", allNumber=" + questionBean.getAllNumber());
        }
    }

    /**
     * Linear search returning the first matching index; a null list or id, or no match, gives -1,
     * and null items are skipped.
     */
    private int findPositionByQuestionId(List<QuestionItemBean> list, String targetQuestionId) {
        if (list == null || targetQuestionId == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            QuestionItemBean item = list.get(i);
            if (item != null && targetQuestionId.equals(item.getQuestionId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Not cancelable, so confirming is the only way out, and it moves the cursor to the last
     * question.
     */
    private void showCompletionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您已完成本章节的所有题目！");
        builder.setPositiveButton("确认", (dialog, which) -> {
            setSelectPosition(questionAdapter.getItemCount() - 1);
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Applies the script variant to the binding, the question adapter and all text in the view
     * tree.
     */
    private void update() {
        binding.setFft(scriptVariant);
        questionAdapter.setFft(scriptVariant);
        Util.upTextFft(binding.getRoot(), scriptVariant);
    }

    /**
     * An empty number selects position 0; otherwise the adapter maps the number to a position.
     */
    private void setSelectNumber(String number) {
        int selectPosition = 0;
        if (!TextUtils.isEmpty(number)) {
            selectPosition = questionAdapter.getNumberPosition(number);
        }
        setSelectPosition(selectPosition);
    }

    /**
     * Only the upper bound is checked: with 10 items, 10 is ignored and 9 accepted, and any call
     * before the list is submitted (count 0) with a position of 0 or more is ignored. Already
     * answered questions are switched to show their analysis and redrawn.
     */
    private void setSelectPosition(int selectPosition) {
        if (questionAdapter.getItemCount() > selectPosition) {
            this.selectPosition = selectPosition;
            binding.questionRec.scrollToPosition(selectPosition);
            QuestionItemBean questionItemBean = questionAdapter.getItem(selectPosition);
            if (null != questionItemBean) {
                binding.setNumber(questionItemBean.getNumber());
                binding.setQid(questionItemBean.getQuestionId());
                if (null != questionItemBean.getUserAnswer() && !questionItemBean.getUserAnswer().isEmpty()) {
                    questionItemBean.setShowAnalysis(true);
                    questionItemBean.setShowViewAnswer(false);
                    questionAdapter.notifyItemChanged(selectPosition);
                }
            }
        }
    }

    /**
     * Keeps the field and the binding in step; every toggle of the panel goes through here.
     */
    private void setShowTitleOrder(boolean showTitleOrder) {
        this.showTitleOrder = showTitleOrder;
        binding.setShowTitleOrder(showTitleOrder);
    }

    @Override
    protected void onNetworkChange(boolean isConnected) {
        super.onNetworkChange(isConnected);
        // On reconnect, offline wrong answers and the last question are uploaded, but only with a
        // non-empty knowsId and stored offline data.
        if (isConnected && knowsId != null && !knowsId.isEmpty()) {
            if (OfflineDataManager.hasOfflineData(this, knowsId)) {
                questionModel.uploadOfflineErrorLogs(this, knowsId);
                questionModel.uploadOfflineLastQuestion(this, knowsId);
            }
        }
    }

    /**
     * Empty feedback shows the hint as a toast and is not sent; non-empty text is submitted
     * through the model for this question id.
     */
    private void showFeedbackDialog(String questionId) {
        new CustomDialog.Builder(this)
                .setShowEdit(true)
                .setMessageGravity(Gravity.START)
                .setText(null)
                .setHint(getString(R.string.hint_feedback))
                .setTitle(getString(R.string.question_feedback))
                .setEditHeight(SystemUtil.dp2px( 120))
                .setEditTextSize(14)
                .setNegativeButton(getString(com.lanlatra.base.R.string.cancel), null)
                .setPositiveButton(getString(R.string.submit))
                .setPositiveColor(ContextCompat.getColor(this,R.color.blue))
                .setEditTextBg(ContextCompat.getDrawable(this, R.drawable.bg_gray_r5))
                .setEditTextCall(text -> {
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(getString(R.string.hint_feedback));
                    } else {
                        if (null != questionModel)
                            questionModel.feedback(ExerciseActivity.this, questionId, text);
                    }
                })
                .builder()
                .show();
    }
}
