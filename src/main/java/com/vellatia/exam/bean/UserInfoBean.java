package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of the logged-in user, shown in the user centre.
 */
public class UserInfoBean {
    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String userName;

    /**
     * Shown in the user centre; userId has no getter.
     */
    public String getUserName() {
        return userName;
    }
}
