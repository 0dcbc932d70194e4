/*
 * Supplies process-wide Media3 download and playback plumbing for course videos. It lazily builds
 * an HTTP source (Cronet first, platform HTTP as fallback), one SimpleCache on app storage, one
 * DownloadManager and DownloadTracker over a shared database, and a playback source that reads
 * that cache without writing it. Each singleton is created on first use under the class lock, and
 * the cache is built only after a one-time wipe of the old cache folder and database. Each
 * download request carries JSON metadata with videoId and csid, which lookup, duplicate cleanup,
 * titles and list views parse back. Adds and removals go through VideoDownloadService intents.
 */
package com.vellatia.exam.download;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.cronet.CronetDataSource;
import androidx.media3.datasource.cronet.CronetUtil;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.offline.DownloadService;

import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.ThreadPoolManager;
import com.alsavio.video.FileSizeUtil;
import com.vellatia.exam.bean.VideoCacheMeta;
import com.vellatia.exam.bean.VideoCourseBean;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.chromium.net.CronetEngine;

/**
 * 视频离线缓存工具类
 * 基于AndroidX Media3的ExoPlayer下载功能实现视频离线缓存
 */
@UnstableApi
public final class DownloadVideoUtil {

    /**
     * Subfolder of the download directory that holds the SimpleCache; the one-time migration
     * deletes this same folder just before the cache is created on it.
     */
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

    /**
     * 200 MiB, that is 209,715,200 bytes, which hasEnoughSpace requires on top of a video's
     * expected size.
     */
    private static final long MIN_FREE_SPACE_BYTES = 200L * 1024 * 1024;

    /**
     * 一次性缓存结构迁移标记（清理旧缓存目录 + 旧的 exoplayer_internal.db）。
     */
    private static final String KEY_CACHE_SCHEME_MIGRATED = "video_cache_scheme_migrated";

    /**
     * Compile-time true, so getHttpDataSourceFactory always tries Cronet first and reaches the
     * platform HTTP stack only when no CronetEngine can be built.
     */
    private static final boolean USE_CRONET_FOR_NETWORKING = true;
    public static final String DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel";

    /**
     * These lazy singletons are set once under the class lock and kept for the life of the
     * process; the cache, download manager and playback source share one database provider and one
     * directory.
     */
    private static HttpDataSource.Factory httpDataSourceFactory;
    private static DataSource.Factory dataSourceFactory;
    private static DownloadManager downloadManager;
    private static DownloadTracker downloadTracker;
    private static DownloadNotificationHelper downloadNotificationHelper;
    private static DatabaseProvider databaseProvider;
    private static File downloadDirectory;
    private static Cache downloadCache;

    public static RenderersFactory buildRenderersFactory(Context context,
                                                            boolean preferExtensionRenderer) {
        // useExtensionRenderers always returns true, so the mode here is PREFER or ON and the OFF
        // branch is never taken.
        @DefaultRenderersFactory.ExtensionRendererMode
        int extensionRendererMode =
                useExtensionRenderers()
                        ? (preferExtensionRenderer
                        ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                        : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
        return new DefaultRenderersFactory(context.getApplicationContext())
                .setExtensionRendererMode(extensionRendererMode);
    }

    /** Returns a {@link HttpDataSource.Factory}. */
    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null) {
            if (USE_CRONET_FOR_NETWORKING) {
                // buildCronetEngine returns null when no Cronet provider is available on the
                // device, which leaves the factory unset for the fallback below.
                CronetEngine cronetEngine = CronetUtil.buildCronetEngine(context.getApplicationContext());
                if (cronetEngine != null) {
                    // Cronet work runs on the shared executor from ThreadPoolManager.
                    httpDataSourceFactory =
                            new CronetDataSource.Factory(cronetEngine, ThreadPoolManager.getInstance().getExecutor());
                }
            }
            if (httpDataSourceFactory == null) {
                // We don't want to use Cronet, or we failed to instantiate a CronetEngine.
                CookieManager cookieManager = new CookieManager();
                // DefaultHttpDataSource uses HttpURLConnection, which keeps cookies only through
                // the process-wide CookieHandler; setting the default here affects every
                // HttpURLConnection in the app, and cookies are kept only for the server that set
                // them.
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
                CookieHandler.setDefault(cookieManager);
                httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            }
        }
        return httpDataSourceFactory;
    }

    /** Returns a {@link DataSource.Factory}. */
    public static synchronized DataSource.Factory getDataSourceFactory(Context context) {
        if (dataSourceFactory == null) {
            Context applicationContext = context.getApplicationContext();
            // 播放只读缓存（不写缓存）：已下载的视频秒读缓存，未下载的从网络流但不写缓存，
            // 避免播放未下视频偷偷占用缓存空间。
            DefaultDataSource.Factory upstreamFactory =
                    new DefaultDataSource.Factory(applicationContext,
                            getHttpDataSourceFactory(applicationContext));
            // Calling getDownloadCache here can trigger the legacy migration if the cache was not
            // built yet, so the first playback source may wait on that disk cleanup.
            dataSourceFactory = buildReadOnlyCacheDataSource(upstreamFactory, getDownloadCache(applicationContext));
        }
        return dataSourceFactory;
    }

    public static synchronized DownloadNotificationHelper getDownloadNotificationHelper(
            Context context) {
        if (downloadNotificationHelper == null) {
            // Built once and reused by the service for both the progress notification and the
            // completed or failed notifications.
            downloadNotificationHelper =
                    new DownloadNotificationHelper(context, DOWNLOAD_NOTIFICATION_CHANNEL_ID);
        }
        return downloadNotificationHelper;
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        // Builds the manager, tracker and duplicate cleanup on the first call; later calls only
        // return the instance.
        ensureDownloadManagerInitialized(context);
        return downloadManager;
    }

    public static synchronized Cache getDownloadCache(Context context) {
        if (downloadCache == null) {
            // 首次访问 Cache 时统一清理旧缓存结构（SimpleCache 构造会读取磁盘，需在构造之前清理）
            migrateLegacyCache(context);
            File downloadContentDirectory = new File(getDownloadDirectory(context), DOWNLOAD_CONTENT_DIRECTORY);
            // NoOpCacheEvictor never deletes content on its own, so cached bytes stay until a
            // download is removed; SimpleCache allows only one instance per folder, hence this
            // single instance.
            downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider(context));
        }
        return downloadCache;
    }

    /**
     * 一次性清理旧缓存结构（已清理过则跳过），供 getDownloadCache() 首访时调用。
     */
    private static synchronized void migrateLegacyCache(Context context) {
        // In-memory guard: after the first call in a process, later calls return without reading
        // preferences.
        if (cacheSchemeMigrated) {
            return;
        }
        // Set before the persisted check so the preference is read at most once per process, even
        // when the migration already ran on an earlier launch.
        cacheSchemeMigrated = true;
        if (SharedUtil.getBoolean(KEY_CACHE_SCHEME_MIGRATED, false)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        File oldDir = new File(getDownloadDirectory(appContext), DOWNLOAD_CONTENT_DIRECTORY);
        // This is the same folder the new SimpleCache is built on right afterwards, so on the
        // first run all previously cached video bytes are discarded.
        deleteRecursively(oldDir);
        try {
            // exoplayer_internal.db is the file StandaloneDatabaseProvider uses, so the old
            // download and cache indexes go with the content; a failure is only logged and the
            // migration is still marked done.
            appContext.deleteDatabase("exoplayer_internal.db");
        } catch (Exception e) {
            LogUtil.e("DownloadVideoUtil migrateLegacyCache error: " + e.getMessage());
        }
        // Written after the cleanup; if the process dies before this line, the wipe runs again on
        // the next launch.
        SharedUtil.putBoolean(KEY_CACHE_SCHEME_MIGRATED, true);
    }

    /**
     * Children are deleted before their parent because File.delete cannot remove a non-empty
     * directory; individual delete failures are ignored.
     */
    private static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null on an I/O error, hence the null check.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    private static synchronized void ensureDownloadManagerInitialized(Context context) {
        if (downloadManager == null) {
            // The manager keeps its download index in the same database provider as the cache and
            // writes fetched data into that cache, so the playback source from
            // getDataSourceFactory can read downloaded bytes.
            downloadManager =
                    new DownloadManager(
                            context,
                            getDatabaseProvider(context),
                            getDownloadCache(context),
                            getHttpDataSourceFactory(context),
                            ThreadPoolManager.getInstance().getExecutor());
            // The tracker is built together with the manager and wraps that same instance.
            downloadTracker =
                    new DownloadTracker(
                            context, getHttpDataSourceFactory(context), downloadManager);
            // 清理同一视频的重复 Download 记录
            dedupeDuplicatedDownloads(context);
        }
    }

    /** 一次性重复记录去重标记 */
    private static final String KEY_CACHE_DEDUPE_MIGRATED = "video_cache_dedupe_migrated";
    /**
     * Per-process guards for the one-time jobs; the preference flags make each job run once per
     * install.
     */
    private static boolean cacheDeduped;
    private static boolean cacheSchemeMigrated;

    /**
     * 清理数据库中同一 videoId+csid 的重复下载记录。
     * 每组只保留最优一条，并为多余记录发送移除命令。
     */
    private static synchronized void dedupeDuplicatedDownloads(Context context) {
        if (cacheDeduped) {
            return;
        }
        cacheDeduped = true;
        if (SharedUtil.getBoolean(KEY_CACHE_DEDUPE_MIGRATED, false)) {
            return;
        }
        // The preference flag is stored before scanning, so a scan that throws is logged and not
        // attempted again on later launches.
        SharedUtil.putBoolean(KEY_CACHE_DEDUPE_MIGRATED, true);
        // LinkedHashMap keeps groups in index order, which only matters for exact ties inside
        // pickKeeper.
        Map<String, List<Download>> keyToDown = new LinkedHashMap<>();
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                VideoCacheMeta meta = VideoCacheMeta.fromJson(Util.fromUtf8Bytes(download.request.data));
                // Records whose data has no parsable metadata or lacks videoId or csid are left
                // untouched.
                if (meta == null || TextUtils.isEmpty(meta.getVideoId()) || TextUtils.isEmpty(meta.getCsid())) {
                    continue;
                }
                // Same key format that findDownload looks up first, so pickKeeper can prefer a
                // record whose request id already equals it.
                String cacheKey = "video_" + meta.getVideoId() + "_" + meta.getCsid();
                List<Download> groups = keyToDown.get(cacheKey);
                if (groups == null) {
                    groups = new ArrayList<>();
                    keyToDown.put(cacheKey, groups);
                }
                groups.add(download);
            }
        } catch (IOException e) {
            LogUtil.e("DownloadVideoUtil dedupeDuplicatedDownloads error: " + e.getMessage());
            return;
        }
        Context appContext = context.getApplicationContext();

        for (Map.Entry<String, List<Download>> entry : keyToDown.entrySet()) {
            List<Download> items = entry.getValue();
            // A group of one has nothing to remove.
            if (items.size() < 2) {
                continue;
            }
            Download keeper = pickKeeper(entry.getKey(), items);
            for (Download download : items) {
                if (download != keeper) {
                    // Removal is a service command with foreground false, so each extra record is
                    // deleted when the service handles it, not synchronously here.
                    DownloadService.sendRemoveDownload(appContext, VideoDownloadService.class, download.request.id, false);
                }
            }
        }
    }

    /** 选最优一条保留：COMPLETED > 新 key-cache-id > 最晚开始。 */
    private static Download pickKeeper(String newCacheKey, List<Download> items) {
        // Starting from the first item, a candidate replaces the keeper only on the first rule
        // where they differ: completed beats not completed, then an id equal to the group key,
        // then a later start time; equal start times keep the earlier item. Example: A completed
        // under an old id, started at 100, and B queued under the group key, started at 200, keep
        // A because completion decides first.
        Download keeper = items.get(0);
        for (Download cur : items) {
            boolean curCompleted = cur.state == Download.STATE_COMPLETED;
            boolean keeperCompleted = keeper.state == Download.STATE_COMPLETED;
            if (curCompleted != keeperCompleted) {
                if (curCompleted) keeper = cur;
                continue;
            }
            boolean curNewId = cur.request.id.equals(newCacheKey);
            boolean keeperNewId = keeper.request.id.equals(newCacheKey);
            if (curNewId != keeperNewId) {
                if (curNewId) keeper = cur;
                continue;
            }
            if (cur.startTimeMs > keeper.startTimeMs) {
                keeper = cur;
            }
        }
        return keeper;
    }

    /**
     * 同 csid+videoId 只能下载一次：查找已存在的 Download。
     * 优先按 custom cache key 精确命中；
     * 再回退扫描数据库按 csid+videoId 匹配。
     */
    public static Download findDownload(Context context, String videoId, String csid) {
        DownloadManager dm = getDownloadManager(context);
        // Example: videoId 42 and csid 7 give video_42_7; a record stored under a different id is
        // still found by the scan below through its metadata.
        String cacheKey = "video_" + videoId + "_" + csid;
        try {
            // Direct lookup by request id; only requests created with exactly this id hit here.
            Download d = dm.getDownloadIndex().getDownload(cacheKey);
            if (d != null) {
                return d;
            }
            // Fallback is a linear scan of the whole index that parses each record's JSON and
            // returns the first match in index order; TextUtils.equals treats two nulls as equal.
            try (DownloadCursor cursor = dm.getDownloadIndex().getDownloads()) {
                while (cursor.moveToNext()) {
                    Download d2 = cursor.getDownload();
                    VideoCacheMeta meta = VideoCacheMeta.fromJson(Util.fromUtf8Bytes(d2.request.data));
                    if (meta != null && TextUtils.equals(videoId, meta.getVideoId())
                            && TextUtils.equals(csid, meta.getCsid())) {
                        return d2;
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e("DownloadVideoUtil findDownload error: " + e.getMessage());
        }
        // Also reached after an IOException, so a read failure looks the same as no record.
        return null;
    }

    private DownloadVideoUtil() {
    }

    /**
     * 判断是否需要添加进下载资源
     * @param context
     * @param videoCourseBeans
     * @return
     */
    public static List<MediaItem> isAddDownloaded(Context context, List<VideoCourseBean> videoCourseBeans){
        List<MediaItem> mediaItems = new ArrayList<>();
        for (VideoCourseBean videoCourseBean : videoCourseBeans) {
            if (!TextUtils.isEmpty(videoCourseBean.getVideoFiles())){
                Download download = findDownload(context, videoCourseBean.getVideoId(), videoCourseBean.getCsid());
                // Only videos with a URL and no completed download produce items; a queued,
                // stopped or failed record still yields one.
                if (download == null || download.state != Download.STATE_COMPLETED) {
                    // Reusing an existing record's custom cache key lets playback find bytes
                    // already cached under that key, even if getCacheKey now returns something
                    // else.
                    String cacheKey = (download != null && download.request.customCacheKey != null)
                            ? download.request.customCacheKey
                            : videoCourseBean.getCacheKey();
                    mediaItems.add(new MediaItem.Builder()
                            .setMediaMetadata(new MediaMetadata.Builder()
                                    .setTitle(videoCourseBean.getTitle())
                                    .build())
                            .setUri(Uri.parse(videoCourseBean.getVideoFiles()))
                            .setMediaId(String.valueOf(videoCourseBean.getVideoId()))
                            .setCustomCacheKey(cacheKey)
                            .build());
                }
            }
        }
        return mediaItems;
    }

    /**
     * 构建 MediaItem；返回 null 表示该条无有效地址或已下载完成。
     */
    public static MediaItem getMediaItem(Context context, VideoCourseBean videoCourseBean) {
        if (videoCourseBean == null || TextUtils.isEmpty(videoCourseBean.getVideoFiles())) {
            return null;
        }
        // Same rules as isAddDownloaded, applied to one bean.
        Download download = findDownload(context, videoCourseBean.getVideoId(), videoCourseBean.getCsid());
        if (download != null && download.state == Download.STATE_COMPLETED) {
            return null;
        }
        String cacheKey = (download != null && download.request.customCacheKey != null)
                ? download.request.customCacheKey
                : videoCourseBean.getCacheKey();
        return new MediaItem.Builder()
                .setMediaMetadata(new MediaMetadata.Builder()
                        .setTitle(videoCourseBean.getTitle())
                        .build())
                .setUri(Uri.parse(videoCourseBean.getVideoFiles()))
                .setMediaId(String.valueOf(videoCourseBean.getVideoId()))
                .setCustomCacheKey(cacheKey)
                .build();
    }

    /**
     * 获取已添加视频
     * @param context
     * @param videoCourseBeans
     * @return
     */
    public static List<VideoCourseBean> getDownloadedList(Context context, List<VideoCourseBean> videoCourseBeans){
        List<VideoCourseBean> downList = new ArrayList<>();
        for (VideoCourseBean videoCourseBean :videoCourseBeans) {
            if (videoCourseBean!=null&&!TextUtils.isEmpty(videoCourseBean.getVideoFiles())){
                Download download = findDownload(context, videoCourseBean.getVideoId(), videoCourseBean.getCsid());
                // Only beans that have a record are returned, and the passed-in beans themselves
                // are updated; contentLength is C.LENGTH_UNSET, -1, while the length is still
                // unknown.
                if (download != null) {
                    videoCourseBean.setCacheState(download.state);
                    videoCourseBean.setFileSize(download.contentLength);
                    videoCourseBean.setCurrentSize(download.getBytesDownloaded());
                    videoCourseBean.setFileSizeShow(FileSizeUtil.formatFileSize(videoCourseBean.getFileSize(), 3) + "MB");
                    downList.add(videoCourseBean);
                }
            }
        }
       return downList;
    }

    public static DownloadRequest buildDownloadRequest(VideoCourseBean videoCourseBean) {
        if (videoCourseBean == null || TextUtils.isEmpty(videoCourseBean.getVideoFiles())) {
            return null;
        }
        // The same string is both the request id and the custom cache key, so the record and its
        // cached bytes share one key.
        String cacheKey = videoCourseBean.getCacheKey();
        return new DownloadRequest.Builder(cacheKey, Uri.parse(videoCourseBean.getVideoFiles()))
                .setCustomCacheKey(cacheKey)
                .setData(Util.getUtf8Bytes(VideoCacheMeta.fromVideoCourse(videoCourseBean).toJson()))
                .build();
    }

    /**
     * 优先取 request 携带元数据中的展示标题，否则返回原始 data 文本。
     */
    public static String getDownloadTitle(Download download) {
        // A record without parsable metadata or with an empty display title falls back to its raw
        // data string.
        VideoCacheMeta meta = VideoCacheMeta.fromJson(Util.fromUtf8Bytes(download.request.data));
        if (meta != null && !TextUtils.isEmpty(meta.getDisplayTitle())) {
            return meta.getDisplayTitle();
        }
        return Util.fromUtf8Bytes(download.request.data);
    }

    /**
     * 剩余可用空间需要视频预期大小加缓存空间大小
     *
     * @param context
     * @param fileSize 预期视频大小
     * @return
     */
    public static boolean hasEnoughSpace(Context context, long fileSize) {
        File downloadDir = getDownloadDirectory(context);
        // Strict comparison. Example: an expected 500 MiB needs more than 700 MiB usable; a size
        // of zero or below, meaning unknown, needs more than 200 MiB.
        return downloadDir.getUsableSpace() > (fileSize > 0 ? fileSize + MIN_FREE_SPACE_BYTES : MIN_FREE_SPACE_BYTES);
    }

    /**
     * 将下载请求提交给下载服务。
     */
    public static void enqueueDownload(Context context, DownloadRequest request) {
        if (request == null) {
            return;
        }
        // foreground true asks DownloadService to start in the foreground, so the add also works
        // while the app is in the background.
        DownloadService.sendAddDownload(context, VideoDownloadService.class, request, true);
    }

    /** 读取下载索引中的全部下载记录。 */
    public static List<Download> getDownloads(Context context) {
        DownloadManager dm = getDownloadManager(context);
        List<Download> downloads = new ArrayList<>();
        // On an IOException the records read before the failure are still returned.
        try (DownloadCursor cursor = dm.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                downloads.add(cursor.getDownload());
            }
        } catch (IOException e) {
            LogUtil.e("DownloadVideoUtil getDownloads error: " + e.getMessage());
        }
        return downloads;
    }

    /** 已缓存（完成态）视频总大小（字节）。 */
    public static long getDownloadedTotalSize(Context context) {
        long total = 0;
        for (Download download : getDownloads(context)) {
            if (download.state == Download.STATE_COMPLETED) {
                // For a completed record whose length is zero or below, the downloaded byte count
                // is used instead.
                total += download.contentLength > 0 ? download.contentLength : download.getBytesDownloaded();
            }
        }
        return total;
    }

    public static VideoCacheMeta toCacheMeta(Download download) {
        // Unparsable data yields a fresh object; the live fields from the record are then always
        // overwritten, and the URL comes from the request only when the metadata has none.
        VideoCacheMeta meta = VideoCacheMeta.fromJson(Util.fromUtf8Bytes(download.request.data));
        if (meta == null) {
            meta = new VideoCacheMeta();
        }
        meta.setDownloadId(download.request.id);
        meta.setState(download.state);
        meta.setContentLength(download.contentLength);
        meta.setBytesDownloaded(download.getBytesDownloaded());
        if (TextUtils.isEmpty(meta.getUrl())) {
            meta.setUrl(download.request.uri.toString());
        }
        return meta;
    }

    public static void removeDownload(Context context, String id) {
        // Handled asynchronously by the service; id is the request id, not a videoId.
        DownloadService.sendRemoveDownload(
                context, VideoDownloadService.class, id, /* foreground= */ false);
    }

    public static void removeAllDownloads(Context context) {
        // Removes every record in the index through the service, without a foreground start.
        DownloadService.sendRemoveAllDownloads(context, VideoDownloadService.class, false);
    }

    private static synchronized File getDownloadDirectory(Context context) {
        if (downloadDirectory == null) {
            // getExternalFilesDir returns null when shared storage is unavailable; the internal
            // files directory is then used and kept for the rest of the process, even if storage
            // becomes available later.
            downloadDirectory = context.getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = context.getFilesDir();
            }
        }
        return downloadDirectory;
    }

    /** 创建播放用只读缓存的 {@link CacheDataSource.Factory}。
     * 已下载的视频走缓存读；未下载的视频从上游（网络）流读取但不写缓存（写入 DataSink 为 null），
     * 避免播放未下载视频偷偷占用缓存空间。FLAG_IGNORE_CACHE_ON_ERROR 保证缓存数据异常时回源。 */
    private static CacheDataSource.Factory buildReadOnlyCacheDataSource(
            DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    public static synchronized DownloadTracker getDownloadTracker(Context context) {
        // Shares the manager's lazy setup, so the tracker is never null once this returns.
        ensureDownloadManagerInitialized(context);
        return downloadTracker;
    }

    private static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            // One provider backs both the cache index and the download index.
            databaseProvider = new StandaloneDatabaseProvider(context);
        }
        return databaseProvider;
    }

    public static boolean useExtensionRenderers() {
        // Fixed to true, so buildRenderersFactory always enables extension renderers.
        return true;
    }

    /**
     * 启动下载service
     */
    public static void startDownloadService(Context context) {
        // The start command is sent only when the service is already running; otherwise this does
        // nothing.
        if (isServiceRunning(VideoDownloadService.class, context)) {
            try {
                DownloadService.start(context, VideoDownloadService.class);
            } catch (IllegalStateException e) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    DownloadService.startForeground(context, VideoDownloadService.class);
                }
            }
        }
    }

    /**
     * 判断当前服务是否运行  true表示运行  否则没有运行
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        try {
            ActivityManager am = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            String className = serviceClass.getName();
            // Since API 26 getRunningServices lists only the caller's own services; the uid check
            // limits the match to this app on any version.
            List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);
            int uid = android.os.Process.myUid();
            for (ActivityManager.RunningServiceInfo si : serviceList) {
                if (si.uid == uid && si.service.getClassName().equals(className)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure is reported as not running.
            LogUtil.e("DownloadVideoUtil  isServiceRunning  error: " + e.getMessage());
        }
        return false;
    }
}
