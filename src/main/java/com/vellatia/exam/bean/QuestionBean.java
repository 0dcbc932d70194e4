/*
 * Wraps one Gson-parsed batch of questions with its totals. allnumber and questid arrive as ints,
 * while number, knowsid and lastDoneQuestionid stay strings, and the questions list holds the
 * QuestionItemBean entries.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionBean {
    /**
     * An int, so a missing key leaves 0 rather than null; compare number, which is text and stays
     * null when absent.
     */
    @SerializedName("allnumber")
    private int allNumber;

    @SerializedName("knowsid")
    private String knowsId;

    @SerializedName("lastDoneQuestionid")
    private String lastDoneQuestionid;

    @SerializedName("number")
    private String number;

    @SerializedName("questid")
    private int questId;

    /**
     * Null if the key is absent; getQuestions hands out this same list, so changes a caller makes
     * to it are seen by every holder of this bean.
     */
    @SerializedName("questions")
    private List<QuestionItemBean> questions;

    public int getAllNumber() {
        return allNumber;
    }

    public String getKnowsId() {
        return knowsId;
    }

    public String getLastDoneQuestionid() {
        return lastDoneQuestionid;
    }

    public String getNumber() {
        return number;
    }

    public int getQuestId() {
        return questId;
    }

    public List<QuestionItemBean> getQuestions() {
        return questions;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public void setKnowsId(String knowsId) {
        this.knowsId = knowsId;
    }

    public void setLastDoneQuestionid(String lastDoneQuestionid) {
        this.lastDoneQuestionid = lastDoneQuestionid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public void setQuestions(List<QuestionItemBean> questions) {
        this.questions = questions;
    }
}
