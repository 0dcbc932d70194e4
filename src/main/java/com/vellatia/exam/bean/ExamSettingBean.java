/*
 * Exam settings with name, subject, id, status, type, pass score, score and exam time, all kept as
 * strings. An ExamSettingBean can contain another one under the key "examsetting", so settings may
 * sit one level down and be reached through getExamsSetting.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class ExamSettingBean {
    @SerializedName("exam")
    private String exam;

    @SerializedName("examsubject")
    private String examsubject;

    @SerializedName("examid")
    private String examid;

    @SerializedName("examstatus")
    private String examstatus;
    /**
     * The value= form is the same as the single-argument form: only the key "examtype" is read,
     * with no alternates.
     */
    @SerializedName(value = "examtype")
    private String examtype;


    /**
     * passScore and score are strings, so comparing them needs parsing first; as text, "100" sorts
     * before "60".
     */
    @SerializedName("passscore")
    private String passScore;

    @SerializedName("score")
    private String score;

    @SerializedName("examtime")
    private String examTime;

    /**
     * Gson recurses into this self-typed field, and it stays null when the key is absent, which
     * ends the nesting. The field is named examsSetting, so its accessors differ from the key
     * "examsetting".
     */
    @SerializedName("examsetting")
    private ExamSettingBean examsSetting;

    public String getExam() {
        return exam;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getExamid() {
        return examid;
    }

    public ExamSettingBean getExamsSetting() {
        return examsSetting;
    }

    public String getExamstatus() {
        return examstatus;
    }

    public String getExamsubject() {
        return examsubject;
    }

    public String getExamtype() {
        return examtype;
    }

    public String getPassScore() {
        return passScore;
    }

    public String getScore() {
        return score;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public void setExamsSetting(ExamSettingBean examsSetting) {
        this.examsSetting = examsSetting;
    }

    public void setExamstatus(String examstatus) {
        this.examstatus = examstatus;
    }

    public void setExamsubject(String examsubject) {
        this.examsubject = examsubject;
    }

    public void setExamtype(String examtype) {
        this.examtype = examtype;
    }

    public void setPassScore(String passScore) {
        this.passScore = passScore;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
