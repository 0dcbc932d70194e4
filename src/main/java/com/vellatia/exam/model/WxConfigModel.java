/*
 * Fetches a WxConfigBean: config sends one request through RetrofitManage and Api, applies
 * observableToMain, and has getResponse post the result into wxConfig.
 */
package com.vellatia.exam.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.Api;
import com.vellatia.exam.bean.WxConfigBean;

public class WxConfigModel extends BaseViewModel {

    /**
     * Starts with no value; config is the only method that fills it.
     */
    public MutableLiveData<WxConfigBean> wxConfig = new MutableLiveData<>();

    public WxConfigModel(@NonNull Application application) {
        super(application);
    }

    public void config(Context context) {
        RetrofitManage.getInstance().getRequest(Api.class)
                .config()
                .compose(observableToMain())
                .subscribe(getResponse(context, true, wxConfig));
    }
}
