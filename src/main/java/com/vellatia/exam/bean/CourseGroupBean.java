/*
 * Gson-mapped grouping of three lists from one reply. Open basics use OpenBasicsBean, while open
 * courses and open videos both use CourseBean, so those two share one field mapping, including the
 * alternate key for csid.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 课程栏目列表Bean重点、课程、视频、基础
 */
public class CourseGroupBean {
    @SerializedName("openbasics")
    private List<OpenBasicsBean> openBasics;

    @SerializedName("opencourses")
    private List<CourseBean> openCourses;

    @SerializedName("openvideos")
    private List<CourseBean> openVideos;

    public List<OpenBasicsBean> getOpenBasics() {
        return openBasics;
    }

    public List<CourseBean> getOpenCourses() {
        return openCourses;
    }

    public List<CourseBean> getOpenVideos() {
        return openVideos;
    }

    public void setOpenBasics(List<OpenBasicsBean> openBasics) {
        this.openBasics = openBasics;
    }

    public void setOpenCourses(List<CourseBean> openCourses) {
        this.openCourses = openCourses;
    }

    public void setOpenVideos(List<CourseBean> openVideos) {
        this.openVideos = openVideos;
    }
}
