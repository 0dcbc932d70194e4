package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Knowledge point name and its id.
 */
public class KnowsBean {
    @SerializedName("knows")
    private String knows;
    @SerializedName("knowsid")
    private String knowsid;

    public String getKnows() {
        return knows;
    }

    public String getKnowsid() {
        return knowsid;
    }

    public void setKnows(String knows) {
        this.knows = knows;
    }

    public void setKnowsid(String knowsid) {
        this.knowsid = knowsid;
    }
}
