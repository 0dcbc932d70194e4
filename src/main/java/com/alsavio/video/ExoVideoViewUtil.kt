/*
 * Ties a PlayerView to an overlay view, contrePlayerView, that is shown only while playback is
 * paused or finished and the controller is hidden. One listener serves as both the view's
 * controller visibility listener and a player listener, keeping the last controller visibility,
 * playWhenReady and playback state so each callback decides from all three. On the end state it
 * also sets the manager's playCompleted. toggleOrientation flips an activity between portrait and
 * landscape.
 */
package com.alsavio.video

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView

object ExoVideoViewUtil {
    @JvmStatic
    fun <T : PlayerView?> bingContrePlayerView(
        playerManager: ExoPlayerManager?,
        videoView: T?,
        contrePlayerView: View?
    ) {
        if (videoView == null) {
            return
        }
        val listener: PlayerListener = object : PlayerListener {
            // These three fields hold the latest state from the other callbacks, because
            // visibility and playback events arrive separately.
            private var controllerShow = false // 控制器可见
            private var playbackState: Int = 0
            private var playWhenReady = false

            override fun onVisibilityChanged(visibility: Int) {
                if (visibility == View.VISIBLE) {
                    controllerShow = true
                    showVew(contrePlayerView, false)
                } else {
                    controllerShow = false
                    //                    判断暂停时才显示
                    if (!playWhenReady || playbackState == Player.STATE_ENDED) {
                        showVew(contrePlayerView, true)
                    }
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                this.playWhenReady = playWhenReady
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // Playing always hides the overlay; pausing shows it only when the controller is
                // not visible.
                if (playWhenReady) {
                    showVew(contrePlayerView, false)
                } else if (!controllerShow) {
                    showVew(contrePlayerView, true)
                }
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                this.playbackState = playbackState
                // If the controller is visible at the end, contrePlayerView is not shown here.
                if (playbackState == Player.STATE_ENDED) {
                    if (!controllerShow) {
                        showVew(contrePlayerView, true)
                    }

                    //                    播放完成
                    playerManager?.playCompleted = true
                }
            }
        }
        videoView.useController = true
        videoView.setControllerVisibilityListener(listener)
        // With a null playerManager nothing is registered on the player, so the overlay then
        // reacts only to controller visibility; reading exoPlayer also builds the player if it was
        // not built yet.
        playerManager?.exoPlayer?.addListener(listener)
    }

    private fun showVew(view: View?, show: Boolean) {
        if (view != null) {
            view.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    @JvmStatic
    fun toggleOrientation(activity: Activity) {
        // Switches between portrait and landscape based on the current orientation.
        activity.requestedOrientation =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    /**
     * Joins both listener types so one object can go to setControllerVisibilityListener and
     * addListener.
     */
    interface PlayerListener : Player.Listener, PlayerView.ControllerVisibilityListener
}
