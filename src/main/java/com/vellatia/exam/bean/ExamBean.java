/*
 * State of an exam session as sent by the server: counters, timing and identifiers, the question
 * list and the exam's settings. Each field keeps its JSON form, so doNumber and leftTime are ints
 * while ids and times are strings that callers parse if needed. Nothing here checks or links the
 * fields; questions and examSetting are null when absent.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamBean {

    /**
     * doNumber and leftTime are primitive ints, so a missing key reads as 0; a leftTime of 0
     * cannot be told apart from an absent one.
     */
    @SerializedName("donumber")
    private int doNumber;
    @SerializedName("examsessionid")
    private String examSessionId;
    @SerializedName("esid")
    private String esid;
    @SerializedName("questype")
    private String quesType;
    @SerializedName("lefttime")
    private int leftTime;
    /**
     * examQuestionIds arrives as one string rather than a list, so any splitting into separate ids
     * happens outside this class.
     */
    @SerializedName("examquestionids")
    private String examQuestionIds;
    @SerializedName("basicmk2")
    private String basicmk2;
    @SerializedName("examsessionstarttime")
    private String examSessionStartTime;
    @SerializedName("basicmk")
    private String basicmk;
    @SerializedName("examsessiontime")
    private String examSessionTime;

    /**
     * Uses the same QuestionItemBean element type as AnalysisBean and FavorIndexBean, so question
     * items share one mapping across these replies.
     */
    @SerializedName("questions")
    private List<QuestionItemBean> questions;
    /**
     * examSetting is an ExamSettingBean, which can itself nest another ExamSettingBean under the
     * same "examsetting" key.
     */
    @SerializedName("examsetting")
    private ExamSettingBean examSetting;
    /**
     * The field name mirrors the JSON key "exam_name", which is why its accessors are getExam_name
     * and setExam_name.
     */
    @SerializedName("exam_name")
    private String exam_name;

    public String getBasicmk() {
        return basicmk;
    }

    public String getBasicmk2() {
        return basicmk2;
    }

    public int getDoNumber() {
        return doNumber;
    }

    public String getEsid() {
        return esid;
    }

    public String getExamQuestionIds() {
        return examQuestionIds;
    }

    public String getExamSessionId() {
        return examSessionId;
    }

    public String getExamSessionStartTime() {
        return examSessionStartTime;
    }

    public String getExamSessionTime() {
        return examSessionTime;
    }

    public ExamSettingBean getExamSetting() {
        return examSetting;
    }

    public String getExam_name() {
        return exam_name;
    }

    public int getLeftTime() {
        return leftTime;
    }

    public String getQuesType() {
        return quesType;
    }

    public List<QuestionItemBean> getQuestions() {
        return questions;
    }

    public void setBasicmk(String basicmk) {
        this.basicmk = basicmk;
    }

    public void setBasicmk2(String basicmk2) {
        this.basicmk2 = basicmk2;
    }

    public void setDoNumber(int doNumber) {
        this.doNumber = doNumber;
    }

    public void setEsid(String esid) {
        this.esid = esid;
    }

    public void setExamQuestionIds(String examQuestionIds) {
        this.examQuestionIds = examQuestionIds;
    }

    public void setExamSessionId(String examSessionId) {
        this.examSessionId = examSessionId;
    }

    public void setExamSessionStartTime(String examSessionStartTime) {
        this.examSessionStartTime = examSessionStartTime;
    }

    public void setExamSessionTime(String examSessionTime) {
        this.examSessionTime = examSessionTime;
    }

    public void setExamSetting(ExamSettingBean examSetting) {
        this.examSetting = examSetting;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setQuesType(String quesType) {
        this.quesType = quesType;
    }

    public void setQuestions(List<QuestionItemBean> questions) {
        this.questions = questions;
    }
}
