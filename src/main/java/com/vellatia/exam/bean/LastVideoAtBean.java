/*
 * Carries one course-video record that Gson fills from JSON, matching each field to the key in its
 * SerializedName annotation: course id, course thumbnail and title, video id, video title, the
 * video_tencent_id value, the video files value and video_at. Gson sets the fields directly by
 * reflection, so the getters and setters serve only other code. The class is Serializable, so an
 * instance can pass through Java serialization whole.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastVideoAtBean implements Serializable {
    @SerializedName("course_id")
    private String courseId;

    @SerializedName("csthumb")
    private String csthumb;

    @SerializedName("cstitle")
    private String cstitle;

    /**
     * Kept exactly as the JSON text; nothing here parses it as a number or time, and a missing key
     * leaves it null.
     */
    @SerializedName("video_at")
    private String videoAt;

    @SerializedName("video_files")
    private String videoFiles;

    @SerializedName("video_id")
    private String videoId;

    @SerializedName("video_tencent_id")
    private String videoTencentId;

    @SerializedName("videotitle")
    private String videotitle;

    public String getCourseId() {
        return courseId;
    }

    public String getCsthumb() {
        return csthumb;
    }

    public String getCstitle() {
        return cstitle;
    }

    public String getVideoAt() {
        return videoAt;
    }

    public String getVideoFiles() {
        return videoFiles;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTencentId() {
        return videoTencentId;
    }

    public String getVideotitle() {
        return videotitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCsthumb(String csthumb) {
        this.csthumb = csthumb;
    }

    public void setCstitle(String cstitle) {
        this.cstitle = cstitle;
    }

    public void setVideoAt(String videoAt) {
        this.videoAt = videoAt;
    }

    public void setVideoFiles(String videoFiles) {
        this.videoFiles = videoFiles;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTencentId(String videoTencentId) {
        this.videoTencentId = videoTencentId;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }
}
