/*
 * Gson model of the two configured values the WeChat image controller shows: an image path under
 * "wximg" and a number under "wxnum".
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class WxConfigBean {

    @SerializedName("wximg")
    private String wximg;

    @SerializedName("wxnum")
    private String wxnum;

    public String getWximg() {
        return wximg;
    }

    public String getWxnum() {
        return wxnum;
    }

    public void setWximg(String wximg) {
        this.wximg = wximg;
    }

    public void setWxnum(String wxnum) {
        this.wxnum = wxnum;
    }
}
