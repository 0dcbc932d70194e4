package com.lanlatra.base.bean;

/**
 * An item of a picker wheel.
 */
public interface PickerData {
    /**
     * The text shown in the wheel.
     */
    String showText();
}
