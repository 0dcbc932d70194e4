/*
 * Mirrors the DownloadManager's downloads in a map keyed by request id. The constructor registers
 * a listener with the manager before reading every entry of its download index into the map. After
 * that the listener keeps the map current: each change stores the new Download and each removal
 * deletes its id. A failed index read is only logged, leaving whatever entries were read before
 * the failure.
 */
package com.vellatia.exam.download;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.lanlatra.base.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps the state of every download of the shared DownloadManager, keyed by download id: loaded
 * once from the download index, then updated by the manager's listener.
 */
@UnstableApi
public class DownloadTracker {

    private static final String TAG = "DownloadTracker";

    /**
     * Each id maps to its latest known Download, since every put for the same id replaces the
     * earlier one.
     */
    private final HashMap<String, Download> downloads = new HashMap<>();
    private final DownloadIndex downloadIndex;

    public DownloadTracker(Context context, HttpDataSource.Factory httpDataSourceFactory, DownloadManager downloadManager) {
        // The index is kept only for the initial read in loadDownloads.
        downloadIndex = downloadManager.getDownloadIndex();
        downloadManager.addListener(new DownloadManagerListener());
        loadDownloads();
    }

    private void loadDownloads() {
        // try-with-resources closes the cursor even when reading throws.
        try (DownloadCursor loadedDownloads = downloadIndex.getDownloads()) {
            while (loadedDownloads.moveToNext()) {
                Download download = loadedDownloads.getDownload();
                // Keyed by request id, the same key the listener uses, so later updates replace
                // these entries.
                downloads.put(download.request.id, download);
            }
        } catch (IOException e) {
            // The error is logged and not rethrown, so construction still succeeds with a partial
            // or empty map.
            LogUtil.e(TAG, "Failed to query downloads: " + e.getMessage());
        }
    }

    private class DownloadManagerListener implements DownloadManager.Listener {

        @Override
        public void onDownloadChanged(@NonNull DownloadManager downloadManager, @NonNull Download download,
                                      @Nullable Exception finalException) {
            // Called for each state change, failures included; finalException is not kept, the
            // stored Download carries its own state.
            downloads.put(download.request.id, download);
        }

        @Override
        public void onDownloadRemoved(@NonNull DownloadManager downloadManager, @NonNull Download download) {
            // Removing an id that is not in the map does nothing.
            downloads.remove(download.request.id);
        }
    }
}
