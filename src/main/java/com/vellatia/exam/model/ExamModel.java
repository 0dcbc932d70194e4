/*
 * Holds the LiveData outputs and request methods behind the exam screens: room lists, fetching a
 * paper, the start and resume exam flows, submitting answers, wrong-question and favorite lists,
 * knowledge points and offline answer upload. Each method gets an Api call from RetrofitManage and
 * moves it to the main thread with observableToMain. It then either hands the result to a
 * BaseViewModel helper bound to one LiveData or handles it in an inline callback. The start and
 * resume flows both run requestFlow, which follows forwardUrl hops one request at a time until
 * questions arrive, a web page is needed, the chain ends or the depth cap is passed. Both flows
 * drive the single flowLoading flag, so two flows running at once share it.
 */
package com.vellatia.exam.model;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.ExamBean;
import com.vellatia.exam.bean.ExamResultBean;
import com.vellatia.exam.bean.ExamRoomBean;
import com.vellatia.exam.bean.ExamSettingBean;
import com.vellatia.exam.bean.ExerciseListBean;
import com.vellatia.exam.bean.FavorIndexBean;
import com.vellatia.exam.bean.OpenBasicsBean;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.bean.QuestionItemBean;
import com.vellatia.exam.util.OfflineDataManager;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;
import java.util.function.Consumer;

/**
 * 考试页面模型
 */
public class ExamModel extends BaseViewModel {
    public ExamModel(@NonNull Application application) {
        super(application);
    }

    //考场列表
    public MutableLiveData<PageBean<OpenBasicsBean>> examRoomList = new MutableLiveData<>();
    //模拟考场列表
    public MutableLiveData<PageBean<ExamRoomBean>> simulateExamRoomList = new MutableLiveData<>();
    //交卷结果
    public MutableLiveData<BaseResponse<ExamResultBean>> examPaperScoreResult = new MutableLiveData<>();
    //开始考试（流程结果 + 题目数据）
    public MutableLiveData<BaseResponse<ExamBean>> examQuestionsResult = new MutableLiveData<>();
    /**
     * Written by examPaper, which posts null on any failure, and by the start-exam flow, which
     * posts only beans here and sends its failures to examQuestionsResult instead.
     */
    public MutableLiveData<ExamBean> examResult = new MutableLiveData<>();
    //继续考试（redosup）
    public MutableLiveData<BaseResponse<ExamBean>> redoFlowResult = new MutableLiveData<>();
    /**
     * The resume flow writes here and to redoFlowWebUrl; the start flow passes null in place of a
     * web-URL LiveData, so only the resume flow can stop on a web page.
     */
    public MutableLiveData<ExamBean>              redoFlowData   = new MutableLiveData<>();
    /** 流程需要跳转 Web 页面时的 URL */
    public MutableLiveData<String>                redoFlowWebUrl = new MutableLiveData<>();
    /** 递归流程加载中状态（true=正在请求，false=已结束）*/
    public MutableLiveData<Boolean>               flowLoading    = new MutableLiveData<>();
    /** 最大递归层数，超过则停止（防死循环）*/
    private static final int MAX_FLOW_DEPTH = 5;
    //错题本（题库明细）
    public MutableLiveData<PageBean<QuestionItemBean>> questionItemList = new MutableLiveData<>();
    //收藏夹列表
    public MutableLiveData<FavorIndexBean> favorIndexData = new MutableLiveData<>();
    //操作成功通知（删除收藏等）
    public MutableLiveData<Boolean> favorResult = new MutableLiveData<>();
    //知识点列表
    public MutableLiveData<ExerciseListBean> knowsData = new MutableLiveData<>();

    /**
     * The page goes into the cache key, so each page has its own key; page 2 gives
     * "exam-api-index?page=2".
     */
    public void examRoomList(Context context, int page) {
        String cacheKey = "exam-api-index?page=" + page;
        RetrofitManage.getInstance().getRequest(Api.class)
                .examRoomList(cacheKey, page)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, examRoomList));
    }

    /**
     * catId reaches the request only inside the cache key; catId "7" and page 1 give
     * "exam-api-exampaper?id=7&page=1".
     */
    public void simulateExamRoomList(Context context, String catId, int page) {
        String cacheKey = "exam-api-exampaper?id=" + catId + "&page=" + page;
        RetrofitManage.getInstance().getRequest(Api.class)
                .examRoom(cacheKey, page)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, simulateExamRoomList));
    }

    /**
     * 获取试卷（papersup 接口，请求前清理旧缓存）
     * <p>
     * 成功时提取 esid 写入 ExamBean 并推送至 examResult，失败时推送 null。
     *
     * @param context       上下文
     * @param roomId        考试 ID
     */
    public void examPaper(Context context, String roomId) {
        LogUtil.d("ExamModel", "Calling examPaper with examId: " + roomId + ", cacheKey: exam-api-exampaper-papersup");
        // 先清理可能存在的旧缓存
        SharedUtil.remove("exam-api-exampaper-papersup");
        
        // The key removed just above is the same one passed here as the cache key, so each call
        // starts with that entry cleared.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examPaper("exam-api-exampaper-papersup", roomId)
                .compose(observableToMain())
                .subscribe(createResponse(context, null, true,
                        // 成功：提取 esid/examSessionId 注入 Bean，再向 LiveData 回传 ExamBean
                        response -> {
                            // A null response, a failed status and missing data all end the same
                            // way, with null posted to examResult.
                            if (response == null || !response.isSuccess() || response.getData() == null) {
                                examResult.postValue(null);
                                return;
                            }
                            ExamBean examBean = response.getData();
                            String esid = examBean.getEsid();
                            // An empty esid is treated like a missing one; with esid "" and
                            // examSessionId "42" the bean ends up with esid "42".
                            if (esid == null || esid.isEmpty()) {
                                esid = examBean.getExamSessionId();
                            }
                            if (esid != null && !esid.isEmpty()) {
                                LogUtil.d("ExamModel", "从 papersup 接口返回数据中提取到 esid: " + esid);
                                examBean.setEsid(esid);
                            } else {
                                LogUtil.w("ExamModel", "papersup 接口返回数据中未找到 esid");
                            }
                            // 保存模拟考试题目数据到本地缓存
                            if (context != null && roomId != null && !roomId.isEmpty()) {
                                // The cache write needs both a context and a non-empty roomId, is
                                // keyed by roomId, and happens after the esid was filled in, so
                                // the cached bean carries the resolved esid.
                                com.vellatia.exam.util.OfflineDataManager.saveExamBeanCache(context, roomId, examBean);
                                LogUtil.d("ExamModel", "已保存模拟考试题目数据到本地缓存: examId=" + roomId);
                            }
                            examResult.postValue(examBean);
                        },
                        // 失败：向 LiveData 回传 null
                        error -> {
                            LogUtil.e("ExamModel", "examPaper 请求失败: " + error.getMessage());
                            // A network error ends like a bad response, with null on examResult,
                            // so observers see one failure signal for both.
                            examResult.postValue(null);
                        }
                ));
    }

    /**
     * [开始考试] selectquestionsup 流程
     * @param context 上下文
     * @param roomId  考试 ID
     */
    public void examPaperQuestions(Context context, String roomId) {
        // context is not used. The URL has no host part, and because this flow passes no web-URL
        // LiveData, every forwardUrl it meets is requested as the next hop.
        String url = "index.php?exam-api-exampaper-selectquestionsup&examid=" + roomId;
        // Set true before the flow starts; every branch that ends the flow sets it false again,
        // while a branch that recurses leaves it true.
        flowLoading.postValue(true);
        // 使用递归流程处理（与继续考试逻辑统一）
        requestFlow(url, 0, examQuestionsResult, examResult, null);
    }

    /**
     * [继续考试] redosup 流程
     * @param esid 考试记录 ID
     */
    public void redoExamPaper(Context context, String esid) {
        // This first URL contains "exam-app-" yet is requested directly; only forwardUrl values
        // from responses are checked for web pages.
        String url = "index.php?exam-app-history-redosup&esid=" + esid;
        flowLoading.postValue(true);
        requestFlow(url, 0, redoFlowResult, redoFlowData, redoFlowWebUrl);
    }

    /**
     * 递归请求考试流程入口（开始考试）
     * @param url 下一步请求 URL
     */
    public void requestExamFlow(String url) {
        // Starts again at depth 0, so the hop limit counts from the URL given here.
        flowLoading.postValue(true);
        requestFlow(url, 0, examQuestionsResult, examResult, null);
    }

    /**
     * 递归请求考试流程入口（继续考试）
     * @param url 下一步请求 URL
     */
    public void requestRedoFlow(String url) {
        // Starts again at depth 0, so the hop limit counts from the URL given here.
        flowLoading.postValue(true);
        requestFlow(url, 0, redoFlowResult, redoFlowData, redoFlowWebUrl);
    }

    /**
     * 递归请求考试流程接口，直到获取到有 questions 的数据或 forwardUrl 为空。
     *
     * @param url          请求地址
     * @param depth        当前递归层数（用于防死循环）
     * @param resultLive   BaseResponse 结果 LiveData
     * @param dataLive     ExamBean 数据 LiveData（有题目数据时最终推送至此）
     * @param webUrlLive   需要走 Web 页面时通过此 LiveData 通知（null = 不做 Web 跳转）
     */
    private void requestFlow(String url, int depth,
                             @NonNull MutableLiveData<BaseResponse<ExamBean>> resultLive,
                             @NonNull MutableLiveData<ExamBean> dataLive,
                             @Nullable MutableLiveData<String> webUrlLive) {
        // 空 url 直接结束
        if (TextUtils.isEmpty(url)) {
            // Recursion only happens with a non-empty forwardUrl, so this branch is reached only
            // when a caller passes an empty URL.
            flowLoading.postValue(false);
            resultLive.postValue(null);
            return;
        }
        // 防死循环保护
        if (depth > MAX_FLOW_DEPTH) {
            // Depth starts at 0 and the check is "> 5", so requests run at depths 0 to 5 (six in
            // all); a sixth forward hop arrives with depth 6 and stops here with null.
            LogUtil.e("ExamModel", "考试链路请求层数过深，已中止: " + url);
            flowLoading.postValue(false);
            resultLive.postValue(null);
            return;
        }
        LogUtil.d("ExamModel", "requestFlow depth=" + depth + ", url=" + url);
        // Each hop is a separate async request and the next hop is started from the response
        // callback, so the call stack does not grow; the error handler is given this hop's URL,
        // not the first one.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examFlow(url)
                .compose(observableToMain())
                .subscribe(response -> handleFlowResponse(response, depth,
                                resultLive, dataLive, webUrlLive),
                        e -> handleFlowError(e, resultLive, webUrlLive, url));
    }

    /**
     * 流程响应处理
     */
    private void handleFlowResponse(BaseResponse<ExamBean> response, int depth,
                                  @NonNull MutableLiveData<BaseResponse<ExamBean>> resultLive,
                                  @NonNull MutableLiveData<ExamBean> dataLive,
                                  @Nullable MutableLiveData<String> webUrlLive) {
        // A null response ends the flow with null on resultLive.
        if (response == null) {
            flowLoading.postValue(false);
            resultLive.postValue(null);
            return;
        }

        LogUtil.d("ExamModel", "requestFlow response statusCode=" + response.getStatusCode() + ", message=" + response.getMessage());

        // 300：直接交给调用方处理
        if (response.getStatusCode() == BaseResponse.STATUS_300) {
            // Checked before isSuccess, so a 300 response reaches the caller whole, whatever
            // isSuccess reports for it, and its forwardUrl is not followed.
            flowLoading.postValue(false);
            resultLive.postValue(response);
            return;
        }

        //  处理成功响应：检查是否有题目数据
        if (response.isSuccess()) {
            // The data may be null even on success; the log line and hasExamData both allow for
            // that.
            ExamBean examBean = response.getData();
            LogUtil.d("ExamModel", "requestFlow success: questionCount=" + 
                     (examBean != null && examBean.getQuestions() != null ? examBean.getQuestions().size() : 0) +
                     ", forwardUrl=" + response.getForwardUrl());
            
            // 检查是否有题目数据
            if (hasExamData(examBean)) {
                // 有题目数据，流程结束，推送到 dataLive
                flowLoading.postValue(false);
                // Questions end the flow even when the response also carries a forwardUrl.
                dataLive.postValue(examBean);
                return;
            }

            // 无题目数据：按 forwardUrl 决定跳转 Web 页面或继续递归
            String forwardUrl = response.getForwardUrl();
            // With a forwardUrl containing "exam-app-", the resume flow posts it to redoFlowWebUrl
            // and stops, while the start flow, having no web-URL LiveData, requests that same URL
            // as the next hop at depth + 1.
            if (!TextUtils.isEmpty(forwardUrl)) {
                if (webUrlLive != null && isWebPageUrl(forwardUrl)) {
                    // 需要走 Web 页面，交由调用方决定跳转
                    flowLoading.postValue(false);
                    webUrlLive.postValue(forwardUrl);
                    return;
                }
                // 否则继续递归
                requestFlow(forwardUrl, depth + 1, resultLive, dataLive, webUrlLive);
                // The return stops the finishing code below from running for this response; the
                // next hop owns the outcome.
                return;
            }

            // forwardUrl 为空 → 流程结束
            flowLoading.postValue(false);
            // A bean without questions still goes to dataLive, so its observers can get a bean
            // whose question list is null or empty; only a null bean falls back to resultLive.
            if (examBean != null) {
                dataLive.postValue(examBean);
            } else {
                resultLive.postValue(response);
            }
            return;
        }

        //  失败：推送完整 response 至 resultLive
        flowLoading.postValue(false);
        // Any other non-success response goes to the caller whole, with its status code and
        // message.
        resultLive.postValue(response);
    }

    /**
     * 流程错误处理
     */
    private void handleFlowError(Throwable throwable,
                                @NonNull MutableLiveData<BaseResponse<ExamBean>> resultLive,
                                @Nullable MutableLiveData<String> webUrlLive,
                                String url) {
        // flowLoading is cleared first, so every branch below leaves it false, including the
        // web-page one.
        LogUtil.e("ExamModel", "requestFlow error: " + throwable.getClass().getSimpleName() + " - " + throwable.getMessage());
        flowLoading.postValue(false);
        
        // 从 SP 读取后端携带的提示消息
        String alertMsg = SharedUtil.getString("select_question_alert_msg", "");
        // Both keys are removed as soon as a message is found, so a later failure cannot reuse
        // them; the URL key is removed even when it goes unused.
        if (alertMsg != null && !alertMsg.isEmpty()) {
            // 立即清理 SP 中的错误信息，避免下次误读
            SharedUtil.remove("select_question_alert_msg");
            
            String alertUrl = SharedUtil.getString("select_question_alert_url", "");
            SharedUtil.remove("select_question_alert_url");
            
            // 如果是继续考试流程(redosup) 且后端提供了 URL,则跳转到 Web 页面
            if (isHistoryRedoUrl(url) && webUrlLive != null && !TextUtils.isEmpty(alertUrl)) {
                webUrlLive.postValue(alertUrl);
                return;
            }
            
            // 构造 BaseResponse 携带错误消息,统一交给调用方处理
            BaseResponse<ExamBean> errorResponse = new BaseResponse<>();
            // Observers tell this built response apart by this status code, with the stored alert
            // text as its message.
            errorResponse.setStatusCode(-998);
            errorResponse.setMessage(alertMsg);
            resultLive.postValue(errorResponse);
        } else {
            // With no stored message the caller only gets null, the same as for other failed ends
            // of the flow.
            resultLive.postValue(null);
        }
    }

    /**
     * 是否为继续考试（redosup）URL
     */
    private boolean isHistoryRedoUrl(String url) {
        // Matches both the app and the api form of the redosup path, so either can take the web
        // branch on error.
        return url != null && (url.contains("exam-app-history-redosup") || url.contains("exam-api-history-redosup"));
    }

    /**
     * 判断 ExamBean 是否含有可用的考试题目数据
     *
     * @param examBean 响应数据
     * @return true 表示有可用题目
     */
    private boolean hasExamData(ExamBean examBean) {
        // A list that is present but empty counts as no data, so the flow keeps following
        // forwardUrl.
        if (examBean == null) return false;
        return examBean.getQuestions() != null && !examBean.getQuestions().isEmpty();
    }

    /**
     * 判断 URL 是否指向 Web 页面（含 exam-app-）。
     *
     * @param url 请求URL
     * @return true 表示 Web 页面；false 表示应走 JSON API
     */
    private static boolean isWebPageUrl(String url) {
        // Any URL containing "exam-app-" counts, including the redosup history URL.
        return url != null && (url.contains("exam-app-"));
    }

    /**
     * 从 examBean 中提取考试ID
     * 
     * @param examBean 考试数据
     * @return 考试ID，无法提取时返回 null
     */
    public static String extractExamId(ExamBean examBean) {
        // A missing bean or exam setting gives null before any ID lookup.
        if (examBean == null || examBean.getExamSetting() == null) {
            return null;
        }
        
        ExamSettingBean examSetting = examBean.getExamSetting();
        
        // 优先从 ExamsSettingBean 取 examid
        if (examSetting.getExamsSetting() != null &&
            !TextUtils.isEmpty(examSetting.getExamsSetting().getExamid())) {
            // The nested setting's examid wins when it is non-empty; with a nested "" and an outer
            // "9" the result is "9".
            return examSetting.getExamsSetting().getExamid();
        }
        // 其次从 ExamSettingBean 取 examid
        if (!TextUtils.isEmpty(examSetting.getExamid())) {
            return examSetting.getExamid();
        }
        
        return null;
    }

    /**
     * 交卷并获取成绩
     *
     * @param examId      试卷/会话 ID
     * @param answerCards 答题卡
     */
    @SuppressLint("CheckResult")
    public void examPaperScore(Context context, String examId, Map<String, String> answerCards) {
        // The response goes to examPaperScoreResult through the two-argument createResponse
        // helper.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examPaperScore(examId, answerCards)
                .compose(observableToMain())
                .subscribe(createResponse(context,
                        response -> examPaperScoreResult.postValue(response)));
    }

    /**
     * 关闭未提交的考试
     * <p>
     * 先调用 papersup 接口获取当前进行中的考试会话 esid，再调用 delsup 接口关闭该会话。
     *
     * @param context  上下文
     * @param roomId   考试 ID
     * @param callback 完成回调，参数为 delsup 是否成功
     */
    public void closePendingExamAndRestart(Context context, String roomId, final Consumer<Boolean> callback) {
        // Same papersup request and cache key as examPaper, but nothing is cleared first and
        // nothing is cached; the response is used only to find the running session's esid.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examPaper("exam-api-exampaper-papersup", roomId)
                .compose(observableToMain())
                .subscribe(new Observer<BaseResponse<ExamBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Added to the model's disposables with its other subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<ExamBean> data) {
                        if (data != null && data.isSuccess() && data.getData() != null) {
                            ExamBean examBean = data.getData();
                            // Falls back to examSessionId only when getEsid returns null; an empty
                            // esid is kept and leads to the false branch below.
                            String esid = examBean.getEsid() != null ? examBean.getEsid() : examBean.getExamSessionId();
                            if (esid != null && !esid.isEmpty()) {
                                LogUtil.d("ExamModel", "清空未交卷考试(delsup) esid=" + esid);
                                // The delsup request starts inside onNext, so it runs only after
                                // papersup returned a usable esid.
                                RetrofitManage.getInstance().getRequest(Api.class)
                                        .examHistoryDelSup(esid)
                                        .compose(observableToMain())
                                        .subscribe(response -> {
                                            boolean ok = response != null && response.isSuccess();
                                            LogUtil.d("ExamModel", "清空未交卷考试结果 ok=" + ok);
                                            // The callback gets true only when delsup reports
                                            // success; every other path passes false, and a null
                                            // callback is skipped on each path.
                                            if (callback != null) callback.accept(ok);
                                        }, e -> {
                                            LogUtil.e("ExamModel", "清空未交卷考试失败: " + e.getMessage());
                                            if (callback != null) callback.accept(false);
                                        });
                            } else {
                                LogUtil.w("ExamModel", "关闭未提交考试：未获取到进行中会话 esid");
                                if (callback != null) callback.accept(false);
                            }
                        } else {
                            if (callback != null) callback.accept(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.e("ExamModel", "closePendingExamAndRestart 拉取会话失败: " + throwable.getMessage());
                        if (callback != null) callback.accept(false);
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    /**
     * 保存用户答案，结果忽略
     */
    @SuppressLint("CheckResult")
    public void saveUserAnswer(Map<String, String> params) {
        // Both handlers are empty, so success and failure are both dropped; the lint suppression
        // covers the Disposable that subscribe returns and that is not kept.
        RetrofitManage.getInstance().getRequest(Api.class)
                .saveUserAnswer(params)
                .compose(observableToMain())
                .subscribe(response -> {}, e -> {});
    }

    /**
     * 错题本 - 加载错题列表
     */
    @SuppressLint("CheckResult")
    public void examError(Context context, int page, String filterValue) {
        // Results go to questionItemList; examErrorPage loads the same pages but hands them to
        // callbacks instead.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examError(page, filterValue)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, questionItemList));
    }

    /**
     * 错题本加载更多专用请求 - 不触发加载提示框
     */
    public void examErrorPage(Context context, int page, String filterValue,
                              Consumer<PageBean<QuestionItemBean>> success,
                              Consumer<Throwable> error) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .examError(page, filterValue)
                .compose(observableToMain())
                .subscribe(createResponse(context, null, false,
                        response -> {
                            // A failed response gives null to success, so that callback must
                            // handle null; errors go to the error consumer passed to
                            // createResponse.
                            PageBean<QuestionItemBean> pageBean =
                                    response != null && response.isSuccess() ? response.getData() : null;
                            if (success != null) success.accept(pageBean);
                        }, error));
    }

    /**
     * 我的收藏 - 加载收藏夹列表
     */
    @SuppressLint("CheckResult")
    public void favorList(Context context, int page, String comment, String subsubject) {
        // Arguments go to the Api call in the order page, subsubject, comment, which differs from
        // this method's parameter order.
        RetrofitManage.getInstance().getRequest(Api.class)
                .favorList(page, subsubject, comment)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, favorIndexData));
    }

    /**
     * 我的收藏 - 删除收藏
     */
    @SuppressLint("CheckResult")
    public void removeFavor(Context context, String queid) {
        // The outcome reaches favorResult through getResponseToast.
        RetrofitManage.getInstance().getRequest(Api.class)
                .removeFavor(queid)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, favorResult));
    }

    /**
     * 知识点练习 - 加载知识点列表
     */
    @SuppressLint("CheckResult")
    public void examBasicKnows(Context context) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .examBasicKnows()
                .compose(observableToMain())
                .subscribe(getResponse(context, false, knowsData));
    }

    /**
     * 模拟考试：上传本地离线考试答案
     *
     * @param context       上下文
     * @param roomId        考试 ID（用于获取离线答案）
     * @param originalEsid  考试会话 esid
     */
    @SuppressLint("CheckResult")
    public void uploadOfflineExamAnswers(Context context, String roomId, String originalEsid) {
        // 检查是否有本地保存的考试答案
        Map<String, String> examAnswers = com.vellatia.exam.util.OfflineDataManager
                .getExamAnswers(context, roomId);
        
        // With no stored answers this returns before the esid is checked.
        if (examAnswers == null || examAnswers.isEmpty()) {
            LogUtil.d("ExamModel", "没有离线考试答案需要上传");
            return;
        }
        
        // 检查 esid 是否有效
        if (originalEsid == null || originalEsid.isEmpty()) {
            // A missing esid returns with the stored answers left in place.
            LogUtil.e("ExamModel", "esid为空，无法上传离线答案");
            return;
        }
        
        LogUtil.d("ExamModel", "开始上传离线考试答案，考试ID: " + roomId + ", esid: " + originalEsid);
        
        // 调用考试交卷接口
        RetrofitManage.getInstance().getRequest(Api.class)
                .examPaperScore(originalEsid, examAnswers)
                .compose(observableToMain())
                .subscribe(new Observer<BaseResponse<ExamResultBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }
                    
                    @Override
                    public void onNext(@NonNull BaseResponse<ExamResultBean> data) {
                        // Only a successful response clears the stored answers; on failure or
                        // error they stay for another try.
                        if (data == null || !data.isSuccess()) {
                            LogUtil.e("ExamModel", "离线考试答案上传失败");
                            return;
                        }
                        LogUtil.d("ExamModel", "离线考试答案上传成功");
                        // 清除本地保存的考试答案
                        com.vellatia.exam.util.OfflineDataManager.clearExamAnswers(context, roomId);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("ExamModel", "离线考试答案上传失败: " + e.getMessage());
                    }
                    
                    @Override
                    public void onComplete() {
                    }
                });
    }

}
