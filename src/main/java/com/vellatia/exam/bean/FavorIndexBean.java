/*
 * Extends PageBean of QuestionItemBean, so one JSON object supplies the inherited page of question
 * items. The same object also fills the sections, auxsections and knows lists and an auxsubjectid
 * int.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavorIndexBean extends PageBean<QuestionItemBean>{

    /**
     * sections and auxsections both hold SectionBean, so the two lists come from different keys
     * but deserialize with one mapping.
     */
    @SerializedName("sections")
    private List<SectionBean> sections;
    @SerializedName("auxsections")
    private List<SectionBean> auxsections;

    @SerializedName("knows")
    private List<KnowsBean> knows;
    /**
     * auxsubjectid is a primitive int, so an absent key reads as 0 rather than null.
     */
    @SerializedName("auxsubjectid")
    private int auxsubjectid;

    public List<SectionBean> getAuxsections() {
        return auxsections;
    }

    public int getAuxsubjectid() {
        return auxsubjectid;
    }

    public List<KnowsBean> getKnows() {
        return knows;
    }

    public List<SectionBean> getSections() {
        return sections;
    }

    public void setAuxsections(List<SectionBean> auxsections) {
        this.auxsections = auxsections;
    }

    public void setAuxsubjectid(int auxsubjectid) {
        this.auxsubjectid = auxsubjectid;
    }

    public void setKnows(List<KnowsBean> knows) {
        this.knows = knows;
    }

    public void setSections(List<SectionBean> sections) {
        this.sections = sections;
    }
}
