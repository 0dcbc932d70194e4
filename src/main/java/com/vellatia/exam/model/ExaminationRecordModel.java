/*
 * Loads exam history lists and deletes history records for the record screens. Both list methods
 * post into the one pageBean, so observers see whichever response was posted last. Both delete
 * methods report through deleteResult: one takes a numeric esid, the other a string esid.
 */
package com.vellatia.exam.model;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.ExamsItemBean;
import com.vellatia.exam.bean.RecordPageBean;

public class ExaminationRecordModel extends BaseViewModel {
    public ExaminationRecordModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Shared by examHistory and examHistoryIndexSup, so it does not tell observers which endpoint
     * filled it.
     */
    public MutableLiveData<RecordPageBean<ExamsItemBean>> pageBean = new MutableLiveData<>();

    /** 删除考试记录结果 */
    public MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();

    /**
     * 考试记录列表
     *
     * @param page     页码
     * @param pageSize 每页条数
     */
    public void examHistory(Context context, int page, int pageSize) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .examHistory(page, pageSize)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, pageBean));
    }

    /**
     * 模拟考试记录列表（indexSup 接口）
     *
     * @param page     页码
     * @param pageSize 每页条数
     */
    public void examHistoryIndexSup(Context context, int page, int pageSize) {
        // Writes to the same pageBean as examHistory, taking the same page and pageSize arguments.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examHistoryIndexSup(page, pageSize)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, pageBean));
    }

    /**
     * 删除考试记录
     *
     * @param esid 考试记录 ID
     */
    @SuppressLint("CheckResult")
    public void examHistoryDel(Context context, int esid) {
        // Takes the record ID as an int; examHistoryDelSup below takes a string session ID and
        // reports to the same deleteResult.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examHistoryDel(esid)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, deleteResult));
    }

    /**
     * 删除考试记录（delsup 接口，esid 为字符串）
     *
     * @param esid 考试会话 ID
     */
    @SuppressLint("CheckResult")
    public void examHistoryDelSup(Context context, String esid) {
        // Uses the same delsup Api call that ExamModel uses to close a running exam, here
        // reporting through getResponseToast.
        RetrofitManage.getInstance().getRequest(Api.class)
                .examHistoryDelSup(esid)
                .compose(observableToMain())
                .subscribe(getResponseToast(context, deleteResult));
    }

}
