package com.lanlatra.base.widget.photoview;

import android.view.MotionEvent;

/**
 * Return true to consume the fling so default fling handling is skipped.
 */
public interface OnSingleFlingListener {

  /**
   * A callback to receive a notification when a fling event has happened.
   *
   * @param e1        - first down motion event that started the fling
   * @param e2        - move motion event that triggered the current onFling
   * @param velocityX - velocity of motion in pixels per second along x axis
   * @param velocityY - velocity of motion in pixels per second along y axis
   */
  boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
