/*
 * Runs a timed mock exam for one examId. The paper comes either from the network, where questions
 * are drawn first and the paper contents are then fetched, or from a local offline cache.
 * Questions appear one per page in a horizontal list that only buttons or the number grid can
 * move, and the number grid is kept in step with that list. A countdown based on elapsed realtime
 * updates the timer, auto-saves answers after every 30 elapsed seconds while online, and submits
 * once when it reaches zero. Submission goes to the server when connected; otherwise answers are
 * stored locally and uploaded when the network returns. The session id esid, taken from the loaded
 * paper or from the submit result, is shared by answer upload, submission and the answer-analysis
 * link.
 */
package com.vellatia.exam.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.lanlatra.base.util.DateUtils;
import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.StringUtil;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.widget.CustomDialog;
import com.lanlatra.base.widget.skeleton.RecyclerViewSkeletonScreen;
import com.lanlatra.base.widget.skeleton.Skeleton;
import com.lanlatra.network.util.NetworkUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.QuestionAdapter;
import com.vellatia.exam.adapter.TitleOrderAdapter;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.ExamBean;
import com.vellatia.exam.bean.ExamResultBean;
import com.vellatia.exam.bean.ExamSettingBean;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.controller.QuestionFavorController;
import com.vellatia.exam.databinding.ActivitySimulateExamBinding;
import com.vellatia.exam.model.ExamModel;
import com.vellatia.exam.model.QuestionModel;
import com.vellatia.exam.util.LoadingHelper;
import com.vellatia.exam.util.OfflineDataManager;
import com.vellatia.exam.util.TranslationUtil;
import com.vellatia.exam.util.UnsubmittedExamDialog;
import com.vellatia.exam.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 模拟考试
 */
public class SimulateExamActivity extends BaseActivity<ActivitySimulateExamBinding> {
    /**
     * The what code of the single message type used by the countdown handler; it is also used to
     * cancel pending ticks.
     */
    private static final int MSG_COUNTDOWN = 0;
    /**
     * Milliseconds per second, used for the countdown arithmetic and to turn seconds into the
     * millisecond value passed to the timer text formatter.
     */
    private static final long ONE_SECOND_MILLIS = 1000L;

    private String fft = "jt"; //简繁体
    private int selectPosition; //当前选中第几道题的下标（从0开始）
    private String examId; //试卷id
    /**
     * Exam session id, used for uploading answers, submitting and opening the analysis page. It is
     * filled from the loaded paper and may be replaced by the esid in a successful submit result.
     */
    private String esid; //考试唯一id
    private QuestionModel questionModel;
    private ExamModel examModel;
    private QuestionAdapter questionAdapter;
    private TitleOrderAdapter titleOrderAdapter; //问题序号和按钮的适配器
    /**
     * Remaining seconds. setExamSetting first sets it from minutes times 60, and each countdown
     * tick then overwrites it with the rounded-up seconds left.
     */
    private int time;//剩余考试时间
    /**
     * The interval is measured in countdown seconds that actually elapsed, not in handler
     * messages, so a delayed tick still counts every second it skipped.
     */
    private final int timeInterval = 30; //自动上传时间间隔（秒）
    /**
     * Elapsed seconds gathered since the last auto-save; after each save it keeps only the
     * remainder beyond timeInterval.
     */
    private int saveTime;
    /**
     * -1 means nothing has been displayed yet since the countdown (re)started, so the first tick
     * adds no elapsed time to saveTime.
     */
    private int lastDisplayedTime = -1;
    private Handler handler;
    /**
     * Absolute end of the exam on the SystemClock.elapsedRealtime scale. Remaining time is always
     * derived from this value, so the countdown does not drift when handler messages arrive late.
     */
    private long countDownEndTimeMillis;
    /**
     * Guards against a second automatic submission once the countdown hits zero;
     * startDownCountTime resets it.
     */
    private boolean hasSubmittedByTimer;
    /**
     * History id from the submit result, or esid parsed as an int when the result carries none;
     * seeAnswers uses it only when esid is empty.
     */
    private int enhid;
    private RecyclerViewSkeletonScreen skeletonScreen;
    private boolean showTitleOrder; //显示题目序号和试卷内容
    private QuestionFavorController favorController; //收藏题目控制器

    // 语言显示相关字段
    private boolean showChinese = true; // 默认显示中文
    private boolean showEnglish = false;
    private String[] languageOptions = {"中文", "英文", "中文+英文"};
    /*
     * 加载中弹窗
     */
    private final LoadingHelper loadingHelper = new LoadingHelper();

    // 题目为空时是否已回退拉取过题目
    private boolean questionsFallbackTried;

    /**
     * Entry point; the examId extra it sets is the one initView reads back.
     */
    public static void start(Context context, String examId) {
        Intent intent = new Intent(context, SimulateExamActivity.class);
        intent.putExtra("examId", examId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulate_exam;
    }

    @Override
    protected void initView() {
        // examId is already non-null here only if initView runs again on this same instance.
        String newExamId = getIntent().getStringExtra("examId");
        // When the exam changed, both lists are emptied first so questions from the old paper
        // never appear under the new id.
        if (examId != null && !examId.equals(newExamId)) {
            LogUtil.d("SimulateExam", "examId changed from " + examId + " to " + newExamId + ", clearing old data");
            if (questionAdapter != null) {
                questionAdapter.submitList(new ArrayList<>());
            }
            if (titleOrderAdapter != null) {
                titleOrderAdapter.submitList(new ArrayList<>());
            }
        }
        examId = newExamId;
        LogUtil.d("SimulateExam", "initView with examId: " + examId);
        binding.setFft(fft);
        binding.setShowExamRecode(false); //隐藏交卷成功提示
        // 初始化语言设置
        boolean enableEnglish = SharedUtil.getBoolean("enable_english_translation", false);
        // Chinese is always forced on at start, so the spinner opens on position 0 or 2 and never
        // on 1.
        showChinese = true;
        showEnglish = enableEnglish;
        // English translation follows the stored flag, so a previous choice of either English
        // option reopens as Chinese plus English.
        TranslationUtil.setEnableTranslation(enableEnglish);

        // 保存语言设置
        SharedUtil.putBoolean("show_chinese_text", showChinese);
        // Both display flags are written back at once so the adapters read the same state the
        // spinner shows.
        SharedUtil.putBoolean("show_english_text", showEnglish);

        // 初始化语言下拉选择框
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, languageOptions) {
            // Collapsed spinner view: white 12sp text.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // The cast relies on simple_spinner_item having a TextView as its root.
                TextView tv = (TextView) v;
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(12);
                return v;
            }

            // Dropdown rows use black text so they remain readable on the dropdown background.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setTextColor(Color.BLACK);
                return v;
            }
        };
        // The dropdown uses the platform row layout, while getDropDownView above only recolours
        // it.
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.languageSpinner.setAdapter(languageAdapter);

        // 设置当前选中的语言选项
        int selectedPosition = 0;
        // Maps the two flags to a spinner index: English only is 1, both are 2, and Chinese only
        // stays 0.
        if (!showChinese && showEnglish) {
            selectedPosition = 1;
        } else if (showChinese && showEnglish) {
            selectedPosition = 2;
        }
        binding.languageSpinner.setSelection(selectedPosition);

        // 设置语言下拉选择监听
        binding.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each option sets both flags and the translation switch together; an unknown
                // position changes no flags but still saves and refreshes.
                switch (position) {
                    case 0: // 中文
                        showChinese = true;
                        showEnglish = false;
                        TranslationUtil.setEnableTranslation(false);
                        break;
                    case 1: // 英文
                        showChinese = false;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                    case 2: // 中文+英文
                        showChinese = true;
                        showEnglish = true;
                        TranslationUtil.setEnableTranslation(true);
                        break;
                }

                // 保存设置
                SharedUtil.putBoolean("show_chinese_text", showChinese);
                SharedUtil.putBoolean("show_english_text", showEnglish);
                // The stored translation flag mirrors showEnglish, so picking English only or both
                // is later restored as both, because initView forces Chinese on.
                SharedUtil.putBoolean("enable_english_translation", showEnglish);

                // 清除翻译缓存，切换语言后重新获取翻译
                TranslationUtil.clearCache();

                // 通知适配器更新
                if (questionAdapter != null) {
                    // Every page is rebound so the visible question picks up the new language and
                    // the cleared translation cache.
                    questionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 不做处理
            }
        });
        // The grid starts hidden because showTitleOrder defaults to false.
        binding.setShowTitleOrder(showTitleOrder); //默认不显示
        // Each tap on the title toggles the number grid open or closed.
        binding.titleOrder.setOnClickListener(v -> setShowTitleOrder(!showTitleOrder));
        titleOrderAdapter = new TitleOrderAdapter();
        binding.titleOrderRec.setAdapter(titleOrderAdapter);
        // The question-number grid shows six numbers per row.
        binding.titleOrderRec.setLayoutManager(new GridLayoutManager(this, 6));

        // ViewModel 初始化
        questionModel = new ViewModelProvider(this).get(QuestionModel.class);
        // 初始化收藏控制器
        favorController = new QuestionFavorController(this, questionModel);
        // The adapter gets the QuestionModel before any callback is set, so marks and uploads can
        // go through the shared ViewModel.
        questionAdapter = new QuestionAdapter();
        questionAdapter.setQuestionModel(questionModel); // 设置QuestionModel
        // 收藏回调，由收藏控制器根据当前状态添加或取消收藏
        questionAdapter.setAddFavorCallback(item -> {
            favorController.addOrRemoveFavor(this, item);
        });
        // 标记回调
        questionAdapter.setAddMarkCallback(position -> {
            // A mark raised on the question page is forwarded by position to the number grid.
            titleOrderAdapter.addMark(position);
        });
        // 标记状态更新回调（用于更新titleOrderAdapter）
        questionAdapter.setTitleOrderUpdateCallback(position -> {
            // Refreshes only the grid cell whose mark state changed.
            if (titleOrderAdapter != null) {
                titleOrderAdapter.notifyItemChanged(position);
            }
        });
        // 反馈回调
        questionAdapter.setFeedbackCallback(feedbackType -> {
            // Feedback from a question page opens the dialog with that page's feedback type.
            showFeedbackDialog(feedbackType);
        });
        // 将QuestionAdapter的本地标记状态设置给TitleOrderAdapter，用于同步标记状态
        if (titleOrderAdapter != null && questionAdapter != null) {
            // Hands the grid the mark states held by questionAdapter, so both views read the same
            // marks.
            titleOrderAdapter.setLocalMarkStates(questionAdapter.getLocalMarkStates());
        }
        //显示骨架屏
        skeletonScreen = Skeleton.bind(binding.questionRec)
                .adapter(questionAdapter)
                .load(R.layout.skeleton_item_question)
                .show();

        // Horizontal pages with user scrolling turned off; setSelectPosition is the only way to
        // move between questions.
        binding.questionRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Returning false blocks swipes while scrollToPosition still works.
                return false; //禁止滑动，通过按钮控制
            }
        });
        // Snapping keeps exactly one question page aligned in view.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.questionRec);
        // Type 1 selects the adapter's exam mode.
        questionAdapter.setType(1);
        // true means next and false means previous. Before moving, a non-empty answer on the
        // current question is uploaded so it is sent even if the auto-save has not run yet.
        questionAdapter.setPositionChangCallback(isNextOrPrevious -> {
            // 切换题目前，先尝试上传当前题目的答案
            if (questionAdapter != null && selectPosition >= 0 && selectPosition < questionAdapter.getItemCount()) {
                QuestionItemBean currentItemBean = questionAdapter.getItem(selectPosition);
                if (currentItemBean != null) {
                    String currentAnswer = currentItemBean.getUserAnswer();
                    if (currentAnswer != null && !currentAnswer.isEmpty()) {
                        questionAdapter.uploadAnswer(currentItemBean.getQuestionId(), currentAnswer);
                        Log.d("SimulateExam", "切换题目前上传答案: questionId=" + currentItemBean.getQuestionId() + ", answer=" + currentAnswer);
                    }
                }
            }

            // Out-of-range targets are ignored by setSelectPosition. For example, on index 19 of
            // 20 questions, next asks for 20, so selectPosition stays 19 and only the grid
            // refreshes.
            if (isNextOrPrevious) {
                // The position is saved here only when in range, matching what setSelectPosition
                // already stores.
                int nextPosition = selectPosition + 1;
                setSelectPosition(nextPosition);
                // 保存下一题位置到本地
                if (examId != null && questionAdapter != null && nextPosition < questionAdapter.getItemCount()) {
                    QuestionItemBean nextItem = questionAdapter.getItem(nextPosition);
                    if (nextItem != null) {
                        OfflineDataManager.saveExamLastPosition(this, examId, nextItem.getQuestionId(), nextPosition);
                    }
                }
            } else {
                // On index 0, previous asks for -1, which setSelectPosition rejects and the
                // prevPosition >= 0 check skips.
                int prevPosition = selectPosition - 1;
                setSelectPosition(prevPosition);
                // 保存上一题位置到本地
                if (examId != null && questionAdapter != null && prevPosition >= 0 && prevPosition < questionAdapter.getItemCount()) {
                    QuestionItemBean prevItem = questionAdapter.getItem(prevPosition);
                    if (prevItem != null) {
                        OfflineDataManager.saveExamLastPosition(this, examId, prevItem.getQuestionId(), prevPosition);
                    }
                }
            }
        });
        // Jumping from the grid also uploads the current non-empty answer first, then moves and
        // closes the grid.
        titleOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 切换题目前，先尝试上传当前题目的答案
            if (questionAdapter != null && selectPosition >= 0 && selectPosition < questionAdapter.getItemCount()) {
                QuestionItemBean currentItemBean = questionAdapter.getItem(selectPosition);
                if (currentItemBean != null) {
                    String currentAnswer = currentItemBean.getUserAnswer();
                    if (currentAnswer != null && !currentAnswer.isEmpty()) {
                        questionAdapter.uploadAnswer(currentItemBean.getQuestionId(), currentAnswer);
                        Log.d("SimulateExam", "题序点击切换题目前上传答案: questionId=" + currentItemBean.getQuestionId() + ", answer=" + currentAnswer);
                    }
                }
            }
            setSelectPosition(position);
            // The grid is open when one of its items can be clicked, so toggling here hides it.
            setShowTitleOrder(!showTitleOrder);
        });
        binding.switchFft.setOnClickListener(new OnClickListenerWrapper(v -> toggleFft()));
        binding.submitPapers.setOnClickListener(new OnClickListenerWrapper(v -> submitPapers()));
        // Prefers esid and falls back to enhid; the activity closes only after one of the two
        // navigations has started.
        binding.seeAnswers.setOnClickListener(new OnClickListenerWrapper(v -> {
            // 跳转到解析页面，优先使用esid，否则使用ehid
            if (esid != null && !esid.isEmpty()) {
                // 使用esid直接跳转
                AnalysisActivity.startByEsid(this, esid);
            } else if (enhid > 0) {
                // 使用ehid跳转
                AnalysisActivity.start(this, enhid);
            } else {
                // 如果都没有，显示错误提示
                ToastUtils.show("无法查看答案，缺少必要参数");
                // Without either id the user stays on the result screen.
                return;
            }
            finish(); //用户查看答案后退出考试
        }));
        // Opens the exam records page and closes this screen.
        binding.examRecords.setOnClickListener(new OnClickListenerWrapper(v -> {
            // 跳转到考试记录页面
            Intent intent = new Intent(this, ExaminationRecordActivity.class);
            startActivity(intent);
            finish();
        }));
        //初始化viewModel并加载试卷题目
        initViewModel();
    }

    /**
     * Must run after the adapters and questionModel are built, because every observer below uses
     * them. Observers are registered before the network request or cache load starts.
     */
    private void initViewModel() {
        // 如果没有examId，不启动考试流程
        if (examId == null || examId.isEmpty()) {
            ToastUtils.show("考试ID不能为空");
            // 隐藏骨架屏
            if (skeletonScreen != null) {
                skeletonScreen.hide();
            }
            // With no exam id there is nothing to load, so the screen closes after hiding the
            // skeleton.
            finish();
            return;
        }

        // ViewModelProvider returns the same ExamModel for this activity, including after
        // configuration changes.
        examModel = new ViewModelProvider(this).get(ExamModel.class);

        // 观察标记结果
        if (questionModel != null) {
            // Confirms or reverts the optimistic mark that the adapter applied before the request.
            questionModel.signResult.observe(this, success -> {
                if (success != null) {
                    if (success) {
                        Log.d("SimulateExam", "标记题目成功");
                        // 标记成功，更新当前position的item状态
                        if (questionAdapter != null) {
                            int markPos = questionAdapter.getCurrentMarkPosition();
                            if (markPos >= 0) {
                                QuestionItemBean item = questionAdapter.getItem(markPos);
                                if (item != null) {
                                    // 确认标记状态（与乐观UI更新保持一致）
                                    boolean isMarked = item.getIsMark().get();
                                    // user_sign is synced to the checkbox state already shown, 1
                                    // for marked and 0 otherwise.
                                    item.setUser_sign(isMarked ? 1 : 0);
                                    // 更新适配器
                                    questionAdapter.notifyItemChanged(markPos);
                                    // 同时更新titleOrderAdapter
                                    if (titleOrderAdapter != null) {
                                        titleOrderAdapter.notifyItemChanged(markPos);
                                    }
                                    Log.d("SimulateExam", "确认标记状态更新: position=" + markPos + ", questionId=" + item.getQuestionId() + ", user_sign=" + item.getUser_sign());
                                }
                            }
                        }
                    } else {
                        Log.w("SimulateExam", "标记题目失败，回滚UI状态");
                        // 标记失败，回滚UI状态
                        if (questionAdapter != null) {
                            int markPos = questionAdapter.getCurrentMarkPosition();
                            if (markPos >= 0) {
                                // On failure the adapter restores the mark state for the position
                                // it last changed.
                                questionAdapter.rollbackMark(markPos);
                            }
                        }
                    }
                }
            });
        }

        // Clearing old observers stops duplicate callbacks if initViewModel runs again on this
        // instance.
        examModel.examQuestionsResult.removeObservers(this);
        examModel.examResult.removeObservers(this);
        examModel.flowLoading.removeObservers(this);
        // flowLoading drives the loading dialog during the unsubmitted-exam flow requests.
        examModel.flowLoading.observe(this, loading -> {
            if (Boolean.TRUE.equals(loading)) {
                loadingHelper.show(this, "加载中…");
            } else {
                loadingHelper.dismiss();
            }
        });
        // 根据examId加载试卷题目
        LogUtil.d("SimulateExam", "Starting exam with examId: " + examId);
        // The result of the question draw. Status 300 and -998 lead to the pending-exam dialogs,
        // success leads to fetching the paper, and any failure falls back to the offline cache
        // before an error is shown.
        examModel.examQuestionsResult.observe(this, res -> {
            // 添加调试日志，检查返回值
            LogUtil.d("SimulateExam", "examQuestionsResult response: " + (res != null ? "not null, statusCode: " + res.getStatusCode() + ", message: " + res.getMessage() : "null"));
            
            // 检测"未提交试卷"（300），弹窗询问用户继续或清空
            if (res != null && res.getStatusCode() == BaseResponse.STATUS_300) {
                // The skeleton is hidden so the dialog is not shown over placeholder rows.
                LogUtil.e("[模拟题排查] 检测到未提交试卷(300): " + res.getMessage());
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                showUnsubmittedDialog(res);
                return;
            }
            // -998 uses the plain two-step AlertDialog instead of the server-driven dialog.
            if (res != null && res.getStatusCode() == -998) {
                LogUtil.e("[模拟题排查] 服务端提示 -998: " + res.getMessage());
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                showLegacyUnsubmittedDialog(res.getMessage());
                return;
            }

            // A successful draw carries no paper contents; examPaper fetches them afterwards.
            if (res != null && res.isSuccess()) {
                // 抽题成功后通过examPaper获取试卷内容
                LogUtil.d("SimulateExam", "examQuestionsResult success, fallback to examPaper, examId: " + examId);
                examModel.examPaper(this, examId);
            } else {
                // 请求失败，尝试从本地缓存加载
                Log.w("SimulateExam", "请求失败，尝试从本地缓存加载题目数据");
                // A cached paper is pushed into examResult, so it goes through the same rendering
                // path as a network result.
                ExamBean cachedExamBean = OfflineDataManager.getExamBeanCache(this, examId);
                if (cachedExamBean != null) {
                    // 有本地缓存，使用缓存数据
                    Log.d("SimulateExam", "从本地缓存加载到题目数据，使用缓存数据");
                    // setValue runs on the main thread here because LiveData observers are called
                    // on it.
                    examModel.examResult.setValue(cachedExamBean);
                } else {
                    // 无本地缓存，显示错误
                    if (skeletonScreen != null) {
                        skeletonScreen.hide();
                    }
                    // With no cache, a 401 sends the user to login; any other status shows the
                    // server message or the bare status code.
                    if (res != null) {
                        if (res.getStatusCode() == BaseResponse.ERROR_401) {
                            ToastUtils.show("登录已过期，请重新登录");
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        } else {
                            // An empty message is replaced by the numeric status in the toast.
                            if (!res.getMessage().isEmpty()) {
                                ToastUtils.show("抽取试题失败: " + res.getMessage());
                            } else {
                                ToastUtils.show("抽取试题失败，状态码: " + res.getStatusCode());
                            }
                        }
                    } else {
                        // res 为 null 的情况：可能是网络错误或服务器错误
                        LogUtil.e("SimulateExam", "examQuestionsResult response is null, check network or server error");
                        // 尝试从本地缓存加载
                        ExamBean cached = OfflineDataManager.getExamBeanCache(this, examId);
                        // The null-response case also tries the cache before asking the user to
                        // connect.
                        if (cached != null) {
                            Log.d("SimulateExam", "网络错误，从本地缓存加载题目数据");
                            examModel.examResult.setValue(cached);
                        } else {
                            ToastUtils.show("网络不可用且无本地缓存，请连接网络后重试");
                        }
                    }
                }
            }
        });
        // Renders a loaded paper: picks esid, checks the paper id, shows the title and notes,
        // starts the timer, prepares each question and restores the last position. An empty
        // question list triggers one examPaper retry.
        examModel.examResult.observe(this, examBean -> {
            // 添加调试日志
            LogUtil.d("SimulateExam", "examResult examBean: " + (examBean != null ? "not null" : "null") + ", current examId: " + examId);
            // 立即隐藏骨架屏
            if (skeletonScreen != null) {
                // Hidden first so no return path below leaves the skeleton on screen.
                skeletonScreen.hide();
            }
            if (examBean != null) {
                // ========== 【调试】打印完整的 examBean JSON 数据 ==========
                try {
                    Gson gson = new Gson();
                    String examBeanJson = gson.toJson(examBean);
                    Log.d("SimulateExam", "========== examBean 完整JSON ==========");
                    Log.d("SimulateExam", examBeanJson);
                    Log.d("SimulateExam", "========================================");
                } catch (Exception e) {
                    Log.e("SimulateExam", "打印 examBean JSON 失败: " + e.getMessage());
                }
                // ========================================================
                
                // 获取 esid，优先使用 esid 字段，其次 examSessionId
                String esidFromApi = examBean.getExamSessionId();
                // The esid field wins over examSessionId; an empty esid falls through to
                // examSessionId.
                String esidFromJson = examBean.getEsid();
                Log.d("SimulateExam", "examBean.getExamSessionId(): " + esidFromApi);
                Log.d("SimulateExam", "examBean.getEsid(): " + esidFromJson);
                
                String foundEsid = null;
                if (esidFromJson != null && !esidFromJson.isEmpty()) {
                    foundEsid = esidFromJson;
                    Log.d("SimulateExam", "使用 esid 字段: " + foundEsid);
                } else if (esidFromApi != null && !esidFromApi.isEmpty()) {
                    foundEsid = esidFromApi;
                    Log.d("SimulateExam", "使用 examSessionId 字段: " + foundEsid);
                }
                
                // When neither field is present, the previous esid, if any, is kept.
                if (foundEsid != null && !foundEsid.isEmpty()) {
                    esid = foundEsid;
                    Log.d("SimulateExam", "保存 esid: " + esid);
                    // 设置esid给questionAdapter，用于上传答案
                    if (questionAdapter != null) {
                        // The adapter needs esid before any per-question upload can be sent.
                        questionAdapter.setEsid(esid);
                        Log.d("SimulateExam", "设置 esid 给 questionAdapter: " + esid);
                    } else {
                        Log.w("SimulateExam", "questionAdapter 为 null，无法设置 esid");
                    }
                } else {
                    Log.w("SimulateExam", "esid 和 examSessionId 都为空或 null，无法保存 esid");
                }
                // 检查返回的examid是否与当前请求的examId匹配
                ExamSettingBean examSetting = examBean.getExamSetting();
                // The check only runs when the nested setting and its examid are present.
                if (examSetting != null && examSetting.getExamsSetting() != null) {
                    String returnedExamId = examSetting.getExamsSetting().getExamid();
                    // Only a non-null returned id that differs stops rendering; in that case no
                    // questions are shown and no countdown starts.
                    if (returnedExamId != null && !returnedExamId.equals(examId)) {
                        // examId不匹配，可能是API返回了错误的数据
                        LogUtil.e("SimulateExam", "examId mismatch! Expected: " + examId + ", but got: " + returnedExamId);
                        ToastUtils.show("数据不匹配，请重新进入");
                        // The return leaves the lists, the title and the timer untouched.
                        return;
                    }
                }
                if (examBean != null && examBean.getExam_name() != null) {
                    binding.exerciseTitle.setTitle(examBean.getExam_name());
                } else {
                    binding.exerciseTitle.setTitle("模拟考试");
                }
                if (examBean != null) {
                    // Each note section is shown only when its text is non-empty, with HTML
                    // removed by stripHtml.
                    if (!TextUtils.isEmpty(examBean.getBasicmk())) {
                        binding.basicmkLayout.setVisibility(View.VISIBLE);
                        binding.basicmkTextView.setText(stripHtml(examBean.getBasicmk()));
                    } else {
                        binding.basicmkLayout.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(examBean.getBasicmk2())) {
                        binding.basicmk2Layout.setVisibility(View.VISIBLE);
                        binding.basicmk2TextView.setText(stripHtml(examBean.getBasicmk2()));
                    } else {
                        binding.basicmk2Layout.setVisibility(View.GONE);
                    }
                }

                // 获取并处理剩余时间
                int leftTime = examBean.getLeftTime();
                // leftTime is in minutes; setExamSetting converts it to seconds.
                Log.d("SimulateExam", "examBean.getLeftTime(): " + leftTime);
                // The timer starts before the questions are listed, and only when examSetting is
                // non-null.
                setExamSetting(examSetting, leftTime);
                // A null list is treated as a count of 0.
                List<QuestionItemBean> examQuestions = examBean.getQuestions();
                int questionCount = examQuestions == null ? 0 : examQuestions.size();
                LogUtil.d("SimulateExam", "Received " + questionCount + " questions for examId: " + examId);
                binding.questionsNumber.setText(String.valueOf(questionCount));
                // Questions are prepared in place before being submitted to both adapters.
                if (questionCount > 0) {
                    for (int i = 0; i < examQuestions.size(); i++) {
                        QuestionItemBean item = examQuestions.get(i);
                        // A missing number is filled with the 1-based index, so index 0 becomes
                        // "1".
                        if (item.getNumber() == null || item.getNumber().isEmpty()) {
                            item.setNumber(String.valueOf(i + 1));
                        }
                        // Only user_sign equal to 1 counts as marked.
                        item.setIsMark(item.getUser_sign() == 1);
                        // 检测并设置答题状态用于题序颜色显示
                        // status: 0-未做，1-做对，2-做错
                        String userAnswer = item.getUserAnswer();
                        if (userAnswer != null && !userAnswer.isEmpty()) {
                            // 做了：检查是否正确
                            if (userAnswer.equals(item.getQuestionAnswer())) {
                                // Status 1 needs exact string equality between the user answer and
                                // getQuestionAnswer; any other non-empty answer gets status 2.
                                item.setStatus(1); // 做对
                            } else {
                                item.setStatus(2); // 做错
                            }
                        } else {
                            item.setStatus(0); // 未做
                        }
                    }
                    // Both adapters receive the same list, so grid numbers and pages line up by
                    // index.
                    titleOrderAdapter.submitList(examQuestions);
                    // Pages and grid share positions, which is what setSelectPosition and the mark
                    // callbacks rely on.
                    questionAdapter.submitList(examQuestions);
                    // 确保esid已设置给questionAdapter（在设置题目列表后再次确认）
                    if (esid != null && !esid.isEmpty() && questionAdapter != null) {
                        // Set again after loading so the adapter holds esid even if it was reset
                        // while the list was replaced.
                        questionAdapter.setEsid(esid);
                        Log.d("SimulateExam", "题目列表加载后，再次设置 esid 给 questionAdapter: " + esid);
                    } else {
                        Log.w("SimulateExam", "题目列表加载时 esid 为空: esid=" + esid);
                    }
                    // 恢复到上次做到的位置
                    int lastAnsweredPosition = findLastAnsweredPosition(examQuestions);
                    // Restore order is the last answered question, then the locally saved position
                    // if it is in range, then question 0. The posted jumps wait until the
                    // RecyclerView has laid out the new list.
                    if (lastAnsweredPosition >= 0) {
                        // 使用post确保RecyclerView已经准备好
                        binding.questionRec.post(() -> {
                            setSelectPosition(lastAnsweredPosition);
                            Log.d("SimulateExam", "跳转到最后做到的位置: " + lastAnsweredPosition);
                        });
                    } else {
                        // 如果没有找到位置，尝试从本地缓存恢复
                        int savedPos = OfflineDataManager.getExamLastPosition(this, examId);
                        // The saved index is used only when it still fits the current list size.
                        if (savedPos >= 0 && savedPos < examQuestions.size()) {
                            // 使用post确保RecyclerView已经准备好
                            binding.questionRec.post(() -> {
                                setSelectPosition(savedPos);
                                Log.d("SimulateExam", "从本地恢复上次位置: " + savedPos);
                            });
                        } else {
                            // 否则从第一题开始
                            setSelectPosition(0);
                            // The first-question case is applied directly, without a post.
                            Log.d("SimulateExam", "没有找到已答题或保存的位置，从第一题开始");
                        }
                    }
                } else {
                    // 题目数据为空，优先回退 papersup 拉题目，避免卡在骨架屏
                    if (!questionsFallbackTried && !TextUtils.isEmpty(examId)) {
                        // The flag allows one examPaper retry per load; it is reset only when a
                        // fresh network draw starts.
                        questionsFallbackTried = true;
                        Log.d("SimulateExam", "题目为空，回退 papersup 拉取题目, examId=" + examId + ", esid=" + esid);
                        examModel.examPaper(this, examId);
                    } else {
                        // After the single retry, an empty paper only shows a toast.
                        ToastUtils.show("暂无题目数据");
                    }
                }
            } else {
                // A null paper gets a generic error and no countdown.
                ToastUtils.show("获取考试数据失败，请重试");
            }
        });
        //根据网络情况决定抽题方式，不可用时从本地缓存加载ExamBean
        boolean isNetWorkOk = NetworkUtil.isNetWorkConnected(this);
        // The network check decides between drawing questions online and reading the cached paper.
        LogUtil.e("[模拟题排查] NetworkUtil.isNetWorkConnected = " + isNetWorkOk + "，examId = " + examId);
        // Offline, the question draw and examQuestionsResult are skipped, and the cached paper
        // goes straight to examResult.
        if (!isNetWorkOk) {
            // 网络不可用，尝试从本地缓存加载ExamBean
            Log.d("SimulateExam", "网络不可用，尝试从本地缓存加载题目数据");
            ExamBean cachedExamBean = OfflineDataManager.getExamBeanCache(this, examId);
            if (cachedExamBean != null) {
                // 有本地缓存，直接使用
                Log.d("SimulateExam", "从本地缓存加载到题目数据，直接使用");
                examModel.examResult.setValue(cachedExamBean);
            } else {
                // 无本地缓存，隐藏骨架屏并显示提示
                Log.w("SimulateExam", "本地缓存中没有题目数据，无法离线答题");
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                }
                ToastUtils.show("网络不可用且无本地缓存，请连接网络后重试");
            }
        } else {
            // 网络可用，请求网络数据
            LogUtil.e("[模拟题排查] 开始请求 selectquestionsup，examId=" + examId);
            // A fresh online load allows the empty-list fallback again.
            questionsFallbackTried = false;
            // Starts the draw whose response arrives in the examQuestionsResult observer above.
            examModel.examPaperQuestions(this, examId);
        }
        // Submit result. On success the result panel is shown, esid and enhid are stored for the
        // answer page, and all cached exam data is cleared; on failure a toast shows the reason.
        examModel.examPaperScoreResult.observe(this, result -> {
            // 添加调试日志，检查返回值
            if (result != null) {
                Log.d("SimulateExam", "========== 交卷返回数据 ==========");
                Log.d("SimulateExam", "statusCode: " + result.getStatusCode());
                Log.d("SimulateExam", "message: " + result.getMessage());
                // 使用 Gson 打印完整的响应数据（JSON格式）
                try {
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(result);
                    Log.d("SimulateExam", "完整响应JSON: " + jsonString);
                } catch (Exception e) {
                    Log.e("SimulateExam", "打印响应JSON失败: " + e.getMessage());
                }
                // Each result field is logged separately and then as a single JSON string.
                if (result.getData() != null) {
                    ExamResultBean data = result.getData();
                    Log.d("SimulateExam", "--- 解析后的数据字段 ---");
                    Log.d("SimulateExam", "data.esid: " + data.getEsid());
                    Log.d("SimulateExam", "data.exam: " + (data.getExam() != null ? data.getExam() : "null"));
                    Log.d("SimulateExam", "data.examid: " + data.getExamid());
                    Log.d("SimulateExam", "data.score: " + data.getScore());
                    Log.d("SimulateExam", "data.user_score: " + data.getUserScore());
                    Log.d("SimulateExam", "data.user_right_num: " + data.getUserRightNum());
                    Log.d("SimulateExam", "data.question_number: " + data.getQuestionNumber());
                    Log.d("SimulateExam", "data.text: " + data.getText());
                    Log.d("SimulateExam", "data.text2: " + data.getText2());
                    Log.d("SimulateExam", "data.ehid: " + data.getEhid());
                    Log.d("SimulateExam", "data.history_url: " + data.getHistoryUrl());
                    Log.d("SimulateExam", "data.history_view_url: " + data.getHistoryViewUrl());
                    // 打印完整的data对象（JSON格式）
                    try {
                        Gson gson = new Gson();
                        String dataJson = gson.toJson(data);
                        Log.d("SimulateExam", "data对象完整JSON: " + dataJson);
                    } catch (Exception e) {
                        Log.e("SimulateExam", "打印data JSON失败: " + e.getMessage());
                    }
                } else {
                    Log.w("SimulateExam", "response.getData() 为 null");
                }
                Log.d("SimulateExam", "====================================");
            } else {
                Log.e("SimulateExam", "交卷返回的 response 为 null");
            }
            if (result != null && result.isSuccess()) {
                // The result bean is bound before the panel becomes visible.
                binding.setExamResult(result.getData());
                binding.setShowExamRecode(true);
                // 保存esid用于获取答案/解析
                if (result.getData() != null) {
                    // Only a non-empty esid from the result replaces the current one.
                    if (result.getData().getEsid() != null && !result.getData().getEsid().isEmpty()) {
                        esid = result.getData().getEsid();
                        Log.d("SimulateExam", "保存esid: " + esid);
                    }
                    // 保存ehid用于跳转到解析页面
                    enhid = result.getData().getEhid();
                    // When ehid is 0 or missing, a numeric esid is used as the id, so "123" gives
                    // 123. A non-numeric esid leaves enhid unchanged, and seeAnswers then uses
                    // esid.
                    if (enhid <= 0 && esid != null && !esid.isEmpty()) {
                        // 如果ehid不存在，尝试将esid转换为int
                        try {
                            enhid = Integer.parseInt(esid);
                        } catch (NumberFormatException e) {
                            Log.e("SimulateExam", "Failed to parse esid: " + esid);
                        }
                    }
                    // 交卷成功后，清除本地题目数据和未提交答案（此时已上传成功）
                    if (examId != null && !examId.isEmpty()) {
                        // Paper, last position and stored answers are all removed, since the
                        // server already holds the submission.
                        OfflineDataManager.clearExamBeanCache(this, examId);
                        OfflineDataManager.clearExamLastPosition(this, examId);
                        OfflineDataManager.clearExamAnswers(this, examId);
                        Log.d("SimulateExam", "交卷成功，已清除所有缓存数据: examId=" + examId);
                    }
                }
            } else if (result != null) {
                // 交卷失败：提示错误信息
                String errorMsg = result.getMessage();
                // A null or empty message gives the generic retry text.
                if (errorMsg != null && !errorMsg.isEmpty()) {
                    ToastUtils.show("交卷失败: " + errorMsg);
                } else {
                    ToastUtils.show("交卷失败，请重试");
                }
            }
        });
    }

    /**
     * 设置考试时间
     *
     * @param examSetting 考试设置对象
     * @param leftTime    剩余时间（分钟）
     */
    private void setExamSetting(ExamSettingBean examSetting, int leftTime) {
        // With a null examSetting, time is left unchanged and no countdown starts.
        if (examSetting != null) {
            // 优先使用服务器返回的剩余时间（单位：分钟）
            if (leftTime > 0) {
                // 将分钟转换为秒
                time = leftTime * 60;
                // For example, 45 minutes gives 2700 seconds.
                Log.d("SimulateExam", "服务器返回剩余时间: " + leftTime + " 分钟，转换为: " + time + " 秒");
            } else {
                // 如果服务器未返回剩余时间，使用考试总时长（单位：分钟）
                ExamSettingBean setting = examSetting.getExamsSetting();
                // If both leftTime and the nested setting are missing, time keeps whatever value
                // it already had.
                if (setting != null) {
                    // The exam duration arrives as a string and is converted to minutes here.
                    int examTime = StringUtil.toInt(setting.getExamTime());
                    // A duration of 0 or less becomes 60 minutes, which is 3600 seconds.
                    if (examTime <= 0) {
                        examTime = 60; // 默认60分钟
                    }
                    // 将分钟转换为秒
                    time = examTime * 60;
                    // Only a positive value in seconds starts the countdown below.
                    Log.d("SimulateExam", "服务器未返回剩余时间，使用考试总时长: " + examTime + " 分钟，转换为: " + time + " 秒");
                }
            }

            // A result of zero seconds skips the timer, so nothing is submitted automatically.
            if (time > 0) {
                startDownCountTime();
            } else {
                Log.w("SimulateExam", "倒计时时间为0，不启动倒计时");
            }
        }
    }

    /**
     * (Re)starts the countdown from the current value of time. Pending ticks are cancelled and the
     * auto-save counters are reset, so restarting never leaves two tick chains running.
     */
    private void startDownCountTime() {
        // The handler is created once on the main looper and reused on later restarts.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(final Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == MSG_COUNTDOWN) {
                        handleCountDownTick();
                    }
                }
            };
        } else {
            // Drops any tick still queued from an earlier countdown.
            handler.removeMessages(MSG_COUNTDOWN);
        }
        // The auto-save counter and the displayed value start fresh with each countdown.
        saveTime = 0;
        lastDisplayedTime = -1;
        hasSubmittedByTimer = false;
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, so the end time stays
        // valid if the user changes the system time.
        countDownEndTimeMillis = SystemClock.elapsedRealtime() + time * ONE_SECOND_MILLIS;
        Log.d("SimulateExam", "startDownCountTime seconds=" + time + ", endAt=" + countDownEndTimeMillis);
        // The first tick runs at once so the timer text appears without waiting a second.
        handleCountDownTick();
    }

    /**
     * One countdown step. It recomputes the seconds left from the end time, adds elapsed seconds
     * toward auto-save, updates the text when the value changes, submits once at zero, and
     * otherwise schedules the next step.
     */
    private void handleCountDownTick() {
        // Clamped at 0 so an overdue tick never produces a negative time.
        long remainMillis = Math.max(0L, countDownEndTimeMillis - SystemClock.elapsedRealtime());
        // Rounded up: 2500 ms left gives (2500+999)/1000 = 3, so 0 only appears when time is fully
        // used.
        int remainSeconds = (int) ((remainMillis + ONE_SECOND_MILLIS - 1) / ONE_SECOND_MILLIS);

        // Work is done only when the displayed second changes, so an early wake-up does nothing.
        if (remainSeconds != lastDisplayedTime) {
            // Skipped on the first tick after a start, when lastDisplayedTime is -1 and nothing
            // has elapsed yet.
            if (lastDisplayedTime > 0) {
                // Counts every skipped second: going from 31 to 29 adds 2.
                int elapsedSeconds = Math.max(0, lastDisplayedTime - remainSeconds);
                saveTime += elapsedSeconds;
                if (saveTime >= timeInterval) {
                    // Keeps the overflow. For example, saveTime 29 plus 2 makes 31, which triggers
                    // a save and leaves 1.
                    saveTime = saveTime % timeInterval;
                    // Auto-saves only when a network is available; see saveAnswer.
                    saveAnswer();
                }
            }
            // Both values advance together, so time always equals the last displayed value.
            lastDisplayedTime = remainSeconds;
            time = remainSeconds;
            // The formatter takes milliseconds, so the seconds are multiplied back by 1000.
            binding.time.setText(DateUtils.transFormatTime(time * ONE_SECOND_MILLIS, ContextCompat.getColor(this, R.color.white)));
        }

        // At zero no further tick is scheduled, which ends the countdown.
        if (remainSeconds <= 0) {
            // Ensures the timer triggers only one submission for each countdown.
            if (!hasSubmittedByTimer) {
                hasSubmittedByTimer = true;
                submitAnswer();
            }
            return;
        }

        // The handler is null after onDestroy, which prevents rescheduling.
        if (handler != null) {
            // Removing first keeps a single pending tick in the queue.
            handler.removeMessages(MSG_COUNTDOWN);
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, getNextCountDownDelay());
        }
    }

    /**
     * The delay until the next whole-second boundary of the remaining time.
     */
    private long getNextCountDownDelay() {
        long remainMillis = Math.max(0L, countDownEndTimeMillis - SystemClock.elapsedRealtime());
        // With 2500 ms left, the next tick comes in 500 ms, when the display changes to 2.
        long delay = remainMillis % ONE_SECOND_MILLIS;
        // An exact multiple such as 2000 gives 0, so a full second is used instead.
        return delay == 0L ? ONE_SECOND_MILLIS : delay;
    }

    /**
     * 交卷
     */
    private void submitPapers() {
        // The confirm dialog shows the total and answered counts; only the confirm button submits.
        DialogUtil.showDialog(this, getString(R.string.submit_papers)
                , getString(R.string.submit_papers_tips, questionAdapter.getItemCount()
                        , questionAdapter.getAnswerCount())
                , getString(R.string.confirm_submit_papers)
                , getString(R.string.check_it_out)
                , (dialog, which) -> {
                    // Manual submission takes the same path as the timer.
                    submitAnswer();
                });
    }

    /**
     * Shared by manual and timer submission. It uploads the current answer, adds the extra field,
     * and then either stores everything offline or submits to the server; in both cases the
     * countdown is stopped.
     */
    private void submitAnswer() {
        // 先尝试上传当前最后一题的答案（如果用户没有点击下一题就直接交卷）
        if (questionAdapter != null && selectPosition >= 0 && selectPosition < questionAdapter.getItemCount()) {
            QuestionItemBean currentItemBean = questionAdapter.getItem(selectPosition);
            if (currentItemBean != null) {
                String currentAnswer = currentItemBean.getUserAnswer();
                if (currentAnswer != null && !currentAnswer.isEmpty()) {
                    questionAdapter.uploadAnswer(currentItemBean.getQuestionId(), currentAnswer);
                    Log.d("SimulateExam", "交卷前上传最后一题答案: questionId=" + currentItemBean.getQuestionId() + ", answer=" + currentAnswer);
                }
            }
        }
        
        // The answer map comes from the adapter; the same "insertscore" entry is added in
        // saveAnswer, so both requests carry it.
        Map<String, String> answer = questionAdapter.getAnswer();
        answer.put("insertscore", "1");
        // Offline submission keeps the answers under examId so onNetworkChange can upload them
        // later.
        if (!NetworkUtil.isNetWorkConnected(this)) {
            // 离线模式：保存答题到本地，并在 UI 中直接更新状态
            isOfflineMode = true;
            // The answers stay cached while the paper and position caches are cleared below.
            OfflineDataManager.saveExamAnswers(this, examId, answer);
            // 立即更新 UI，不等待网络
            binding.setShowExamRecode(true);
            ToastUtils.show("离线模式：答案已保存到本地，联网后自动同步");
            // 停止考试计时
            if (handler != null) {
                // Stops the countdown so no timer submission follows the offline submission.
                handler.removeMessages(MSG_COUNTDOWN);
            }
            // 离线交卷：清除题目缓存和上次位置缓存（答案已保存）
            if (examId != null && !examId.isEmpty()) {
                // Stored answers are kept here, unlike the online success path, because they still
                // have to be uploaded.
                OfflineDataManager.clearExamBeanCache(this, examId);
                OfflineDataManager.clearExamLastPosition(this, examId);
                Log.d("SimulateExam", "离线交卷，已清除题目缓存和位置缓存: examId=" + examId);
            }
            // 延迟显示离线提示
            new Handler(Looper.getMainLooper()).postDelayed(this::showOfflineTip, 500);
            // The server submit below is skipped, so examPaperScoreResult does not fire offline.
            return;
        }
        // Cleared so a pending offline tip is not shown after an online submission.
        isOfflineMode = false;
        // The reply arrives in the examPaperScoreResult observer.
        examModel.examPaperScore(this, esid, answer);
        // The countdown stops once the request is sent.
        if (handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
        }
    }

    /**
     * 考试中如果有网络每30s自动保存用户答题记录（断点续考）
     */
    private void saveAnswer() {
        // While offline this periodic save does nothing and stores nothing locally.
        if (NetworkUtil.isNetWorkConnected(this)) {
            Map<String, String> answer = questionAdapter.getAnswer();
            answer.put("insertscore", "1");
            examModel.saveUserAnswer(answer);
        }
    }

    /**
     * Cancels queued ticks so none touches the binding after destroy; a null handler also makes
     * startDownCountTime build a new one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it is not left attached to a destroyed activity.
        loadingHelper.dismiss();
        if (handler != null) {
            handler.removeMessages(MSG_COUNTDOWN);
            handler = null;
        }
    }

    /**
     * 切换到简体
     */
    private void switchJt() {
        // Does nothing when already simplified, which avoids a full text refresh.
        if (!"jt".equals(fft)) {
            fft = "jt";
            update();
        }
    }

    /**
     * 转换简繁体
     */
    private void toggleFft() {
        // Any fft value other than "jt" switches to simplified.
        if ("jt".equals(fft)) {
            switchFt();
        } else {
            switchJt();
        }
    }

    /**
     * 切换到繁体
     */
    private void switchFt() {
        if (!"ft".equals(fft)) {
            fft = "ft";
            update();
        }
    }

    /**
     * Pushes fft to the binding and the question adapter, then hands the root view to
     * Util.upTextFft to update the rest of the screen.
     */
    private void update() {
        binding.setFft(fft);
        questionAdapter.setFft(fft);
        Util.upTextFft(binding.getRoot(), fft);
    }

    /**
     * 选择第几题
     *
     * @param position 第几题
     */
    private void setSelectPosition(int position) {
        // A position outside 0 to count-1 leaves selectPosition and the page unchanged, but the
        // grid is still refreshed.
        if (questionAdapter != null && questionAdapter.getItemCount() > position && position >= 0) {
            selectPosition = position;
            // Moves pages without animation, since user scrolling is disabled.
            binding.questionRec.scrollToPosition(position);
            // 保存上次位置到本地（如果examId存在）
            if (examId != null) {
                QuestionItemBean item = questionAdapter.getItem(position);
                if (item != null) {
                    OfflineDataManager.saveExamLastPosition(this, examId, item.getQuestionId(), position);
                }
            }
        }
        // The whole grid is refreshed so the highlight moves from the old number to the new one.
        if (titleOrderAdapter != null) {
            // 刷新题序列表，更新题目号码的选中状态
            titleOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 查找最后做到的题目位置（最后一个已作答的题目位置）
     *
     * @param questions 题目列表
     * @return 最后一个已作答的题目位置，如果都未作答则返回-1
     */
    private int findLastAnsweredPosition(List<QuestionItemBean> questions) {
        // A null or empty list returns -1, which sends the caller to the saved position or
        // question 0.
        if (questions == null || questions.isEmpty()) {
            return -1;
        }

        // Scans from the end. With answers at indices 2 and 5 of 10, it returns 5 even though 3
        // and 4 are blank.
        for (int i = questions.size() - 1; i >= 0; i--) {
            QuestionItemBean item = questions.get(i);
            // Null entries are skipped instead of ending the search.
            if (item == null) {
                continue;
            }
            String userAnswer = item.getUserAnswer();
            if (userAnswer != null && !userAnswer.isEmpty()) {
                return i; // 返回最后一个已作答的题目位置
            }
        }

        return -1; // 所有题目都未作答
    }

    /**
     * 是否显示题目序号和试卷内容
     *
     * @param showTitleOrder 题目序号和试卷
     */
    private void setShowTitleOrder(boolean showTitleOrder) {
        // The field and the binding are updated together so the toggle always reads the visible
        // state.
        this.showTitleOrder = showTitleOrder;
        binding.setShowTitleOrder(showTitleOrder);
    }

    // 离线模式相关
    private boolean isOfflineMode = false;

    /**
     * 显示离线模式提示
     */
    private void showOfflineTip() {
        // Checked again after the 500 ms delay, so the tip is skipped if an online submission
        // happened in between.
        if (isOfflineMode) {
            Toast toast = Toast.makeText(this, 
                "当前为离线模式，联网后系统自动同步数据", 
                Toast.LENGTH_LONG);
            toast.show();
            // 3秒后取消提示
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The LENGTH_LONG toast is cut short after 3 seconds.
                toast.cancel();
            }, 3000);
        }
    }

    /**
     * 网络变化回调，网络恢复时上传离线答案
     *
     * @param isAvailable 网络是否可用
     */
    @Override
    protected void onNetworkChange(boolean isAvailable) {
        // The parent's handling runs first.
        super.onNetworkChange(isAvailable);

        if (isAvailable) {
            if (examId != null && !examId.isEmpty()) {
                // An upload is attempted only when this exam has offline answers and esid is
                // known; otherwise the answers stay stored.
                if (OfflineDataManager.hasExamOfflineAnswers(this, examId)) {
                    // 检查esid是否存在，如果不存在则无法上传
                    if (esid != null && !esid.isEmpty()) {
                        // 调用ExamModel上传离线答案
                        examModel.uploadOfflineExamAnswers(this, examId, esid);
                    } else {
                        // esid comes only from the loaded paper or a submit result, so it is empty
                        // if neither was received.
                        LogUtil.w("SimulateExam", "esid为空，无法上传离线答案");
                    }
                }
            }
        }
    }

    /**
     * 显示反馈对话框
     *
     * @param feedbackType 反馈类型
     */
    private void showFeedbackDialog(String feedbackType) {
        // A feedback form with a multi-line input; only the positive button has a text callback.
        new CustomDialog.Builder(this)
                .setShowEdit(true)
                .setMessageGravity(Gravity.START)
                .setText(null)
                .setHint(getString(R.string.hint_feedback))
                .setTitle(getString(R.string.question_feedback))
                .setEditHeight(SystemUtil.dp2px(120))
                .setEditTextSize(14)
                .setNegativeButton(getString(com.lanlatra.base.R.string.cancel), null)
                .setPositiveButton(getString(R.string.submit))
                .setPositiveColor(ContextCompat.getColor(this, R.color.blue))
                .setEditTextBg(ContextCompat.getDrawable(this, R.drawable.bg_gray_r5))
                .setEditTextCall(text -> {
                    // Empty text shows the hint again and sends nothing.
                    if (TextUtils.isEmpty(text)) {
                        ToastUtils.show(getString(R.string.hint_feedback));
                    } else {
                        // 调用反馈API
                        if (questionModel != null) {
                            // Sends the feedback type of the question together with the typed
                            // text.
                            questionModel.feedback(this, feedbackType, text);
                        }
                    }
                })
                .builder()
                .show();
    }

    /**
     * 处理基本认知内容，去除 HTML 标签
     */
    private String stripHtml(String html) {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // 先替换常见的HTML实体
        String result = html
                .replaceAll("&ldquo;", "\u201C")
                .replaceAll("&rdquo;", "\u201D")
                .replaceAll("&lsquo;", "\u2018")
                .replaceAll("&rsquo;", "\u2019")
                .replaceAll("&nbsp;", " ")
                .replaceAll("&amp;", "&")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&quot;", "\"");
        // 使用 Html.fromHtml 转换
        result = Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY).toString();
        // 清理多余的标签
        result = Pattern.compile("<[^>]+>").matcher(result).replaceAll("");
        // The last step collapses whitespace runs and trims. For example, "A&nbsp;&nbsp;B" becomes
        // "A  B" and then "A B". Entities are replaced first and &amp; comes before &lt;, so
        // "&amp;lt;" turns into "<". The output of Html.fromHtml then goes through a second pass
        // that removes any <...> left over.
        result = result.replaceAll("\\s+", " ").trim();
        return result;
    }

    /**
     * Server-driven dialog for a pending exam. Continue and close each reshow the skeleton and
     * request the URL the server supplied.
     */
    private void showUnsubmittedDialog(BaseResponse<ExamBean> res) {
        // Button texts come from the response, not from resources.
        String continueText = res.getForwardText();
        String closeText = res.getSecondText();
        // The API URL is preferred; forwardUrl is used only when it is empty.
        String continueUrl = TextUtils.isEmpty(res.getForwardApiUrl()) ? res.getForwardUrl() : res.getForwardApiUrl();
        String closeUrl = res.getSecondUrl();
        // The close button is shown only when a close URL exists.
        UnsubmittedExamDialog.show(this, res.getMessage(), continueText, closeText,
                !TextUtils.isEmpty(closeUrl),
                () -> {
                    // Without a continue URL the dialog action shows a toast and stops.
                    if (TextUtils.isEmpty(continueUrl)) {
                        ToastUtils.show("无法继续未提交的考试");
                        return;
                    }
                    // 重新拉起骨架屏，避免空白等待
                    if (skeletonScreen != null) {
                        // The skeleton returns while the flow request runs.
                        skeletonScreen.show();
                    }
                    // The flowLoading observer shows the loading dialog during this request.
                    examModel.requestExamFlow(continueUrl);
                },
                () -> {
                    // The close action also needs its own URL.
                    if (TextUtils.isEmpty(closeUrl)) {
                        ToastUtils.show("无法关闭未提交的试卷");
                        return;
                    }
                    if (skeletonScreen != null) {
                        skeletonScreen.show();
                    }
                    examModel.requestExamFlow(closeUrl);
                });
    }

    /**
     * Fallback for -998: continue loads the current paper, and restart asks for a second
     * confirmation before clearing.
     */
    private void showLegacyUnsubmittedDialog(String message) {
        // Both dialogs are non-cancelable, so the user must choose an option.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("检测到未提交的试卷")
                .setMessage(message + "\n\n继续上次进度还是重新开始？")
                .setPositiveButton("继续考试", (d, which) -> {
                    d.dismiss();
                    // Continuing fetches the paper directly without a new draw.
                    examModel.examPaper(this, examId);
                })
                .setNegativeButton("重新开始", (d, which) -> {
                    d.dismiss();
                    // A second confirmation is required because restarting discards all saved
                    // answers.
                    new AlertDialog.Builder(this)
                            .setTitle("重新开始")
                            .setMessage("重新开始将清空未提交的考试进度，已完成的作答将不可恢复，是否确认？")
                            .setPositiveButton("确认清空", (cd, which1) -> {
                                cd.dismiss();
                                // Clears the pending exam using the current examId.
                                closePendingAndRestart(examId);
                            })
                            .setNegativeButton("取消", (cd, which1) -> cd.dismiss())
                            .setCancelable(false)
                            .show();
                })
                .setCancelable(false)
                .show();
    }

    private void closePendingAndRestart(String pendingExamId) {
        // The result is handled on the UI thread before toasts are shown or the model is called.
        examModel.closePendingExamAndRestart(this, pendingExamId, success -> runOnUiThread(() -> {
            // Both a null and a false result count as failure.
            if (success != null && success) {
                ToastUtils.show("未提交进度已清空，正在开始新考试");
                // A new draw restarts the flow through the examQuestionsResult observer.
                examModel.examPaperQuestions(this, pendingExamId);
            } else {
                ToastUtils.show("清空未提交的考试失败，请重试");
            }
        }));
    }
}
