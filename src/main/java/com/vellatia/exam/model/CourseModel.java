/*
 * Course and video-course requests for the screens. Each list or detail method builds a cache key
 * string from its arguments and calls the matching Api method through RetrofitManage. The
 * unwrapped data is posted into one of the public LiveData fields through getResponse, with a
 * loading dialog. The learn-time and videoAt calls send data without feeding any LiveData.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.bean.CourseDetailBean;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.bean.VideoCourseDetailBean;

public class CourseModel extends BaseViewModel {
    /**
     * 考场列表
     */
    public MutableLiveData<PageBean<CourseBean>> examRoomList = new MutableLiveData<>();

    /**
     * 视频课程列表
     */
    public MutableLiveData<PageBean<CourseBean>> videoCourseList = new MutableLiveData<>();

    /**
     * 课程详情
     */
    public MutableLiveData<CourseDetailBean> courseDetail = new MutableLiveData<>();

    /**
     * 视频课程详情
     */
    public MutableLiveData<VideoCourseDetailBean> videoCourseDetail = new MutableLiveData<>();

    public CourseModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取课程列表
     *
     * @param context
     * @param page
     */
    public void courseList(Context context, int page) {
        // The key mirrors the request; page 3 gives "course-api-index?page=3". The result is
        // posted into examRoomList.
        String cacheString = "course-api-index?page=" + page;
        RetrofitManage.getInstance().getRequest(Api.class)
                .courseList(cacheString, page)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, examRoomList));
    }

    public void videoCourseList(Context context, int page) {
        String cacheString = "video-api-index?page=" + page;
        Log.d("CourseModel", "请求视频课程列表: page=" + page + ", cacheKey=" + cacheString);
        RetrofitManage.getInstance().getRequest(Api.class)
                .videoCourseList(cacheString, page)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, videoCourseList));
    }


    public void courseDetail(Context context, int page, String csid, String contentid) {
        // For example, page 1, csid "7", contentid "3" gives
        // "course-api-course?page=1&csid=7&contentid=3".
        String cacheString = "course-api-course?" + "page=" + page + "&csid=" + csid + "&contentid=" + contentid;
        RetrofitManage.getInstance().getRequest(Api.class)
                .courseDetail(cacheString, page, csid, contentid)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, courseDetail));
    }

    public void courseLearnTime(String body) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .courseLearnTime(body)
                .compose(observableToMain())
                .subscribe(createResponse(null, null));
    }

    public void videoCourseDetail(Context context, int page, String csid, String contentid) {
        // Built the same way as in courseDetail but with the video prefix; the result goes to
        // videoCourseDetail.
        String cacheString = "video-api-video?" + "page=" + page + "&csid=" + csid + "&contentid=" + contentid;
        RetrofitManage.getInstance().getRequest(Api.class)
                .videoCourseDetail(cacheString, page, csid, contentid)
                .compose(observableToMain())
                .subscribe(getResponse(context, true, videoCourseDetail));
    }

    public void videCourseLearnTime(String body) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .videCourseLearnTime(body)
                .compose(observableToMain())
                .subscribe(createResponse(null, null));
    }

    /**
     * Runs on io with empty callbacks, so the result and any error are discarded and this request
     * is not tracked in disposables.
     */
    public void videoAt(String id, String token) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .videoAt(id, token)
                .compose(observableToMain())
                .subscribe(response -> {}, e -> {});
    }
}
