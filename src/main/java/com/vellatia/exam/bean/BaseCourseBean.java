/*
 * Shared base for course-like records. Gson fills seven string fields from lowercase keys.
 * Extending BaseObservable lets data-binding layouts bind to subclasses.
 */
package com.vellatia.exam.bean;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

/**
 * Abstract because it implements DataBean but defines only getUrl, so a concrete subclass must
 * supply getTitle, getIconUrl, getId and getDesc.
 */
public abstract class BaseCourseBean extends BaseObservable implements DataBean {
    /**
     * csThumb and csTitle are the values CourseBean exposes through getIconUrl and getTitle, so
     * renaming their JSON keys changes what DataBean consumers show.
     */
    @SerializedName("csthumb")
    private String csThumb;
    @SerializedName("cstitle")
    private String csTitle;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("icon")
    private String icon;
    @SerializedName("log")
    private String log;
    @SerializedName("status")
    private String status;
    @SerializedName("url")
    private String url;

    public String getCsThumb() {
        return csThumb;
    }

    public String getCsTitle() {
        return csTitle;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getIcon() {
        return icon;
    }

    public String getLog() {
        return log;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The single DataBean method implemented at this level; it returns the raw url field, which is
     * null when the reply lacked "url".
     */
    @Override
    public String getUrl() {
        return url;
    }

    public void setCsThumb(String csThumb) {
        this.csThumb = csThumb;
    }

    public void setCsTitle(String csTitle) {
        this.csTitle = csTitle;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
