/*
 * Item with an int ehid and four strings from the keys ehexam, ehscore, esid and jiexiurl. Fields
 * and accessors share the key names, so each getter returns the value of its matching key.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class ExamsItemBean {
    @SerializedName("ehexam")
    private String ehexam;
    /**
     * ehid is a primitive int that defaults to 0 when the key is missing, the same as ehid in
     * ExamResultBean.
     */
    @SerializedName("ehid")
    private int ehid;
    @SerializedName("ehscore")
    private String ehscore;
    @SerializedName("esid")
    private String esid;
    @SerializedName("jiexiurl")
    private String jiexiurl;

    public String getEhexam() {
        return ehexam;
    }

    public int getEhid() {
        return ehid;
    }

    public String getEhscore() {
        return ehscore;
    }

    public String getEsid() {
        return esid;
    }

    public String getJiexiurl() {
        return jiexiurl;
    }

    public void setEhexam(String ehexam) {
        this.ehexam = ehexam;
    }

    public void setEhid(int ehid) {
        this.ehid = ehid;
    }

    public void setEhscore(String ehscore) {
        this.ehscore = ehscore;
    }

    public void setEsid(String esid) {
        this.esid = esid;
    }

    public void setJiexiurl(String jiexiurl) {
        this.jiexiurl = jiexiurl;
    }
}
