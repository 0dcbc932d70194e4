/*
 * Holds one row's id, label and text colour resource, all fixed at construction; the icon and
 * iconIsTextColor fields start at 0 and false.
 */
package com.lanlatra.base.bean;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

/**
 * A row of OptionSheetDialog or DropMenu.
 */
public class SheetItem {
    private final int id;
    private final String text;
    @ColorRes
    private final int textColor;
    @DrawableRes
    private int icon;
    private boolean iconIsTextColor;

    public SheetItem(int id, String text, @ColorRes int textColor) {
        this.id = id;
        this.text = text;
        this.textColor = textColor;
    }

    public SheetItem(String text, @ColorRes int textColor) {
        // Rows made this way all have id 0.
        this(0, text, textColor);
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * The default 0 is not a valid resource id.
     */
    public int getIcon() {
        return icon;
    }

    /**
     * Whether the icon is tinted with the text color.
     */
    public boolean isIconIsTextColor() {
        return iconIsTextColor;
    }
}
