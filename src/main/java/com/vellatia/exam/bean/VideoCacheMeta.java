/*
 * Records a cached video's identity and source so it can be saved as JSON and rebuilt later.
 * fromVideoCourse copies a VideoCourseBean and stamps the creation time, toJson and fromJson
 * round-trip the persistent fields through one shared Gson, and toVideoCourseBean maps them back.
 * Download progress fields are transient, so they live only in memory and read as defaults after
 * parsing.
 */
package com.vellatia.exam.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Locale;

public class VideoCacheMeta implements Serializable {
    private String videoId;
    private String csid;
    private String videoTencentId;
    private String videoTitle;
    private String csTitle;
    private String cover;
    private String url;
    private long createdAt;
    private transient String downloadId;
    private transient int state;
    private transient long bytesDownloaded;
    private transient long contentLength;

    private static final Gson GSON = new Gson();

    /**
     * A null bean still yields an object, with only createdAt set and every other field null.
     */
    public static VideoCacheMeta fromVideoCourse(VideoCourseBean bean) {
        VideoCacheMeta meta = new VideoCacheMeta();
        if (bean != null) {
            meta.videoId = bean.getVideoId();
            meta.csid = bean.getCsid();
            meta.videoTencentId = bean.getVideoTencentId();
            meta.videoTitle = bean.getVideoTitle();
            meta.csTitle = bean.getCsTitle();
            meta.cover = bean.getCsThumb();
            meta.url = bean.getVideoFiles();
        }
        meta.createdAt = System.currentTimeMillis();
        return meta;
    }

    /**
     * Joins the parts with underscores: csid "12" and videoId "7" give "video_12_7", and a null
     * part appears as the text null.
     */
    public static String buildCacheKey(String csid, String videoId) {
        return "video_" + csid + "_" + videoId;
    }

    /**
     * Returns null for null or empty input and for any parse failure, since exceptions are
     * swallowed, so callers must null-check the result.
     */
    public static VideoCacheMeta fromJson(String value) {
        if (TextUtils.isEmpty(value)) return null;
        try {
            return GSON.fromJson(value, VideoCacheMeta.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    /**
     * createdAt and the transient download fields are not carried over; cover becomes csThumb and
     * url becomes videoFiles.
     */
    public VideoCourseBean toVideoCourseBean() {
        VideoCourseBean bean = new VideoCourseBean();
        bean.setVideoId(videoId);
        bean.setCsid(csid);
        bean.setVideoTencentId(videoTencentId);
        bean.setVideoTitle(videoTitle);
        bean.setCsTitle(csTitle);
        bean.setCsThumb(cover);
        bean.setVideoFiles(url);
        return bean;
    }

    /**
     * Falls back to csTitle when videoTitle is null or empty; the result can still be null.
     */
    public String getDisplayTitle() {
        return !TextUtils.isEmpty(videoTitle) ? videoTitle : csTitle;
    }

    /**
     * Prefers contentLength and falls back to bytesDownloaded. When neither is positive, as after
     * fromJson, it returns an empty string rather than the "0MB" that formatSize gives.
     */
    public String getSizeShow() {
        final long size = contentLength > 0 ? contentLength : bytesDownloaded;
        return size <= 0 ? "" : formatSize(size);
    }

    /**
     * Switches to GB at 1024³ = 1073741824 bytes: 1572864 bytes gives 1.5MB, and 1610612736 gives
     * 1.5GB. The default locale is used, so the decimal separator can be a comma.
     */
    public static String formatSize(long bytes) {
        if (bytes <= 0) return "0MB";
        if (bytes >= 1024L * 1024L * 1024L) {
            return String.format(Locale.getDefault(), "%.1fGB", bytes / 1024f / 1024f / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1fMB", bytes / 1024f / 1024f);
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getCover() {
        return cover;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getCsTitle() {
        return csTitle;
    }

    public String getCsid() {
        return csid;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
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

    public void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }
}
