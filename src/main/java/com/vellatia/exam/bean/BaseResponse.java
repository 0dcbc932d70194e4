/*
 * Generic envelope that Gson fills from a server reply. It holds a status code, a payload typed by
 * T, a message, and a set of forward and second text and URL fields. Callers check isSuccess
 * before reading data, and getMessage turns a missing message into an empty string.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 公共响应
 */
public class BaseResponse<T>{
   /**
    * Only statusCode has an explicit key. The other fields carry no annotation, so their JSON keys
    * come from the Gson instance's naming policy, which by default is the field name itself, for
    * example "forwardApiUrl".
    */
   @SerializedName("statusCode") private int statusCode;
    /**
     * data gets its real type only when Gson is given the full parameterized type, for example
     * through a TypeToken for BaseResponse<CourseBean>. With the raw class, Gson builds generic
     * maps instead.
     */
    private T data;
    private String message;
    private String callbackType;
    private String forwardText;
    private String forwardUrl;
    private String forwardApiUrl;
    private String secondText;
    private String secondUrl;


    public static int SUCCESS_1 = 1; //服务器响应返回成功结果 1
    public static int SUCCESS_200 =  200; //服务器响应返回成功结果 200
    // START 特殊的返回代码
    public static int STATUS_300 = 300;
    public static int ERROR_401  = 401;
    public static int ERROR_403  = 403;
    public static int ERROR_404  = 404;
    public static int ERROR_500  = 500;
    // END 特殊的返回代码

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 是否成功
     */
    public boolean isSuccess(){
        // Exactly two codes count as success: 1 and 200 pass, while 300, 401 and the rest fail. A
        // reply with no statusCode deserializes to 0 and also fails.
        return statusCode == SUCCESS_1 || statusCode == SUCCESS_200;
    }

    // message 是在各种情况下都不会带来NPE错误
    public String getMessage() {
        // Both an absent key and a JSON null reach this point as null and come back as an empty
        // string. The setter still stores null as given.
        if (message == null) {
            return "";
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



    public String getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public String getForwardText() {
        return forwardText;
    }

    public void setForwardText(String forwardText) {
        this.forwardText = forwardText;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getForwardApiUrl() {
        return forwardApiUrl;
    }

    public void setForwardApiUrl(String forwardApiUrl) {
        this.forwardApiUrl = forwardApiUrl;
    }

    public String getSecondText() {
        return secondText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public String getSecondUrl() {
        return secondUrl;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }
}
