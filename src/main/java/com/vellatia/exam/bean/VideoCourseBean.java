/*
 * Holds one video lesson as Gson parses it from JSON, on top of the course fields of
 * BaseCourseBean. getTitle and getIconUrl reuse the base course title and thumbnail, getDesc
 * returns the video title, and getId returns csid. Server fields such as progress and file size
 * sit beside client-side download state: cacheState, currentSize, currentProgress and isChecked,
 * which have no SerializedName. The Bindable getters expose that client-side state to data
 * binding.
 */
package com.vellatia.exam.bean;

import android.content.Context;

import androidx.databinding.Bindable;

import com.google.gson.annotations.SerializedName;
import com.vellatia.exam.R;

import java.io.Serializable;

public class VideoCourseBean extends BaseCourseBean implements Serializable {
    /**
     * Accepts either the "csid" or the "videocsid" key. The value also serves as getId and as part
     * of getCacheKey.
     */
    @SerializedName(value = "csid", alternate = "videocsid")
    private String csid;
    @SerializedName("video_tencent_id")
    private String videoTencentId;
    @SerializedName("video_at")
    private long videoAt;
    @SerializedName("videoid")
    private String videoId;
    @SerializedName("videotitle")
    private String videoTitle;
    @SerializedName("learntime")
    private String learntime;
    @SerializedName("video_files")
    private String videoFiles;
    @SerializedName("file_size")
    private long fileSize;
    @SerializedName("file_size_show")
    private String fileSizeShow;

    @SerializedName("progress")
    private int progress;

    private int notOptional;

    /**
     * Code read by upCacheState: 1, 2 and 4 select the string resources named video_onPause,
     * video_in_cache and video_cache_failure. Any other value, including the default 0, selects
     * video_waiting.
     */
    private int cacheState;

    /**
     * Boxed Long, so it stays null until setCurrentSize is called, unlike the primitive fields
     * that start at 0.
     */
    private Long currentSize;

    private int currentProgress;

    private int isChecked;

    @Override
    public String getTitle() {
        return getCsTitle();
    }

    @Override
    public String getIconUrl() {
        return getCsThumb();
    }

    /**
     * Uses a threshold rather than equality, so a progress of 100 or 120 gives the completed text
     * and 99 gives the incomplete one.
     */
    public String progressStr(Context context) {
        if (progress >= 100) {
            return context.getString(R.string.learning_completed_click_relearn);
        } else {
            return context.getString(R.string.learning_incomplete_click_continue);
        }
    }

    public String upCacheState(Context context) {
        switch (cacheState) {
            case 1:
                return context.getString(R.string.video_onPause);
            case 2:
                return context.getString(R.string.video_in_cache);
            case 4:
                return context.getString(R.string.video_cache_failure);
            default:
                return context.getString(R.string.video_waiting);
        }
    }

    /**
     * Joins both ids into one key; videoId "12" with csid "3" gives "video_12_3". A null field
     * appears as the text "null" in the key.
     */
    public String getCacheKey() {
        return "video_" + videoId + "_" + csid;
    }

    @Bindable
    public int getCacheState() {
        return cacheState;
    }

    public String getCsid() {
        return csid;
    }

    @Bindable
    public int getCurrentProgress() {
        return currentProgress;
    }

    @Bindable
    public Long getCurrentSize() {
        return currentSize;
    }

    /**
     * Reports the video title rather than a base-class description.
     */
    @Override
    public String getDesc() {
        return videoTitle;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileSizeShow() {
        return fileSizeShow;
    }

    /**
     * Returns the same value as getCsid.
     */
    @Override
    public String getId() {
        return csid;
    }

    @Bindable
    public int getIsChecked() {
        return isChecked;
    }

    public String getLearntime() {
        return learntime;
    }

    public int getNotOptional() {
        return notOptional;
    }

    public int getProgress() {
        return progress;
    }

    public long getVideoAt() {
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

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setCacheState(int cacheState) {
        this.cacheState = cacheState;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setCurrentSize(Long currentSize) {
        this.currentSize = currentSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSizeShow(String fileSizeShow) {
        this.fileSizeShow = fileSizeShow;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setLearntime(String learntime) {
        this.learntime = learntime;
    }

    public void setNotOptional(int notOptional) {
        this.notOptional = notOptional;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setVideoAt(long videoAt) {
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

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
