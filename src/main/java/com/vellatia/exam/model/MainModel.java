/*
 * Loads the open course groups and delivers them to openCoursesLiveData through getResponse.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.CourseGroupBean;

public class MainModel extends BaseViewModel {
    public MainModel(Application application) {
        super(application);
    }

    /**
     * Written only by openCourses in this class, so it holds the result of the latest such call.
     */
    public MutableLiveData<CourseGroupBean> openCoursesLiveData = new MutableLiveData<>();
    public void openCourses(Context context) {
        RetrofitManage.getInstance()
                .getRequest(Api.class)
                .openCourses()
                .compose(observableToMain())
                .subscribe(getResponse(context,  true, openCoursesLiveData));
    }
}
