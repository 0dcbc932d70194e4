/*
 * Models one exam question for data binding: Gson fills the question text, options, answer and
 * description in plain and _en columns, and layouts read them through getters that check display
 * preferences on every call. Answer checking runs through setUserAnswer, which compares the given
 * answer with questionAnswer and records the result in status. Per-question view toggles live in
 * ObservableBoolean fields that notify their own observers, while the favourite flag uses the
 * BaseObservable property-change mechanism. Because Gson writes fields directly, parsed
 * user_answer and is_fav values bypass setUserAnswer and setFav.
 */
package com.vellatia.exam.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.lanlatra.base.util.SharedUtil;
import com.google.gson.annotations.SerializedName;
import com.vellatia.exam.util.TranslationUtil;

import java.io.Serializable;
import java.util.List;

public class QuestionItemBean extends BaseObservable implements Serializable {
    @SerializedName("chapters_name")
    private String chaptersName;

    @SerializedName("knowpoints")
    private String knowpoints;

    @SerializedName("number")
    private String number;

    @SerializedName("question")
    private String question;

    @SerializedName("question_en")
    private String questionEn;

    @SerializedName("questionanswer")
    private String questionAnswer;

    @SerializedName("questiondescribe")
    private String questionDescribe;

    @SerializedName("questiondescribe_en")
    private String questionDescribeEn;

    @SerializedName("questionid")
    private String questionId;

    @SerializedName("questionlastmodifyuser")
    private String questionLastModifyUser;

    @SerializedName("questionselect")
    private String questionSelect;

    @SerializedName("questionselect_en")
    private String questionSelectEn;

    @SerializedName("questionselectnumber")
    private String questionSelectNumber;

    @SerializedName("questiontype")
    private String questionType;

    @SerializedName("questionuserid")
    private String questionUserId;

    @SerializedName("questionimg")
    private String questionimg;

    @SerializedName("questionknowsid")
    private List<KnowsBean> questionknowsid;

    @SerializedName("questionscore")
    private int questionscore;

    @SerializedName("questionswx")
    private String questionswx;

    @SerializedName("questiontime")
    private String questiontime;

    @SerializedName("questionusername")
    private String questionuserName;

    @SerializedName("questionuseranswer")
    private String questionuseranswer;

    @SerializedName("ti")
    private String ti;

    /**
     * Gson writes this field directly when parsing, so status stays 0 until setUserAnswer is
     * called, even when the JSON already carries an answer.
     */
    @SerializedName("user_answer")
    private String user_answer;

    @SerializedName("user_sign")
    private int user_sign;

    /**
     * Returns the raw question only while the show_chinese_text preference is true, which is its
     * default; otherwise it returns an empty string. Unlike the _en getter, it does not replace a
     * null field with an empty string.
     */
    public String getQuestion() {
        return SharedUtil.getBoolean("show_chinese_text", true) ? question : "";
    }

    /**
     * Needs both show_english_text, which is false by default, and translation being enabled; with
     * the preference on but translation off, it still returns an empty string. A null translation
     * also yields an empty string, so bindings never receive null from here.
     */
    public String getQuestionEn() {
        return SharedUtil.getBoolean("show_english_text", false) && TranslationUtil.isEnableTranslation()
                ? (questionEn == null ? "" : questionEn) : "";
    }

    public String getQuestionSelect() {
        return SharedUtil.getBoolean("show_chinese_text", true) ? questionSelect : "";
    }

    public String getQuestionSelectEn() {
        return SharedUtil.getBoolean("show_english_text", false) && TranslationUtil.isEnableTranslation()
                ? (questionSelectEn == null ? "" : questionSelectEn) : "";
    }

    public String getQuestionDescribe() {
        return SharedUtil.getBoolean("show_chinese_text", true) ? questionDescribe : "";
    }

    public String getQuestionDescribeEn() {
        return SharedUtil.getBoolean("show_english_text", false) && TranslationUtil.isEnableTranslation()
                ? (questionDescribeEn == null ? "" : questionDescribeEn) : "";
    }

    /**
     * Has no SerializedName, so Gson fills it only from a JSON key named status; otherwise it
     * starts at 0 and changes through setStatus, which setUserAnswer drives. It is not observable,
     * so changing it refreshes no binding by itself.
     */
    private int status = 0; // 0未完成 1正确 2错误

    /**
     * The four toggles are final and handed out by their getters so layouts can observe them;
     * setting one notifies that field's own observers, not the listeners of this bean.
     */
    private final ObservableBoolean showViewAnswer = new ObservableBoolean(true);
    private final ObservableBoolean isMark = new ObservableBoolean(false);
    private final ObservableBoolean showOption = new ObservableBoolean(true);
    private final ObservableBoolean showAnalysis = new ObservableBoolean();

    /**
     * Notifies only when the value actually changes, so repeated calls with the same value trigger
     * no rebinding; the property id passed is the fixed 8.
     */
    public void setFav(boolean isFav) {
        if (this.isFav != isFav) {
            this.isFav = isFav;
            notifyPropertyChanged(8);
        }
    }

    /**
     * Besides the ObservableBoolean's own notification, notifyChange asks every binding of this
     * bean to refresh, so expressions derived from the bean also update; nothing happens when the
     * value is unchanged.
     */
    public void setIsMark(boolean isMark) {
        if (this.isMark.get() != isMark) {
            this.isMark.set(isMark);
            notifyChange();
        }
    }

    /**
     * Sets status by exact, case-sensitive string equality with questionAnswer: with answer "AB",
     * input "AB" gives 1, "BA" or "ab" gives 2, and null or "" gives 0. questionAnswer must
     * already be set, because against a null answer every non-empty input counts as 2. No change
     * notification is sent.
     */
    public void setUserAnswer(String user_answer) {
        this.user_answer = user_answer;
        if (user_answer != null && !user_answer.isEmpty()) {
            if (user_answer.equals(this.questionAnswer))
                setStatus(1);
            else
                setStatus(2);
        } else {
            setStatus(0);
        }
    }

    public void setShowViewAnswer(boolean showViewAnswer) {
        this.showViewAnswer.set(showViewAnswer);
    }

    public void setShowOption(boolean showOption) {
        this.showOption.set(showOption);
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis.set(showAnalysis);
    }

    public String getChaptersName() {
        return chaptersName;
    }

    /**
     * Returns the observable itself; setting it directly skips the notifyChange that setIsMark
     * adds.
     */
    public ObservableBoolean getIsMark() {
        return isMark;
    }

    public String getKnowpoints() {
        return knowpoints;
    }

    public String getNumber() {
        return number;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionLastModifyUser() {
        return questionLastModifyUser;
    }

    public String getQuestionSelectNumber() {
        return questionSelectNumber;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getQuestionUserId() {
        return questionUserId;
    }

    public String getQuestionimg() {
        return questionimg;
    }

    public List<KnowsBean> getQuestionknowsid() {
        return questionknowsid;
    }

    public int getQuestionscore() {
        return questionscore;
    }

    public String getQuestionswx() {
        return questionswx;
    }

    public String getQuestiontime() {
        return questiontime;
    }

    public String getQuestionuserName() {
        return questionuserName;
    }

    public String getQuestionuseranswer() {
        return questionuseranswer;
    }

    public ObservableBoolean getShowAnalysis() {
        return showAnalysis;
    }

    public ObservableBoolean getShowOption() {
        return showOption;
    }

    public ObservableBoolean getShowViewAnswer() {
        return showViewAnswer;
    }

    public int getStatus() {
        return status;
    }

    public String getTi() {
        return ti;
    }

    public String getUserAnswer() {
        return user_answer;
    }

    public int getUser_sign() {
        return user_sign;
    }

    /**
     * Filled by Gson directly, so a parsed value sends no property change; only setFav notifies.
     */
    @SerializedName("is_fav")
    private boolean isFav;

    @Bindable
    public boolean isFav() {
        return isFav;
    }

    public void setChaptersName(String chaptersName) {
        this.chaptersName = chaptersName;
    }

    public void setKnowpoints(String knowpoints) {
        this.knowpoints = knowpoints;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public void setQuestionDescribe(String questionDescribe) {
        this.questionDescribe = questionDescribe;
    }

    public void setQuestionDescribeEn(String questionDescribeEn) {
        this.questionDescribeEn = questionDescribeEn;
    }

    public void setQuestionEn(String questionEn) {
        this.questionEn = questionEn;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionLastModifyUser(String questionLastModifyUser) {
        this.questionLastModifyUser = questionLastModifyUser;
    }

    public void setQuestionSelect(String questionSelect) {
        this.questionSelect = questionSelect;
    }

    public void setQuestionSelectEn(String questionSelectEn) {
        this.questionSelectEn = questionSelectEn;
    }

    public void setQuestionSelectNumber(String questionSelectNumber) {
        this.questionSelectNumber = questionSelectNumber;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setQuestionUserId(String questionUserId) {
        this.questionUserId = questionUserId;
    }

    public void setQuestionimg(String questionimg) {
        this.questionimg = questionimg;
    }

    public void setQuestionknowsid(List<KnowsBean> questionknowsid) {
        this.questionknowsid = questionknowsid;
    }

    public void setQuestionscore(int questionscore) {
        this.questionscore = questionscore;
    }

    public void setQuestionswx(String questionswx) {
        this.questionswx = questionswx;
    }

    public void setQuestiontime(String questiontime) {
        this.questiontime = questiontime;
    }

    public void setQuestionuserName(String questionuserName) {
        this.questionuserName = questionuserName;
    }

    public void setQuestionuseranswer(String questionuseranswer) {
        this.questionuseranswer = questionuseranswer;
    }

    /**
     * Stores the code as given, without validation or notification; setUserAnswer is the path that
     * derives it from the answer.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public void setUser_sign(int user_sign) {
        this.user_sign = user_sign;
    }
}
