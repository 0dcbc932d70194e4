package com.lanlatra.base.bean;

/**
 * An item of CustomizeSpinnerView.
 */
public interface SpinnerData {
    long getId();

    CharSequence getText();

    CharSequence getType();

    /**
     * A disabled item can't be chosen.
     */
    default boolean isEnabled() {
        // By default every item can be chosen; an override can disable one.
        return true;
    }
}
