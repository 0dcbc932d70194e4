/*
 * Concrete course record that adapts Gson-filled fields to DataBean. The title and icon come from
 * the inherited csTitle and csThumb, the id comes from csid, and the description comes from
 * courseTitle. It is Serializable so it can be passed or stored together with its nested FileBean.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseBean extends BaseCourseBean implements Serializable {
    private static final long serialVersionUID = -1654114119886678289L;

    /**
     * csid accepts either "csid" or "coursecsid". Gson uses alternate names only when reading, so
     * output always writes "csid", and if both keys appear the one read last wins.
     */
    @SerializedName(value = "csid",alternate = "coursecsid")
    private String csid;

    @SerializedName("courseid")
    private String courseId;

    @SerializedName("coursetitle")
    private String courseTitle;

    @SerializedName("csdescribe")
    private String csDescribe;

    /**
     * file nests a FileBean, which also implements Serializable, so a serialized CourseBean can
     * carry it along.
     */
    @SerializedName("file")
    private FileBean file;
    @SerializedName("ppt_ft")
    private String pptFt;
    @SerializedName("ppt_file")
    private String pptFile;

    @Override
    public String getTitle() {
        return getCsTitle();
    }

    @Override
    public String getIconUrl() {
        return getCsThumb();
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCsDescribe() {
        return csDescribe;
    }

    public String getCsid() {
        return csid;
    }

    /**
     * The description is courseTitle, not csDescribe, so DataBean consumers see the parent course
     * title here.
     */
    @Override
    public String getDesc() {
        return courseTitle;
    }

    public FileBean getFile() {
        return file;
    }

    /**
     * The id is csid, whichever of its two JSON keys supplied it, and it is null if neither did.
     */
    @Override
    public String getId() {
        return csid;
    }

    public String getPptFile() {
        return pptFile;
    }

    public String getPptFt() {
        return pptFt;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCsDescribe(String csDescribe) {
        this.csDescribe = csDescribe;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public void setPptFile(String pptFile) {
        this.pptFile = pptFile;
    }

    public void setPptFt(String pptFt) {
        this.pptFt = pptFt;
    }
}
