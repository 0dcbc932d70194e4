/*
 * Fetches a chapter's exercise list and a knowledge point's accuracy, and checks and runs the
 * clearing of lesson records. Results reach the UI through three LiveData fields or through
 * caller-supplied callbacks. Each public method builds a request from the shared Api interface,
 * applies observableToMain and subscribes with a createResponse observer. That observer's success
 * and error lambdas log timing and outcome under one tag. cleanLessonEnabled and cleanLessonResult
 * get a value on every success and error path, while exerciseList gets null on a null response or
 * an error and is otherwise left to parseResponse.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lanlatra.network.RetrofitManage;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.CleanLessonStatusBean;
import com.vellatia.exam.bean.ExerciseListBean;
import com.vellatia.exam.bean.TitleBean;
import com.vellatia.exam.util.Util;

import java.util.List;
import java.util.function.Consumer;

public class ExercisesModel extends BaseViewModel {
    private static final String TAG = "ChapterExerciseLog";

    public ExercisesModel(Application application) {
        super(application);
    }

    /**
     * Posted null directly when the response is null or the request fails; any other response goes
     * through parseResponse.
     */
    public MutableLiveData<ExerciseListBean> exerciseList = new MutableLiveData<>();
    /**
     * True only when the status call succeeds and its data allows cleaning; false on every other
     * outcome, including transport errors.
     */
    public MutableLiveData<Boolean> cleanLessonEnabled = new MutableLiveData<>();
    /**
     * True after a successful clean request, and false for a failed response or a transport error.
     */
    public MutableLiveData<Boolean> cleanLessonResult = new MutableLiveData<>();

    public void examList(Context context, String basicId) {
        // The path string is passed to the Api call along with basicId and is also logged as the
        // cache key; for example, basicId "7" gives index.php?exam-api-lesson&basicid=7.
        String requestUrl = "index.php?exam-api-lesson&basicid=" + basicId;
        // Captured before subscribing, so both callbacks can report how long it took from this
        // call to the answer.
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "examList request start: basicId=" + basicId + ", cacheKey=" + requestUrl);
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .examList(requestUrl, basicId)
                .compose(observableToMain())
                .subscribe(createResponse(context, response -> {
                    long costMs = System.currentTimeMillis() - startTime;
                    // A null response skips parseResponse and posts null itself, so observers
                    // still see the request end.
                    if (response == null) {
                        Log.e(TAG, "examList response null: basicId=" + basicId + ", durationMs=" + costMs);
                        exerciseList.postValue(null);
                        return;
                    }
                    ExerciseListBean data = response.getData();
                    Log.d(TAG, "examList response: basicId=" + basicId
                            + ", durationMs=" + costMs
                            + ", statusCode=" + response.getStatusCode()
                            + ", message=" + response.getMessage()
                            + ", success=" + response.isSuccess()
                            + ", dataNull=" + (data == null));

                    // The detail line is logged only when data exists, and the list size prints
                    // "null" instead of throwing when the list is absent.
                    if (data != null) {
                        Log.d(TAG, "examList data: knowsId=" + data.getKnowsId()
                                + ", title=" + data.getTitle()
                                + ", number=" + data.getNumber()
                                + ", listSize=" + (data.getList() == null ? "null" : data.getList().size()));
                    }

                    parseResponse(response, exerciseList);
                }, e -> {
                    long costMs = System.currentTimeMillis() - startTime;
                    Log.e(TAG, "examList error: basicId=" + basicId
                            + ", durationMs=" + costMs
                            + ", errorType=" + e.getClass().getSimpleName()
                            + ", message=" + e.getMessage(), e);
                    // Errors post null so an observer of exerciseList can tell the request has
                    // finished.
                    exerciseList.postValue(null);
                }));
    }

    /**
     * Reports through two optional consumers instead of LiveData; a null consumer is simply
     * skipped on its path.
     */
    public void lessonRate(Context context, String knowsId, Consumer<TitleBean> success, Consumer<Throwable> error) {
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "lessonRate request start: knowsId=" + knowsId);
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .lessonRate(knowsId)
                .compose(observableToMain())
                .subscribe(createResponse(context, null, false, response -> {
                    long costMs = System.currentTimeMillis() - startTime;
                    if (response != null && response.isSuccess()) {
                        List<TitleBean> data = response.getData();
                        // Only the first entry of the returned list is used, and a null or empty
                        // list yields a null TitleBean that is still passed to success.
                        TitleBean titleBean = data == null || data.isEmpty() ? null : data.get(0);
                        Log.d(TAG, "lessonRate response success: knowsId=" + knowsId
                                + ", durationMs=" + costMs
                                + ", dataSize=" + (data == null ? "null" : data.size()));
                        if (success != null) {
                            success.accept(titleBean);
                        }
                        return;
                    }

                    // A null response falls back to a fixed message; otherwise the server message
                    // is shown in a toast and wrapped in an IllegalStateException for the error
                    // consumer.
                    String message = response == null ? "正确率加载失败" : response.getMessage();
                    Log.e(TAG, "lessonRate response failed: knowsId=" + knowsId
                            + ", durationMs=" + costMs
                            + ", message=" + message);
                    ToastUtils.show(message);
                    if (error != null) {
                        error.accept(new IllegalStateException(message));
                    }
                }, e -> {
                    // Unlike a failed response, a transport error shows no toast here and passes
                    // the original Throwable on to the error consumer.
                    long costMs = System.currentTimeMillis() - startTime;
                    Log.e(TAG, "lessonRate error: knowsId=" + knowsId
                            + ", durationMs=" + costMs
                            + ", errorType=" + e.getClass().getSimpleName()
                            + ", message=" + e.getMessage(), e);
                    if (error != null) {
                        error.accept(e);
                    }
                }));
    }

    public void cleanLessonStatus(Context context) {
        // This URL is only logged, because the Api call itself takes no arguments.
        String requestUrl = Util.getBaseUrl() + "index.php?exam-api-lesson-cleanLessonStatus";
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "cleanLessonStatus request start: url=" + requestUrl);
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .cleanLessonStatus()
                .compose(observableToMain())
                .subscribe(createResponse(context, null, false, response -> {
                    long costMs = System.currentTimeMillis() - startTime;
                    logResponseJson("cleanLessonStatus", response);
                    CleanLessonStatusBean data = response == null ? null : response.getData();
                    // All four checks must pass; for example, a successful response whose data
                    // reports can_clean false still yields false.
                    boolean canShow = response != null
                            && response.isSuccess()
                            && data != null
                            && data.isCanClean();
                    Log.d(TAG, "★【清理记录按钮显隐-判断来源接口：exam-api-lesson-cleanLessonStatus】"
                            + "statusCode=" + (response == null ? "null" : response.getStatusCode())
                            + ", message=" + (response == null ? "null" : response.getMessage())
                            + ", clean_lesson=" + (data == null ? "null" : data.getCleanLesson())
                            + ", can_clean=" + (data == null ? "null" : data.isCanClean())
                            + " → 结论=" + (canShow ? "显示【清理记录】按钮" : "不显示【清理记录】按钮")
                            + ", durationMs=" + costMs);
                    cleanLessonEnabled.postValue(canShow);
                }, e -> {
                    Log.e(TAG, "★【清理记录按钮显隐-判断来源接口：exam-api-lesson-cleanLessonStatus】请求失败 → 结论=不显示【清理记录】按钮"
                            + ", durationMs=" + (System.currentTimeMillis() - startTime)
                            + ", errorType=" + e.getClass().getSimpleName()
                            + ", message=" + e.getMessage(), e);
                    // A failed request posts false, so the clean button stays hidden.
                    cleanLessonEnabled.postValue(false);
                }));
    }

    public void cleanLessonLog(Context context, String knowsId, boolean all) {
        // The all flag picks the request form: true sends a null knowsId with flag 1, and false
        // sends the knowsId with a null flag, so knowsId "12" sends ("12", null).
        String targetKnowsId = all ? null : knowsId;
        Integer allFlag = all ? 1 : null;
        // This URL mirrors the chosen form only for logging; the Api call receives targetKnowsId
        // and allFlag instead.
        String url = Util.getBaseUrl()
                + "index.php?exam-api-lesson-cleanLessonLog"
                + (all ? "&all=1" : "&knowsid=" + knowsId);
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "【执行清理记录接口：exam-api-lesson-cleanLessonLog】request start: url=" + url + ", all=" + all + ", knowsId=" + knowsId);
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .cleanLessonLog(targetKnowsId, allFlag)
                .compose(observableToMain())
                .subscribe(createResponse(context, null, false, response -> {
                    long costMs = System.currentTimeMillis() - startTime;
                    logResponseJson("cleanLessonLog", response);
                    if (response != null && response.isSuccess()) {
                        // An empty server message on success is replaced by a fixed fallback
                        // before it is logged and shown.
                        String message = TextUtils.isEmpty(response.getMessage()) ? "清理成功" : response.getMessage();
                        Log.d(TAG, "cleanLessonLog response success: durationMs=" + costMs
                                + ", statusCode=" + response.getStatusCode()
                                + ", message=" + message
                                + ", cleanType=" + (response.getData() == null ? "null" : response.getData().getCleanType())
                                + ", deletedRows=" + (response.getData() == null ? "null" : response.getData().getDeletedRows()));
                        ToastUtils.show(message);
                        cleanLessonResult.postValue(true);
                        return;
                    }

                    String message = response == null ? "清理失败" : response.getMessage();
                    Log.e(TAG, "cleanLessonLog response failed: durationMs=" + costMs
                            + ", statusCode=" + (response == null ? "null" : response.getStatusCode())
                            + ", message=" + message);
                    // Emptiness is checked again here because a non-null failed response can still
                    // carry an empty or null message.
                    ToastUtils.show(TextUtils.isEmpty(message) ? "清理失败" : message);
                    cleanLessonResult.postValue(false);
                }, e -> {
                    Log.e(TAG, "cleanLessonLog error: durationMs=" + (System.currentTimeMillis() - startTime)
                            + ", errorType=" + e.getClass().getSimpleName()
                            + ", message=" + e.getMessage(), e);
                    // Transport errors show a fixed retry message and post false.
                    ToastUtils.show("清理失败，请重试");
                    cleanLessonResult.postValue(false);
                }));
    }

    /**
     * Serializes the whole response with a new Gson instance for debug output. Any exception is
     * caught, so a serialization failure cannot break the calling callback, and a null response is
     * logged as the text null.
     */
    private void logResponseJson(String apiName, Object response) {
        try {
            String json = new Gson().toJson(response);
            Log.d(TAG, apiName + " 完整响应 JSON: " + json);
        } catch (Exception e) {
            Log.e(TAG, apiName + " 打印响应 JSON 失败: " + e.getMessage());
        }
    }

    /**
     * Passes null for both createResponse arguments and exposes no LiveData or callback, so
     * callers cannot observe the outcome.
     */
    public void setCurrentBasic(String basicId) {
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .setCurrentBasic(basicId)
                .compose(observableToMain())
                .subscribe(createResponse(null, null));
    }
}
