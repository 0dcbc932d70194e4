/*
 * Receives clicks on compound drawables, with position one of TOP, LEFT, BOTTOM or RIGHT.
 */
package com.lanlatra.base.interfaces;

/**
 * 专门用于监听DrawableClick的接口
 */
public interface OnDrawableClickListener {
    int TOP = 1;
    int LEFT = 2;
    int BOTTOM = 3;
    int RIGHT = 4;

    /**
     * On drawable click.
     */
    void onDrawableClick(int position);

}
