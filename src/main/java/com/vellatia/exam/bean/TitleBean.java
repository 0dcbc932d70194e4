/*
 * Presents a Gson-parsed title entry as SpinnerData, with the title as text and knowsid as type,
 * and also carries question counts and a correct rate. Four transient flags track the state of
 * loading that rate for display. They are independent booleans, and nothing in this class keeps
 * them consistent, so any combination, such as loading and failed together, is possible unless
 * callers clear one when setting another.
 */
package com.vellatia.exam.bean;

import com.lanlatra.base.bean.SpinnerData;
import com.google.gson.annotations.SerializedName;

public class TitleBean implements SpinnerData {
    @SerializedName("title")
    private String title;

    @SerializedName("knowsid")
    private String knowsId;

    /**
     * An int, so a missing questype key leaves 0.
     */
    @SerializedName("questype")
    private int quesType;

    @SerializedName("url")
    private String url;

    /**
     * These counts and the rate arrive as strings and are returned unparsed; any arithmetic on
     * them needs parsing, which may meet null or non-numeric text.
     */
    @SerializedName("total_question_count")
    private String totalQuestionCount;

    @SerializedName("user_done_question_count")
    private String userDoneQuestionCount;

    @SerializedName("correct_rate")
    private String correctRate;

    /**
     * Transient, so Gson skips them: a freshly parsed item starts with all four false.
     */
    private transient boolean rateExpanded;
    private transient boolean rateLoading;
    private transient boolean rateLoaded;
    private transient boolean rateLoadFailed;

    public String getCorrectRate() {
        return correctRate;
    }

    /**
     * Always 0; knowsId, exposed through getType, is the per-item value.
     */
    @Override
    public long getId() {
        return 0;
    }

    public String getKnowsId() {
        return knowsId;
    }

    public int getQuesType() {
        return quesType;
    }

    @Override
    public CharSequence getText() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalQuestionCount() {
        return totalQuestionCount;
    }

    @Override
    public CharSequence getType() {
        return knowsId;
    }

    public String getUrl() {
        return url;
    }

    public String getUserDoneQuestionCount() {
        return userDoneQuestionCount;
    }

    public boolean isRateExpanded() {
        return rateExpanded;
    }

    public boolean isRateLoadFailed() {
        return rateLoadFailed;
    }

    public boolean isRateLoaded() {
        return rateLoaded;
    }

    public boolean isRateLoading() {
        return rateLoading;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public void setKnowsId(String knowsId) {
        this.knowsId = knowsId;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public void setRateExpanded(boolean rateExpanded) {
        this.rateExpanded = rateExpanded;
    }

    public void setRateLoadFailed(boolean rateLoadFailed) {
        this.rateLoadFailed = rateLoadFailed;
    }

    public void setRateLoaded(boolean rateLoaded) {
        this.rateLoaded = rateLoaded;
    }

    public void setRateLoading(boolean rateLoading) {
        this.rateLoading = rateLoading;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalQuestionCount(String totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserDoneQuestionCount(String userDoneQuestionCount) {
        this.userDoneQuestionCount = userDoneQuestionCount;
    }
}
