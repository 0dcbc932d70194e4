/*
 * Sends the network calls behind a question screen: loading the questions for a knowsid,
 * favoriting, marking, feedback, analysis records, saving progress, click reports and error-redo
 * answers. Each call builds a request from RetrofitManage and Api and passes it through
 * observableToMain. Results go either to a BaseViewModel helper that feeds one of the public
 * LiveData fields, or to an inline Observer that only logs or calls back. The offline pair reads
 * records that OfflineDataManager saved for a knowsId, sends them again, and clears them only when
 * every upload finishes without failure.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.AnalysisBean;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.QuestionBean;
import com.vellatia.exam.util.OfflineDataManager;
import com.vellatia.exam.util.Util;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class QuestionModel extends BaseViewModel {

    private static final String TAG = "ChapterExerciseLog";
    /**
     * Set by parseResponse on a non-null response, and set to null when the response is null or
     * the request errors, so observers must handle null.
     */
    public MutableLiveData<QuestionBean> questionDetail = new MutableLiveData<>();
    /**
     * Shared by addFavor and removeFavor, so a value alone does not tell which of the two calls
     * produced it.
     */
    public MutableLiveData<Boolean> favorResult = new MutableLiveData<>();
    /**
     * Target of both analysisRecord and analysisRecordByEsid, so results from either lookup arrive
     * in this one field.
     */
    public MutableLiveData<AnalysisBean> analysisRecordData = new MutableLiveData<>();
    /**
     * Receives signQuestion's result through getResponseToast.
     */
    public MutableLiveData<Boolean> signResult = new MutableLiveData<>();

    public QuestionModel(@NonNull Application application) {
        super(application);
    }

    public void questionsDetail(Context context, String knowsid) {
        // Captured before the request so each callback can log the total elapsed time, network
        // round trip included.
        long requestStartMs = System.currentTimeMillis();
        // cacheKey is passed to the Api method together with knowsid; requestUrl below is built
        // only for the log line and is not what the request uses.
        String cacheKey = "exam-api-lesson-questions?knowsid=" + knowsid;
        String baseUrl = Util.getBaseUrl();
        String requestUrl = baseUrl + "index.php?exam-api-lesson-questions&knowsid=" + knowsid;
        String tokenValue = SharedUtil.getString("app_token");
        // Only whether a token exists is logged, never its value.
        boolean hasToken = !TextUtils.isEmpty(tokenValue);
        Log.d(TAG, "questionsDetail request start: knowsId=" + knowsid
                + ", cacheKey=" + cacheKey
                + ", url=" + requestUrl
                + ", hasToken=" + hasToken);
        // An empty knowsid is only logged; the request is still sent.
        if (TextUtils.isEmpty(knowsid)) {
            Log.e(TAG, "questionsDetail request warning: knowsId is empty.");
        }
        RetrofitManage.getInstance().getRequest(Api.class).questionsDetail(cacheKey, knowsid)
                .compose(observableToMain())
                .subscribe(createResponse(context, null, false, response -> {
                    long durationMs = System.currentTimeMillis() - requestStartMs;
                    // A null response still posts null, so the screen's observer is notified
                    // instead of being left waiting.
                    if (response == null) {
                        Log.e(TAG, "questionsDetail response null: knowsId=" + knowsid
                                + ", durationMs=" + durationMs);
                        questionDetail.postValue(null);
                        return;
                    }
                    QuestionBean data = response.getData();
                    Log.d(TAG, "questionsDetail response: knowsId=" + knowsid
                            + ", durationMs=" + durationMs
                            + ", statusCode=" + response.getStatusCode()
                            + ", message=" + response.getMessage()
                            + ", success=" + response.isSuccess()
                            + ", dataNull=" + (data == null));
                    if (data != null) {
                        Log.d(TAG, "questionsDetail data: responseKnowsId=" + data.getKnowsId()
                                + ", allNumber=" + data.getAllNumber()
                                + ", number=" + data.getNumber()
                                + ", questId=" + data.getQuestId()
                                + ", questionsSize=" + (data.getQuestions() == null ? "null" : data.getQuestions().size())
                                + ", lastDoneQuestionid=" + data.getLastDoneQuestionid());
                    }
                    // The logging above does not change the outcome: parseResponse alone decides
                    // what questionDetail receives, whatever success or data flags were logged.
                    parseResponse(response, questionDetail);
                }, throwable -> {
                    long durationMs = System.currentTimeMillis() - requestStartMs;
                    Log.e(TAG, "questionsDetail error: knowsId=" + knowsid
                            + ", durationMs=" + durationMs
                            + ", errorType=" + throwable.getClass().getSimpleName()
                            + ", message=" + throwable.getMessage());
                    // Wrapped exceptions can carry the underlying network error as their cause, so
                    // the cause is logged separately.
                    if (throwable.getCause() != null) {
                        Log.e(TAG, "questionsDetail error cause: " + throwable.getCause().getClass().getSimpleName()
                                + ", message=" + throwable.getCause().getMessage());
                    }
                    Log.e(TAG, "questionsDetail error stacktrace", throwable);
                    // The error path posts null, like the null-response path, so observers handle
                    // both failures the same way.
                    questionDetail.postValue(null);
                }));
    }

    public void addFavor(Context context, String questionid) {
        RetrofitManage.getInstance().getRequest(Api.class).addFavor(questionid)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, favorResult));
    }

    /**
     * Passes null for the LiveData, so nothing in this class receives the result.
     */
    public void feedback(Context context, String questionid, String inputAnswer) {
        RetrofitManage.getInstance().getRequest(Api.class).feedback(questionid, inputAnswer)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, null));
    }

    /**
     * Looks up by numeric id; analysisRecordByEsid is the string-keyed counterpart and writes to
     * the same field.
     */
    public void analysisRecord(Context context, int id) {
        RetrofitManage.getInstance().getRequest(Api.class).analysisRecord(id)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, analysisRecordData));
    }

    /**
     * 通过 esid 获取解析记录
     */
    public void analysisRecordByEsid(Context context, String esid) {
        RetrofitManage.getInstance().getRequest(Api.class).analysisRecordByEsid(esid)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, analysisRecordData));
    }

    public void removeFavor(Context context, String questionid) {
        RetrofitManage.getInstance().getRequest(Api.class).removeFavor(questionid)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, favorResult));
    }

    /**
     * Sent with no Context and no LiveData, so the caller gets no result back.
     */
    public void addError(String questionid) {
        RetrofitManage.getInstance().getRequest(Api.class).addError(questionid)
                .compose(observableToMain())
                .subscribe(getResponseToast(null, false, null));
    }

    public void signQuestion(Context context, String questionid) {
        String baseUrl = Util.getBaseUrl();
        // Built only for logging; the request passes only questionid to the Api method, and the
        // token shows as *** in the log when present.
        String requestUrl = baseUrl + "index.php?exam-api-index-ajax-signsup&questionid=" + questionid;
        String token = SharedUtil.getString("app_token");
        Log.d("QuestionModel", "========== 标记接口请求 URL ==========");
        Log.d("QuestionModel", "Base URL: " + baseUrl);
        Log.d("QuestionModel", "完整请求 URL: " + requestUrl);
        Log.d("QuestionModel", "questionId: " + questionid);
        Log.d("QuestionModel", "APP_TOKEN: " + (token == null || token.isEmpty() ? "null 或空" : "***"));
        Log.d("QuestionModel", "=====================================");
        RetrofitManage.getInstance().getRequest(Api.class).signQuestion(questionid)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, signResult));
    }

    /**
     * Sends number, questid and knowsid exactly as given and posts no result;
     * uploadOfflineLastQuestion reuses this call.
     */
    public void saveNumber(Context context, String number, String questid, String knowsid) {
        RetrofitManage.getInstance().getRequest(Api.class).saveNumber(number, questid, knowsid)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, null));
    }

    /**
     * 打点上报接口 - 题目点击
     */
    public void questions(String number, String questid, String knowsid) {
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "questions click-report request start: number=" + number
                + ", questid=" + questid + ", knowsid=" + knowsid);
        // Report only: the inline Observer logs the outcome, posts nothing to any LiveData and
        // ignores the Disposable.
        RetrofitManage.getInstance().getRequest(Api.class).questions(number, questid, knowsid)
                .compose(observableToMain())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        long durationMs = System.currentTimeMillis() - startTime;
                        Log.d(TAG, "questions click-report response: durationMs=" + durationMs
                                + ", statusCode=" + response.getStatusCode()
                                + ", message=" + response.getMessage()
                                + ", success=" + response.isSuccess());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        long durationMs = System.currentTimeMillis() - startTime;
                        Log.e(TAG, "questions click-report error: durationMs=" + durationMs
                                + ", errorType=" + e.getClass().getSimpleName()
                                + ", message=" + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 上传离线错题记录
     */
    public void uploadOfflineErrorLogs(Context context, String knowsId) {
        // A null or empty list returns here, without touching the stored data or the offline mode.
        List<OfflineDataManager.ErrorLog> errorLogs = OfflineDataManager.getErrorLogs(context, knowsId);
        if (errorLogs == null || errorLogs.isEmpty()) {
            com.lanlatra.base.util.LogUtil.d("QuestionModel", "没有离线错题记录需要上传");
            return;
        }

        com.lanlatra.base.util.LogUtil.d("QuestionModel", "开始上传离线错题记录，共 " + errorLogs.size() + " 条");
        
        // remaining counts uploads not yet finished, and failed is shared by all of them. Each
        // subscription ends in exactly one of onError or onComplete, and both call
        // onOfflineErrorLogDone. Example: with 3 logs the counter goes 3, 2, 1, 0, and only the
        // call that reaches 0 acts.
        AtomicInteger remaining = new AtomicInteger(errorLogs.size());
        AtomicBoolean failed = new AtomicBoolean(false);
        // 逐条上传
        for (OfflineDataManager.ErrorLog log : errorLogs) {
            RetrofitManage.getInstance().getRequest(Api.class)
                    .submitAnswer(log.getQuestionId(), log.getAnswer())
                    .compose(observableToMain())
                    .subscribe(new io.reactivex.rxjava3.core.Observer<BaseResponse>() {
                        @Override
                        public void onSubscribe(@NonNull io.reactivex.rxjava3.disposables.Disposable d) {}

                        @Override
                        public void onNext(@NonNull BaseResponse response) {
                            // A response that is not successful marks the batch as failed, but its
                            // stream still completes, so onComplete does the decrement.
                            if (response.isSuccess()) {
                                com.lanlatra.base.util.LogUtil.d("QuestionModel", "上传错题记录成功: " + log.getQuestionId());
                            } else {
                                failed.set(true);
                                com.lanlatra.base.util.LogUtil.e("QuestionModel", "上传错题记录失败: " + log.getQuestionId() + ", " + response.getMessage());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            failed.set(true);
                            com.lanlatra.base.util.LogUtil.e("QuestionModel", "上传错题记录失败: " + log.getQuestionId() + ", " + e.getMessage());
                            onOfflineErrorLogDone(context, knowsId, remaining, failed);
                        }

                        @Override
                        public void onComplete() {
                            onOfflineErrorLogDone(context, knowsId, remaining, failed);
                        }
                    });
        }
    }

    private void onOfflineErrorLogDone(Context context, String knowsId, AtomicInteger remaining, AtomicBoolean failed) {
        // Only the call that brings the counter to zero continues, so the cleanup runs once, after
        // the last upload.
        if (remaining.decrementAndGet() > 0) {
            return;
        }
        // A single failure keeps every stored log and leaves offline mode on, so a later call
        // sends the whole list again, including logs that already succeeded.
        if (failed.get()) {
            com.lanlatra.base.util.LogUtil.e("QuestionModel", "部分离线错题记录上传失败，保留本地数据");
            return;
        }
        // 清除本地离线数据并退出离线模式
        OfflineDataManager.clearErrorLogs(context, knowsId);
        // Offline mode for this knowsId is turned off only after every upload has succeeded.
        OfflineDataManager.setOfflineMode(context, knowsId, false);
        com.lanlatra.base.util.LogUtil.d("QuestionModel", "离线错题记录上传完成，已清除本地数据");
    }

    /**
     * 上传离线最后一题记录
     */
    public void uploadOfflineLastQuestion(Context context, String knowsId) {
        // Both values are read before the check. Only an empty questId stops the upload; number is
        // passed on even if it is null.
        String questId = OfflineDataManager.getLastQuestionId(context, knowsId);
        String number = OfflineDataManager.getLastQuestionNumber(context, knowsId);
        
        if (questId == null || questId.isEmpty()) {
            return;
        }

        com.lanlatra.base.util.LogUtil.d("QuestionModel", "上传离线最后一题记录: " + number);
        // Goes through saveNumber, so the result is handled like a live progress save, and the
        // stored record is not cleared here.
        saveNumber(context, number, questId, knowsId);
    }

    /**
     * 错题重做 - 上报答案
     * @param questionId 题目ID
     * @param answer 答案
     * @param successCallback 结果回调
     */
    public void uploadErrorRedoAnswer(String questionId, String answer, Consumer<Boolean> successCallback) {
        String baseUrl = Util.getBaseUrl();
        // Built only for the log; the Api call takes questionId and answer directly.
        String requestUrl = baseUrl + "index.php?exam-api-lesson-ajax-errorquestionuplog&questionid=" + questionId + "&answer=" + answer;
        LogUtil.e("ErrorRedoTrace", "QuestionModel uploadErrorRedoAnswer request start: questionId=" + questionId
                + ", answer=" + answer
                + ", url=" + requestUrl);
        RetrofitManage.getInstance().getRequest(Api.class).uploadErrorRedoAnswer(questionId, answer)
                .compose(observableToMain())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onNext(@NonNull BaseResponse response) {
                        // A null or unsuccessful response is reported as false.
                        boolean success = response != null && response.isSuccess();
                        LogUtil.e("ErrorRedoTrace", "QuestionModel 错题重做答题上报完成: questionId=" + questionId
                                + ", answer=" + answer
                                + ", success=" + success
                                + ", statusCode=" + (response == null ? "null" : response.getStatusCode())
                                + ", message=" + (response == null ? "null" : response.getMessage()));
                        // The callback is optional. When given, it gets one value: success from
                        // onNext or false from onError. It is not called if the stream completes
                        // without an item.
                        if (successCallback != null) {
                            successCallback.accept(success);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.e("ErrorRedoTrace", "QuestionModel 错题重做答题上报失败: questionId=" + questionId
                                + ", answer=" + answer
                                + ", error=" + e.getMessage());
                        if (successCallback != null) {
                            successCallback.accept(false);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}
