package com.lanlatra.base.widget.photoview;

import android.view.View;

/**
 * Coordinates are in view space, not relative to the Drawable.
 */
public interface OnViewTapListener {

  /**
   * A callback to receive where the user taps on the view.
   *
   * @param view - View the user tapped.
   * @param x    - x position of the tap.
   * @param y    - y position of the tap.
   */
  void onViewTap(View view, float x, float y);

}
