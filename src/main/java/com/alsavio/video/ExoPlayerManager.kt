/*
 * Wraps one ExoPlayer and ties it to an optional LifecycleOwner. The player is built lazily on
 * first use, paused when the owner pauses, resumed only if it had been playing, and stopped and
 * released when the owner is destroyed. Media reaches the player as progressive sources from the
 * ExoCacheManager singleton, so ExoCacheManager.init must run first, and each set or add call also
 * prepares the player. The isInit flag, set inside the lazy block, lets clear and stop skip work
 * when no player was ever created.
 */
package com.alsavio.video

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * 播放管理，建议传入一个Activity及Fragment Of this,在onDestroy停止释放Player
 *
 *
 */
class ExoPlayerManager(
    context: Context,
    private val owner: LifecycleOwner?,
    downloadCache: Cache?,
    httpDataSourceFactory: HttpDataSource.Factory?
) {
    /**
     * Set only by the lazy initializer below, so it is true exactly when exoPlayer has been built.
     */
    private var isInit = false

    /**
     * 播放完成
     */
    @set:JvmName("isPlayCompleted")
    var playCompleted = false

    /**
     * Built on first access. When both downloadCache and httpDataSourceFactory are given, the
     * builder's media source factory reads through that cache; a null write sink factory makes it
     * read-only, so misses go upstream and nothing is written. This only applies to items set
     * directly on exoPlayer, because this class's setters pass ready-made sources from
     * ExoCacheManager.
     */
    val exoPlayer: ExoPlayer by lazy {
        isInit = true
        //创建一个默认的 TrackSelector
        val trackSelector = DefaultTrackSelector(context)
        //创建ExoPlayer
        val exoPlayerBuilder: ExoPlayer.Builder =
            ExoPlayer.Builder(context).setTrackSelector(trackSelector) //建立track
        if (downloadCache != null && httpDataSourceFactory != null) {
            //缓存工厂类
            val dataSourceFactory: DataSource.Factory = CacheDataSource.Factory()
                .setCache(downloadCache)
                .setUpstreamDataSourceFactory(httpDataSourceFactory)
                .setCacheWriteDataSinkFactory(null)
            //创建一个视频资源工厂类
            val mediaSourceFactory: DefaultMediaSourceFactory = DefaultMediaSourceFactory(context)
                .setDataSourceFactory(dataSourceFactory)
            //设置视频资源工厂类的参数
            exoPlayerBuilder.setMediaSourceFactory(mediaSourceFactory)
        }
        //创建播放器
        exoPlayerBuilder.build()
    }

    private val defaultLifecycleObserver: DefaultLifecycleObserver =
        object : DefaultLifecycleObserver {
            // Whether playback was running at the last onPause, so onResume restarts only what the
            // lifecycle paused and not what the user paused.
            private var isPlaying = false

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                // Reading exoPlayer here builds the player if nothing has used it yet.
                isPlaying = exoPlayer.isPlaying
                if (isPlaying) {
                    pause()
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                if (isPlaying) {
                    play()
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // clear also removes this observer, so no further callbacks arrive after destroy.
                clear()
                super.onDestroy(owner)
            }
        }

    init {
        // setLifecycleOwner with another owner adds the same observer there, but clear and
        // removeLifecycleObserver only detach it from the constructor's owner.
        setLifecycleOwner(owner)
    }

    /* *重置也关闭并释放资源
     */
    fun clear() {
        // Skips stop and release when the player was never built, so clearing an unused manager
        // does not create one.
        if (isInit) {
            stop()
            release()
        }
        if (null != owner) {
            owner.lifecycle.removeObserver(defaultLifecycleObserver)
        }
    }

    /**
     * 主动移除周期监听
     */
    fun removeLifecycleObserver() {
        if (null != owner) {
            owner.lifecycle.removeObserver(defaultLifecycleObserver)
        }
    }

    /**
     * 在之前有移除过监听，而现在继续监听
     */
    fun addLifecycleObserver() {
        if (null != owner) {
            owner.lifecycle.addObserver(defaultLifecycleObserver)
        }
    }

    /**
     * 设置监听的owner
     *
     * @param owner
     */
    fun setLifecycleOwner(owner: LifecycleOwner?) {
        if (null != owner) {
            owner.lifecycle.addObserver(defaultLifecycleObserver)
        }
    }

    /**
     * The url goes through ExoCacheManager's string overload, so playback reads through its disk
     * cache.
     */
    fun setMediaSource(videoUrl: String?) {
        setMediaSource(
            ExoCacheManager.getInstance().getMediaSource(videoUrl)
        )
    }

    fun setMediaSource(mediaSource: MediaSource) {
        exoPlayer.setMediaSource(mediaSource)
        // Preparing after each source change starts loading; playback still waits for play.
        exoPlayer.prepare()
    }

    fun setMediaItem(videoUrl: String) {
        val mediaItem = MediaItem.fromUri(videoUrl)
        setMediaItem(mediaItem)
    }

    fun setMediaItem(mediaItem: MediaItem) {
        exoPlayer.setMediaSource(
            ExoCacheManager.getInstance().getMediaSource(mediaItem)
        )
        exoPlayer.prepare() //准备播放器
    }

    fun addMediaItem(videoUrl: String) {
        val mediaItem = MediaItem.fromUri(videoUrl)
        addMediaItem(mediaItem)
    }

    fun addMediaItem(mediaItem: MediaItem) {
        // Appends to the end of the current playlist instead of replacing it.
        exoPlayer.addMediaSource(
            ExoCacheManager.getInstance().getMediaSource(mediaItem)
        )
        exoPlayer.prepare() //准备播放器
    }

    fun addMediaItem(index: Int, mediaItem: MediaItem) {
        // index is the playlist position to insert at and must lie between 0 and the current item
        // count.
        exoPlayer.addMediaSource(
            index,
            ExoCacheManager.getInstance().getMediaSource(mediaItem)
        )
        exoPlayer.prepare() //准备播放器
    }

    fun dispatchPlayPause() {
        ExoPlayerUtil.dispatchPlayPause(exoPlayer)
    }

    fun play() {
        exoPlayer.play()
    }

    fun pause() {
        exoPlayer.pause()
    }

    fun stop() {
        // Guarded like clear so stop never builds a player; play, pause, seekTo and release have
        // no guard and build it on first call.
        if (isInit) {
            exoPlayer.stop()
        }
    }

    fun release() {
        exoPlayer.release()
    }

    fun seekTo(position: Long) {
        exoPlayer.seekTo(position)
    }
}
