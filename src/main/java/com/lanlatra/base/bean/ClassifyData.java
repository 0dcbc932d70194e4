package com.lanlatra.base.bean;

/**
 * An item of ClassifyView.
 */
public interface ClassifyData {
    /**
     * Drawable resource of the icon, or 0 to load {@link #getClassIconUrl()} instead.
     */
    int getClassIcon();

    String getClassIconUrl();

    /**
     * A CharSequence, so a styled name can be given.
     */
    CharSequence getClassName();
}
