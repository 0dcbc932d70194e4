/*
 * Holds an exam's name and id together with its list of question items. Gson fills the three
 * fields from the keys "exam", "examid" and "questions", and each accessor only reads or replaces
 * one field.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalysisBean {
    @SerializedName("exam")
    private String exam;
    @SerializedName("examid")
    private String examid;
    /**
     * questions stays null when the JSON lacks the key, because Gson leaves absent fields at their
     * default instead of creating an empty list.
     */
    @SerializedName("questions")
    private List<QuestionItemBean> questions;

    public String getExam() {
        return exam;
    }

    public String getExamid() {
        return examid;
    }

    public List<QuestionItemBean> getQuestions() {
        return questions;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public void setQuestions(List<QuestionItemBean> questions) {
        this.questions = questions;
    }
}
