package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Exam record page: the paging fields plus the header text shown above the list.
 */
public class RecordPageBean<T> extends PageBean<T> {
    /**
     * Null when the reply carries no text field.
     */
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
