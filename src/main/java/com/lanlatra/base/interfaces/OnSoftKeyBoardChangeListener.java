/*
 * Told whether the soft keyboard is shown and its height.
 */
package com.lanlatra.base.interfaces;

/**
 * 软键盘监听
 */
public interface OnSoftKeyBoardChangeListener {

    void keyBoardShowOrHide(boolean show, int height);
}
