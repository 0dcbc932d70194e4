/*
 * Extends the media3 PlayerView with a preview limit, a playback speed label and access to the
 * shutter image. setTrySeeTime schedules a player message at a position that pauses playback and
 * calls trySeeTimeEndListener when reached, and a scrub listener on the progress bar does the same
 * when the user drags past that limit. init reads the use_speed attribute to show or hide the
 * exo_speed label, which must exist in the layout for the speed methods to have any effect on it.
 */
package com.alsavio.video

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.media3.ui.R
import androidx.media3.ui.TimeBar

/**
 * 播放view
 *
 */
class ExoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {
    /**
     * Preview end in ms; -1 means no limit, and the scrub listener then never pauses.
     */
    private var trySeeTime = -1L
    var trySeeTimeEndListener: () -> Unit = {}
    var shutterView: ImageView? = null
        private set
    private var speedView: TextView? = null
    /**
     * The pending position message from setTrySeeTime, kept so a later call can cancel it.
     */
    private var playerManager: PlayerMessage? = null

    /**
     * 设置试看的终点，即可以看大视频的某段时间
     * if trySeeTime == -1 未设置试看时间
     *
     * @param positionMs 终点位置 为-1时取消监听
     * @param mediaItemIndex 当前播放的是第几个视频
     */
    @JvmOverloads
    fun setTrySeeTime(positionMs: Long, mediaItemIndex: Int = 0) {
        // Cancel any earlier limit before installing a new one, so at most one message is pending.
        if (null != playerManager) {
            playerManager!!.cancel()
            playerManager = null
        }
        trySeeTime = positionMs
        // The limit is stored even when the player is not an ExoPlayer, so scrubbing past it still
        // pauses; only the position message needs ExoPlayer.
        if (positionMs == -1L || player !is ExoPlayer) {
            return
        }
        // Fires on the main looper when playback reaches positionMs in item mediaItemIndex; with
        // delete-after-delivery off it stays registered and fires again each time that position is
        // reached, for example after seeking back.
        playerManager = (player as ExoPlayer).createMessage { messageType, _ ->
            if (messageType == 1000001) {
                pauseVideo()
            }
        }.setLooper(Looper.getMainLooper())
            .setPosition(mediaItemIndex, positionMs).setType(1000001).setDeleteAfterDelivery(false)
            .send()
    }

    fun showShutterViw() {
        shutterView?.visibility = VISIBLE
    }

    private fun pauseVideo() {
        player?.pause()
        //通知试看结束
        trySeeTimeEndListener.invoke()
    }

    /**
     * text only sets the label; speed goes into PlaybackParameters, so 1.5f plays one and a half
     * times as fast.
     */
    fun setSpeed(text: String?, speed: Float) {
        speedView?.text = text
        if (player != null) {
            val parameters = PlaybackParameters(speed)
            player!!.playbackParameters = parameters
        }
    }

    fun setSpeedClickListener(listener: View.OnClickListener?) {
        speedView?.setOnClickListener(listener)
    }

    init {
        if (!isInEditMode) {
            shutterView = findViewById(R.id.exo_shutter)
            speedView = findViewById(com.alsavio.exolibrary.R.id.exo_speed)
            val array = context.theme.obtainStyledAttributes(
                attrs, com.alsavio.exolibrary.R.styleable.ExoVideoView, defStyleAttr, 0
            )
            val useSpeed = array.getBoolean(com.alsavio.exolibrary.R.styleable.ExoVideoView_use_speed, false)
            speedView?.visibility = if (useSpeed) VISIBLE else GONE
            array.recycle()

            //对seekbar 设置拖动监听
            val progressBar = findViewById<DefaultTimeBar>(R.id.exo_progress)
            progressBar?.addListener(object : TimeBar.OnScrubListener {
                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    // position is the scrub target in ms; with trySeeTime 30000, dragging to 30001
                    // pauses at once.
                    if (trySeeTime != -1L && position > trySeeTime) {
                        pauseVideo()
                    }
                }

                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    if (trySeeTime != -1L && position > trySeeTime) {
                        pauseVideo()
                    }
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                }
            })
        }
    }
}
