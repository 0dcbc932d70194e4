package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Login reply; the token is stored as app_token by Util.saveLoginInfo.
 */
public class LoginBean {
    /**
     * It is stored under the same app_token key that CacheInterceptor sends as APP_TOKEN.
     */
    @SerializedName("app_token")
    private String appToken;

    public String getAppToken() {
        return appToken;
    }
}
