/*
 * Top-level detail response for a video course: the last-watched marker, one page of lessons under
 * "contents", and the current lesson under the "video" key.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @description 视频课程详情
 */
public class VideoCourseDetailBean {
    @SerializedName("lastVideoAt")
    private LastVideoAtBean lastVideoAt;

    @SerializedName("contents")
    private PageBean<VideoCourseBean> contents;

    /**
     * The JSON key is "video" even though the field and its accessors are named courseBean.
     */
    @SerializedName("video")
    private VideoCourseBean courseBean;

    public PageBean<VideoCourseBean> getContents() {
        return contents;
    }

    public VideoCourseBean getCourseBean() {
        return courseBean;
    }

    public LastVideoAtBean getLastVideoAt() {
        return lastVideoAt;
    }

    public void setContents(PageBean<VideoCourseBean> contents) {
        this.contents = contents;
    }

    public void setCourseBean(VideoCourseBean courseBean) {
        this.courseBean = courseBean;
    }

    public void setLastVideoAt(LastVideoAtBean lastVideoAt) {
        this.lastVideoAt = lastVideoAt;
    }
}
