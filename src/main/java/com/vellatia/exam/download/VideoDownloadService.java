/*
 * Runs the shared DownloadManager from DownloadVideoUtil as a DownloadService that shows a
 * progress notification opening the cached-video list, lets a PlatformScheduler restart it when
 * requirements are met, and posts a separate notification for each download that completes or
 * fails. The manager and notification helper come from DownloadVideoUtil's singletons, and one
 * PendingIntent builder serves both kinds of notification.
 */
package com.vellatia.exam.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.media3.common.util.NotificationUtil;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.scheduler.PlatformScheduler;
import androidx.media3.exoplayer.scheduler.Scheduler;

import com.vellatia.exam.R;
import com.vellatia.exam.activity.VideoCacheListActivity;

import java.util.List;

/**
 * 离线缓存下载服务
 */
@UnstableApi
public class VideoDownloadService extends DownloadService {
    /**
     * Job id for the PlatformScheduler; it must differ from other JobScheduler jobs in the app.
     */
    private static final int JOB_ID = 1;
    /**
     * Id of the ongoing progress notification; terminal notifications start at the next id so they
     * never replace it.
     */
    private static final int FOREGROUND_NOTIFICATION_ID = 1;

    public VideoDownloadService() {
        // A channelDescriptionResourceId of zero creates the channel without a description.
        super(
                FOREGROUND_NOTIFICATION_ID,
                DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
                DownloadVideoUtil.DOWNLOAD_NOTIFICATION_CHANNEL_ID,
                R.string.app_name,
                /* channelDescriptionResourceId= */ 0);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // This will only happen once, because getDownloadManager is guaranteed to be called only once
        // in the life cycle of the process.
        DownloadManager downloadManager = DownloadVideoUtil.getDownloadManager(/* context= */ this);
        DownloadNotificationHelper downloadNotificationHelper =
                DownloadVideoUtil.getDownloadNotificationHelper(/* context= */ this);
        // Terminal notifications get ids 2, 3, 4 and so on, one per completed or failed event.
        downloadManager.addListener(
                new TerminalStateNotificationHelper(
                        this, downloadNotificationHelper, FOREGROUND_NOTIFICATION_ID + 1));
        return downloadManager;
    }

    @Override
    protected Scheduler getScheduler() {
        // From API 21 the platform JobScheduler restarts the service when requirements such as
        // network are met again; null would mean no scheduling.
        return Util.SDK_INT >= 21 ? new PlatformScheduler(this, JOB_ID) : null;
    }

    @Override
    protected Notification getForegroundNotification(
            List<Download> downloads, int notMetRequirements) {
        // 下载进度通知点击进「已下载」列表。
        PendingIntent contentIntent = buildCacheListIntent(this);
        return DownloadVideoUtil.getDownloadNotificationHelper(/* context= */ this)
                .buildProgressNotification(
                        this,
                        R.drawable.start_download_bg,
                        contentIntent,
                        /* message= */ null,
                        downloads,
                        notMetRequirements);
    }

    /** 点通知进「已下载」列表（VideoCacheListActivity） */
    private static PendingIntent buildCacheListIntent(Context context) {
        Intent intent = new Intent(context, VideoCacheListActivity.class);
        // NEW_TASK is needed to start an activity from a notification; CLEAR_TOP reuses an
        // existing list screen by closing screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with UPDATE_CURRENT makes all notifications share one PendingIntent;
        // FLAG_IMMUTABLE is required from API 31.
        return PendingIntent.getActivity(
                context,
                /* requestCode= */ 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Creates and displays notifications for downloads when they complete or fail. 标题取自 DownloadVideoUtil#getDownloadTitle。
     */
    private static final class TerminalStateNotificationHelper implements DownloadManager.Listener {

        private final Context context;
        private final DownloadNotificationHelper notificationHelper;

        /**
         * Grows by one per posted notification and is never reset, so each terminal event keeps
         * its own notification.
         */
        private int nextNotificationId;

        public TerminalStateNotificationHelper(
                Context context, DownloadNotificationHelper notificationHelper, int firstNotificationId) {
            this.context = context.getApplicationContext();
            this.notificationHelper = notificationHelper;
            nextNotificationId = firstNotificationId;
        }

        @Override
        public void onDownloadChanged(
                DownloadManager downloadManager, Download download, @Nullable Exception finalException) {
            // Runs on every state change; the title is parsed even for changes that post nothing.
            String name = DownloadVideoUtil.getDownloadTitle(download);
            Notification notification;
            if (download.state == Download.STATE_COMPLETED) {
                notification = notificationHelper.buildDownloadCompletedNotification(
                        context,
                        R.drawable.start_download_bg,
                        buildCacheListIntent(context),
                        name);
            } else if (download.state == Download.STATE_FAILED) {
                notification = notificationHelper.buildDownloadFailedNotification(
                        context,
                        R.drawable.icon_about,
                        buildCacheListIntent(context),
                        name);
            } else {
                // Queued, downloading, stopped, removing and restarting changes post nothing.
                return;
            }
            // Post-increment: the first event uses the starting id, 2, and the next one 3.
            NotificationUtil.setNotification(context, nextNotificationId++, notification);
        }
    }
}
