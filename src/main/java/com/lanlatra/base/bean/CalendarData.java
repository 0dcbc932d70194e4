package com.lanlatra.base.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.lanlatra.base.BR;

import java.util.Locale;

/**
 * One day cell of the calendar. select, enable and marked are observable, so a bound cell redraws
 * when they change.
 */
public class CalendarData extends BaseObservable {
    /**
     * year, month and day send no notifications, so a bound cell redraws only when select or
     * enable changes.
     */
    private int year;
    /**
     * 1-based month.
     */
    private int month;
    private int day;
    private boolean select;
    private boolean enable;
    private boolean marked;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Bindable
    public boolean isSelect() {
        return select;
    }

    /**
     * The field is set before the notification so that the redraw reads the new value.
     */
    public void setSelect(boolean select) {
        this.select = select;
        notifyPropertyChanged(BR.select);
    }

    @Bindable
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyPropertyChanged(BR.enable);
    }

    @Bindable
    public boolean isMarked() {
        return marked;
    }

    /**
     * The date of this cell as yyyy-MM-dd, for example 2024-03-05.
     */
    public String getData() {
        // Zero-padded, and Locale.US keeps the digits ASCII: year 987, month 1, day 9 gives
        // 0987-01-09.
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }
}
