/*
 * Entry for one exam holding its name, id, nested settings, an image URL and a URL, each filled by
 * Gson from its key.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class ExamRoomBean{

    @SerializedName("exam")
    private String exam;
    @SerializedName("examid")
    private String examid;

    /**
     * The key "examsetting" fills this with an ExamSettingBean, the same type ExamBean uses under
     * the same key, so both replies share one settings mapping.
     */
    @SerializedName("examsetting")
    private ExamSettingBean examsetting;
    @SerializedName("imgurl")
    private String imgurl;
    @SerializedName("url")
    private String url;


    public String getExam() {
        return exam;
    }

    public String getExamid() {
        return examid;
    }

    public ExamSettingBean getExamsetting() {
        return examsetting;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public void setExamsetting(ExamSettingBean examsetting) {
        this.examsetting = examsetting;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class ExamsettingDTO {

    }
}
