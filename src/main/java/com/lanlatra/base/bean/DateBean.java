package com.lanlatra.base.bean;

/**
 * A wheel item of DatePicker: the shown text and its number (a year, month, day, hour or minute).
 */
public class DateBean implements PickerData {
    private final String text;
    /**
     * Both values are fixed at construction, and the text need not match the number.
     */
    private final int time;

    public DateBean(String text, int time) {
        this.text = text;
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    @Override
    public String showText() {
        return text;
    }
}
