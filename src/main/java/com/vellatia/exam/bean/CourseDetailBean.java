/*
 * Detail reply combining one course, a description string, a page of content items and a "ch"
 * string, each mapped by Gson from its key.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class CourseDetailBean {
    @SerializedName("course")
    private CourseBean courseBean;  //课程详情

    @SerializedName("csdescribe")
    private String csDescribe;

    /**
     * Gson takes the element type from this field's declared generic type, so each content item
     * becomes a CourseBean, with csid's alternate key and the DataBean mapping.
     */
    @SerializedName("contents")
    private PageBean<CourseBean> contents;

    @SerializedName("ch")
    private String ch;   //课程内容

    public String getCh() {
        return ch;
    }

    public PageBean<CourseBean> getContents() {
        return contents;
    }

    public CourseBean getCourseBean() {
        return courseBean;
    }

    public String getCsDescribe() {
        return csDescribe;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setContents(PageBean<CourseBean> contents) {
        this.contents = contents;
    }

    public void setCourseBean(CourseBean courseBean) {
        this.courseBean = courseBean;
    }

    public void setCsDescribe(String csDescribe) {
        this.csDescribe = csDescribe;
    }
}
