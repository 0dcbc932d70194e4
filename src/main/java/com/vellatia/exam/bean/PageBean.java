/*
 * Generic list envelope that Gson fills from the server reply by the SerializedName keys. data
 * holds the items of the current page as type T, and page is the page the server answered. setData
 * lets callers replace the list after parsing.
 */
package com.vellatia.exam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Paging envelope of the list replies. number is the total count of items, not the page size.
 */
public class PageBean<T> {
    @SerializedName("data")
    private List<T> data;
    /**
     * Total item count across all pages, not the length of data.
     */
    @SerializedName("number")
    private int number;
    @SerializedName("page")
    private int page;
    @SerializedName("csdescribe")
    private String csDescribe;
    @SerializedName("basicmk")
    private String basicmk;
    @SerializedName("basicmk2")
    private String basicmk2;

    public List<T> getData() {
        return data;
    }

    public int getNumber() {
        return number;
    }

    public int getPage() {
        return page;
    }

    public String getCsDescribe() {
        return csDescribe;
    }

    public String getBasicmk() {
        return basicmk;
    }

    public String getBasicmk2() {
        return basicmk2;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
