/*
 * Shows the videos cached through the media3 DownloadManager, lets the user play finished ones,
 * retry or delete one, clear all, and toggle the stored auto-cache preference. Every refresh goes
 * through loadData, which reads all downloads, drops those being removed, merges downloads of the
 * same video and course into one row, sorts newest first and updates the list, empty view, total
 * size and clear button. The download listener built in initView is added in onResume and removed
 * in onPause, so download changes refresh the screen only while it is in the foreground.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.DialogUtil;
import com.vellatia.exam.R;
import com.vellatia.exam.adapter.VideoCacheListAdapter;
import com.vellatia.exam.bean.VideoCacheMeta;
import com.vellatia.exam.bean.VideoCourseBean;
import com.vellatia.exam.databinding.ActivityVideoCacheListBinding;
import com.vellatia.exam.download.DownloadVideoUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoCacheListActivity extends BaseActivity<ActivityVideoCacheListBinding> {

    private VideoCacheListAdapter adapter;
    /**
     * Created once in initView; the same instance must be passed to both addListener and
     * removeListener so that the pause actually detaches it.
     */
    private DownloadManager.Listener downloadListener;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoCacheListActivity.class));
    }

    @Override
    protected void initView() {
        adapter = new VideoCacheListAdapter(new VideoCacheListAdapter.OnCacheActionListener() {
            @Override
            public void onPlay(VideoCacheMeta meta) {
                // Only completed downloads open the offline player; tapping a queued, running or
                // failed row does nothing.
                if (meta.getState() == Download.STATE_COMPLETED) {
                    VideoCourseActivity.startOffline(VideoCacheListActivity.this, meta);
                }
            }

            @Override
            public void onRetry(VideoCacheMeta meta) {
                retryDownload(meta);
            }

            @Override
            public void onDelete(VideoCacheMeta meta) {
                DialogUtil.showDialog(VideoCacheListActivity.this, null,
                        getString(R.string.video_cache_delete_confirm),
                        (d, i) -> {
                            // The list is reloaded right away; because loadData skips
                            // STATE_REMOVING entries, the row disappears even before the removal
                            // has finished.
                            DownloadVideoUtil.removeDownload(VideoCacheListActivity.this, meta.getDownloadId());
                            loadData();
                        });
            }
        });

        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);

        // 自动缓存开关
        binding.autoCacheSwitch.setChecked(SharedUtil.getBoolean("auto_cache_video", false));
        // Attached after the initial setChecked, so restoring the stored value does not write it
        // back through this listener.
        binding.autoCacheSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> SharedUtil.putBoolean("auto_cache_video", isChecked));

        // 清空所有
        binding.clearAll.setOnClickListener(new OnClickListenerWrapper(v -> {
            DialogUtil.showDialog(this, null,
                    getString(R.string.video_cache_clear_confirm),
                    (d, i) -> {
                        // Same reload as single delete: entries now in the removing state are
                        // filtered out, so the list shows empty at once.
                        DownloadVideoUtil.removeAllDownloads(this);
                        loadData();
                    });
        }));

        // 监听下载变化
        downloadListener = new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(@NonNull DownloadManager dm, @NonNull Download download, @Nullable Exception finalException) {
                // Any state or progress change rebuilds the whole list rather than updating one
                // row.
                loadData();
            }

            @Override
            public void onDownloadRemoved(@NonNull DownloadManager dm, @NonNull Download download) {
                loadData();
            }
        };
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新自动缓存开关状态
        binding.autoCacheSwitch.setChecked(SharedUtil.getBoolean("auto_cache_video", false));
        DownloadManager dm = DownloadVideoUtil.getDownloadManager(this);
        dm.addListener(downloadListener);
        // Reloads to pick up changes made while paused, when no listener was attached.
        loadData();
    }

    @Override
    protected void onPause() {
        DownloadManager dm = DownloadVideoUtil.getDownloadManager(this);
        dm.removeListener(downloadListener);
        super.onPause();
    }

    private void loadData() {
        // Maps a merge key to the best download found so far for it; duplicates of one video
        // collapse into a single row.
        Map<String, VideoCacheMeta> mergedDownloads = new LinkedHashMap<>();
        for (Download download : DownloadVideoUtil.getDownloads(this)) {
            if (download.state == Download.STATE_REMOVING) {
                continue;
            }
            VideoCacheMeta meta = DownloadVideoUtil.toCacheMeta(download);
            // Example: two downloads with videoId "v1" and csid "c1" get the same buildCacheKey
            // result and compete for one row; if either id is empty, the download's own request id
            // is used, so it never merges with another.
            String key = !TextUtils.isEmpty(meta.getVideoId()) && !TextUtils.isEmpty(meta.getCsid())
                    ? VideoCacheMeta.buildCacheKey(meta.getVideoId(), meta.getCsid())
                    : download.request.id;
            VideoCacheMeta existing = mergedDownloads.get(key);
            // The first download seen for a key is kept unless a later one beats it under
            // isBetterMeta.
            if (existing == null || isBetterMeta(meta, existing)) {
                mergedDownloads.put(key, meta);
            }
        }

        List<VideoCacheMeta> list = new ArrayList<>(mergedDownloads.values());
        // 按 createdAt 降序排列
        list.sort((a, b) -> Long.compare(b.getCreatedAt(), a.getCreatedAt()));
        adapter.submitList(list);

        // An empty list shows the empty view and hides both the recycler and the clear-all button.
        boolean isEmpty = list.isEmpty();
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        binding.recycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        // 更新总大小
        long totalBytes = DownloadVideoUtil.getDownloadedTotalSize(this);
        // The total comes from DownloadVideoUtil, not from summing the merged rows shown here.
        binding.totalSize.setText(getString(R.string.video_cache_total, VideoCacheMeta.formatSize(totalBytes)));
        binding.clearAll.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Completion wins first, then more bytes downloaded. Example: a completed 10 MB entry beats a
     * running 50 MB one; between two running entries, 30 MB beats 20 MB; equal bytes keep the
     * existing entry because the comparison is strict.
     */
    private boolean isBetterMeta(VideoCacheMeta candidate, VideoCacheMeta existing) {
        boolean candidateCompleted = candidate.getState() == Download.STATE_COMPLETED;
        boolean existingCompleted = existing.getState() == Download.STATE_COMPLETED;
        if (candidateCompleted != existingCompleted) {
            return candidateCompleted;
        }
        return candidate.getBytesDownloaded() > existing.getBytesDownloaded();
    }

    /**
     * Rebuilds the course bean from the cache meta and enqueues a fresh request. It stops with a
     * toast when the bean has no video file or when free space is below the bean's file size;
     * otherwise it refreshes so the re-queued state shows.
     */
    private void retryDownload(VideoCacheMeta meta) {
        VideoCourseBean bean = meta.toVideoCourseBean();
        if (TextUtils.isEmpty(bean.getVideoFiles())) {
            ToastUtils.show(R.string.video_cache_failure);
            return;
        }
        if (!DownloadVideoUtil.hasEnoughSpace(this, bean.getFileSize())) {
            ToastUtils.show(R.string.video_cache_no_space);
            return;
        }
        DownloadRequest request = DownloadVideoUtil.buildDownloadRequest(bean);
        DownloadVideoUtil.enqueueDownload(this, request);
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_cache_list;
    }
}
