package com.alsavio.video

import androidx.media3.common.Player
import androidx.media3.common.util.Util

/**
 * 播放器工具类
 */
object ExoPlayerUtil {

    /**
     * 播放/暂停切换：正在播放时暂停，否则开始播放。
     * An idle player is prepared first and an ended one starts again from the beginning.
     *
     * @return 是否执行了操作
     */
    @JvmStatic
    fun dispatchPlayPause(player: Player?): Boolean {
        return Util.handlePlayPauseButtonAction(player)
    }
}
