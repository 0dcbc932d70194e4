/*
 * Exam result record holding the exam and its ids, scoring totals, display texts and two history
 * URLs. Every value except ehid is a String exactly as sent, including counts and scores, so
 * arithmetic or comparison needs parsing first. Getter names follow field names except getExamtime
 * and setExamtime, which use examTime.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 考试成绩表
 */
public class ExamResultBean {

    /**
     * historyUrl and historyViewUrl come from two separate keys, and each is null when the reply
     * lacks it.
     */
    @SerializedName("history_url")
    private String historyUrl;
    @SerializedName("history_view_url")
    private String historyViewUrl;
    /**
     * number, questionNumber, allnumber, allright and userRightNum are strings. Compared as text,
     * "10" sorts before "9", so parse them before comparing counts.
     */
    @SerializedName("number")
    private String number;
    @SerializedName("text")
    private String text;
    @SerializedName("text2")
    private String text2;
    @SerializedName("exam")
    private String exam;
    @SerializedName("question_number")
    private String questionNumber;
    @SerializedName("allnumber")
    private String allnumber;
    @SerializedName("allright")
    private String allright;
    @SerializedName("user_right_num")
    private String userRightNum;
    /**
     * score and userScore are also strings. Integer.parseInt throws NumberFormatException on a
     * decimal such as "85.5", so the parse used must fit the format the server sends.
     */
    @SerializedName("score")
    private String score;
    @SerializedName("user_score")
    private String userScore;
    @SerializedName("examid")
    private String examid;
    /**
     * The key "examtime" fills examTime, but the accessors are named getExamtime and setExamtime,
     * so a rename must keep the annotation and the accessor names callers use.
     */
    @SerializedName("examtime")
    private String examTime;
    /**
     * ehid is the only int field here and defaults to 0 when absent. esid stays a string, matching
     * the types of the same keys in ExamsItemBean.
     */
    @SerializedName("ehid")
    private int ehid;
    @SerializedName("esid")
    private String esid;

    public String getAllnumber() {
        return allnumber;
    }

    public String getAllright() {
        return allright;
    }

    public int getEhid() {
        return ehid;
    }

    public String getEsid() {
        return esid;
    }

    public String getExam() {
        return exam;
    }

    public String getExamid() {
        return examid;
    }

    public String getExamtime() {
        return examTime;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }

    public String getHistoryViewUrl() {
        return historyViewUrl;
    }

    public String getNumber() {
        return number;
    }

    public String getQuestionNumber() {
        return questionNumber;
    }

    public String getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public String getText2() {
        return text2;
    }

    public String getUserRightNum() {
        return userRightNum;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setAllnumber(String allnumber) {
        this.allnumber = allnumber;
    }

    public void setAllright(String allright) {
        this.allright = allright;
    }

    public void setEhid(int ehid) {
        this.ehid = ehid;
    }

    public void setEsid(String esid) {
        this.esid = esid;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public void setExamtime(String examTime) {
        this.examTime = examTime;
    }

    public void setHistoryUrl(String historyUrl) {
        this.historyUrl = historyUrl;
    }

    public void setHistoryViewUrl(String historyViewUrl) {
        this.historyViewUrl = historyViewUrl;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQuestionNumber(String questionNumber) {
        this.questionNumber = questionNumber;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setUserRightNum(String userRightNum) {
        this.userRightNum = userRightNum;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
