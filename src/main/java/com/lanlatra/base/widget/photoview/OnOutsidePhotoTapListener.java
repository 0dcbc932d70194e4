package com.lanlatra.base.widget.photoview;

import android.widget.ImageView;

/**
 * Fired instead of the photo-tap callback when the tap lands outside the Drawable.
 */
public interface OnOutsidePhotoTapListener {

  /**
   * A callback for when the user taps outside of the photo.
   *
   * @param imageView - ImageView that was tapped on.
   */

  void onOutsidePhotoTap(ImageView imageView);

}
