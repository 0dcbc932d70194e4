package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * User index data loaded on app start; StartActivity only waits for the reply and reads no field.
 */
public class UserIndexBean {
    /**
     * Parsed only; with no getters, these values go unread.
     */
    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String userName;
}
