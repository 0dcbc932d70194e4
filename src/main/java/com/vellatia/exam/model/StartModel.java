/*
 * Loads a UserIndexBean: userIndex sends one request through RetrofitManage and Api, applies
 * observableToMain, and lets getResponse post the result into userIndexLiveData.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.UserIndexBean;

public class StartModel extends BaseViewModel {

    public MutableLiveData<UserIndexBean> userIndexLiveData = new MutableLiveData<>();

    public StartModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes false as getResponse's flag, while WxConfigModel.config passes true.
     */
    public void userIndex(Context context) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .userIndex()
                .compose(observableToMain())
                .subscribe(getResponse(context, false, userIndexLiveData));
    }
}
