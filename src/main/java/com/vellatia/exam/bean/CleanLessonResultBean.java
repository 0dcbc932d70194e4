/*
 * Result of a clean operation: the knowsid it targeted, a clean_type string and a deleted_rows
 * count, each mapped by Gson from its key.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

public class CleanLessonResultBean {
    @SerializedName("knowsid")
    private String knowsId;
    @SerializedName("clean_type")
    private String cleanType;
    /**
     * deletedRows is a primitive int, so a missing key reads as 0, which looks the same as zero
     * rows deleted.
     */
    @SerializedName("deleted_rows")
    private int deletedRows;

    public String getCleanType() {
        return cleanType;
    }

    public int getDeletedRows() {
        return deletedRows;
    }

    public String getKnowsId() {
        return knowsId;
    }

    public void setCleanType(String cleanType) {
        this.cleanType = cleanType;
    }

    public void setDeletedRows(int deletedRows) {
        this.deletedRows = deletedRows;
    }

    public void setKnowsId(String knowsId) {
        this.knowsId = knowsId;
    }
}
