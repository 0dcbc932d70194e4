/*
 * Serializable pair of knows text and knowsid, mapped by Gson and used as the element type of
 * FavorIndexBean's knows list. It declares no serialVersionUID, so the JVM computes one from the
 * class shape.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KnowsBean implements Serializable {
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
