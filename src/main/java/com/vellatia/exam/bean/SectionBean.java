/*
 * Adapts a Gson-parsed section name and id to SpinnerData: the name is the display text, the id is
 * returned as the type, and rows flagged as headers report themselves disabled.
 */
package com.vellatia.exam.bean;

import com.lanlatra.base.bean.SpinnerData;
import com.google.gson.annotations.SerializedName;

public class SectionBean implements SpinnerData {
    @SerializedName("section")
    private String section;
    @SerializedName("sectionid")
    private String sectionid;

    /**
     * Transient, so Gson neither reads nor writes it; it is false after parsing until setHeader
     * marks a row.
     */
    private transient boolean header;

    /**
     * Always 0 for every instance; the section id is exposed only through getType and
     * getSectionid.
     */
    @Override
    public long getId() {
        return 0;
    }

    public String getSection() {
        return section;
    }

    public String getSectionid() {
        return sectionid;
    }

    @Override
    public CharSequence getText() {
        return section;
    }

    @Override
    public CharSequence getType() {
        return sectionid;
    }

    @Override
    public boolean isEnabled() {
        return !header;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }
}
