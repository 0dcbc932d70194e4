/*
 * Reports whether cleaning is allowed and gives a clean_lesson count. Both fields are primitives,
 * so absent keys read as false and 0 rather than null.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class CleanLessonStatusBean {
    @SerializedName("can_clean")
    private boolean canClean;
    @SerializedName("clean_lesson")
    private int cleanLesson;

    public int getCleanLesson() {
        return cleanLesson;
    }

    public boolean isCanClean() {
        return canClean;
    }

    public void setCanClean(boolean canClean) {
        this.canClean = canClean;
    }

    public void setCleanLesson(int cleanLesson) {
        this.cleanLesson = cleanLesson;
    }
}
