package com.alsavio.video;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Player helpers shared by the video classes.
 */
public class ExoPlayerUtil {

    /**
     * Plays when the player would not play now (idle, ended, paused), otherwise pauses, as the
     * player controls' play/pause button does. An idle player is prepared first.
     */
    public static void dispatchPlayPause(ExoPlayer player) {
        if (Util.shouldShowPlayButton(player)) {
            // Besides playing, this seeks an ended player back to its default position.
            Util.handlePlayButtonAction(player);
        } else {
            // Only pauses; the position and the loaded media are kept.
            Util.handlePauseButtonAction(player);
        }
    }
}
