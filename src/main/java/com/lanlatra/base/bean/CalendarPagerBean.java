package com.lanlatra.base.bean;

import java.util.List;

/**
 * One calendar page: a month of a year with its cells.
 */
public class CalendarPagerBean<T> {
    private int year;
    /**
     * 1-based month.
     */
    private int month;
    /**
     * Null until setData is called; getData hands back this same list.
     */
    private List<T> data;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
