/*
 * Keeps one process-wide disk cache for streamed video and hands out progressive media sources
 * that read through it. Callers get the single instance, may change directory, size and key
 * factory through the setters, then call init with a Context. init builds the LRU-evicted
 * SimpleCache and a CacheDataSource.Factory over HTTP, and getMediaSource wraps that factory for
 * each URL or MediaItem. The setters only take effect on the next init, and getMediaSource needs a
 * completed init first because it dereferences the factory with !!.
 */
package com.alsavio.video

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheKeyFactory
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import java.io.File

class ExoCacheManager private constructor() {
    private var cacheFactory: CacheDataSource.Factory? = null
    private var cacheKeyFactory: CacheKeyFactory? = null
    private var cacheDirectory: File? = null
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, computed as Int and still within Int range before
     * widening; it is only read when init builds the evictor.
     */
    private var cacheSize: Long = (500 * 1024 * 1024).toLong() // 缓存最大容量 默认 500MB
    private var cache: SimpleCache? = null

    companion object {
        /**
         * Volatile so the unlocked first check in getInstance sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var exoCacheManager: ExoCacheManager? = null

        @JvmStatic
        fun getInstance(): ExoCacheManager {
            // The outer check skips the lock once an instance exists, and the inner one stops two
            // threads that both passed the outer check from each creating an instance.
            if (null == exoCacheManager) {
                synchronized(ExoCacheManager::class.java) {
                    if (null == exoCacheManager) {
                        exoCacheManager = ExoCacheManager()
                    }
                }
            }
            return exoCacheManager as ExoCacheManager
        }
    }

    fun init(context: Context?) {

        if (context == null) return
        cacheFactory = CacheDataSource.Factory()
        // The evictor captures cacheSize now, so setCacheSize must be called before init to change
        // the limit.
        val evictor = LeastRecentlyUsedCacheEvictor(cacheSize)
        if (cacheKeyFactory == null) {
            cacheKeyFactory = CacheKeyFactory.DEFAULT
        }
        // Default directory under the app cache dir; a directory set earlier through
        // setCacheDirectory is kept.
        if (cacheDirectory == null) {
            cacheDirectory = File(context.applicationContext.cacheDir, "videoCaCache")
        }
        // A second init releases the first SimpleCache before building another over the same
        // directory.
        cache?.release()
        cache = SimpleCache(
            cacheDirectory!!, evictor,
            StandaloneDatabaseProvider(context)
        )
        // The key factory maps each request to its cache entry; DEFAULT uses the request's custom
        // key if set, else its URI.
        cacheFactory?.setCacheKeyFactory(this.cacheKeyFactory!!)
        // Cache reads and upstream misses both use HTTP factories with cross-protocol redirects
        // off, 8 * 1000 = 8000 ms connect and read timeouts and the package name as user agent;
        // FLAG_IGNORE_CACHE_ON_ERROR sends a request to the network when reading the cache fails.
        cacheFactory?.setCache(cache!!)
            ?.setCacheReadDataSourceFactory(
                DefaultDataSource.Factory(
                    context,
                    DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(false)
                        .setConnectTimeoutMs(8 * 1000)
                        .setReadTimeoutMs(8 * 1000)
                        .setUserAgent(context.packageName)
                )
            )
            ?.setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(false)
                    .setConnectTimeoutMs(8 * 1000)
                    .setReadTimeoutMs(8 * 1000)
                    .setUserAgent(context.packageName)
            )
            ?.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }


    fun getMediaSource(url: String?): ProgressiveMediaSource {
        // url must be non-null, and init must have run with a non-null context, or a null
        // dereference throws here.
        return ProgressiveMediaSource.Factory(cacheFactory!!)
            .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
    }

    fun getMediaSource(mediaItem: MediaItem?): ProgressiveMediaSource {
        return ProgressiveMediaSource.Factory(cacheFactory!!).createMediaSource(mediaItem!!)
    }

    fun release() {
        // Releases only the SimpleCache; cacheFactory still points at it, so call init again
        // before creating more media sources.
        if (null != cache) {
            cache!!.release()
        }
    }

    /**
     * Returns this so it can be chained with setCacheSize before init.
     */
    fun setCacheDirectory(cacheDirectory: File?): ExoCacheManager {
        this.cacheDirectory = cacheDirectory
        return this
    }

    /**
     * A null here is replaced by CacheKeyFactory.DEFAULT on the next init.
     */
    fun setCacheKeyFactory(cacheKeyFactory: CacheKeyFactory?) {
        this.cacheKeyFactory = cacheKeyFactory
    }

    fun setCacheSize(cacheSize: Long): ExoCacheManager {
        this.cacheSize = cacheSize
        return this
    }
}
