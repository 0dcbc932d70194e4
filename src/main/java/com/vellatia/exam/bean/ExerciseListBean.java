/*
 * Exercise listing filled by Gson: a knowsid, TitleBean items under "lists", a number string, an
 * int questype, a record string and a title.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExerciseListBean {

    @SerializedName("knowsid")
    private String knowsId;
    /**
     * The JSON key "lists" differs from the field name list and from getList, so the annotation
     * must stay when the field is renamed.
     */
    @SerializedName("lists")
    private List<TitleBean> list;
    @SerializedName("number")
    private String number;
    /**
     * questype is an int here, while ExamBean holds quesType as a String, so comparing the two
     * needs a conversion, for example Integer.parseInt("2") gives 2.
     */
    @SerializedName("questype")
    private int questype;
    @SerializedName("record")
    private String record;
    @SerializedName("title")
    private String title;

    public String getKnowsId() {
        return knowsId;
    }

    public List<TitleBean> getList() {
        return list;
    }

    public String getNumber() {
        return number;
    }

    public int getQuestype() {
        return questype;
    }

    public String getRecord() {
        return record;
    }

    public String getTitle() {
        return title;
    }

    public void setKnowsId(String knowsId) {
        this.knowsId = knowsId;
    }

    public void setList(List<TitleBean> list) {
        this.list = list;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQuestype(int questype) {
        this.questype = questype;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
