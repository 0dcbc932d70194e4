/*
 * Plays one course video at a time, online from the course detail or offline from a finished
 * download, and tracks how far the user has watched. The entry points put the course and video
 * ids, plus file data for offline, into the launch intent. initData then loads the detail and
 * picks a chapter, or builds one from the intent. initCourseVideo chooses between a finished
 * download, a download it is filling, and streaming the URL. One Handler drives a one-second
 * learn-time tick and a ten-second position save. A player listener restores the saved position
 * when ready and marks progress when playback ends. Pausing can move the shared player into a
 * floating window until the page returns.
 */
package com.vellatia.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.lanlatra.base.util.IntentUtil;
import com.lanlatra.base.util.LogUtil;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.util.StateBarUtil;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.network.util.NetworkUtil;
import com.alsavio.video.ExoPlayerManager;
import com.alsavio.video.ExoVideoViewUtil;
import com.alsavio.video.SpeedController;
import com.hjq.toast.ToastUtils;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.LastVideoAtBean;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.bean.VideoCacheMeta;
import com.vellatia.exam.bean.VideoCourseBean;
import com.vellatia.exam.bean.VideoCourseDetailBean;
import com.vellatia.exam.databinding.ActivityVideoCourseBinding;
import com.vellatia.exam.download.DownloadVideoUtil;
import com.vellatia.exam.floating.FloatingWindowManager;
import com.vellatia.exam.floating.FloatingWindowService;
import com.vellatia.exam.model.CourseModel;

import java.util.List;
import java.util.Objects;

public class VideoCourseActivity extends BaseActivity<ActivityVideoCourseBinding> {

    /**
     * Supplies the course detail LiveData and the learn-time and position reports; it is created
     * in offline mode too but its detail is never requested there.
     */
    private CourseModel courseModel;
    private ExoPlayerManager exoPlayerManager;
    /**
     * Registered with the shared download manager in initData and removed first thing in
     * onDestroy, so no events reach a finished page.
     */
    private DownloadManager.Listener downloadListener;
    private String csid;
    /**
     * Changes whenever another chapter starts, so the position keys, learning-status keys and
     * reports always refer to the video now loaded.
     */
    private String videoId;
    /**
     * Count of one-second ticks between learn-time reports, so a report is sent roughly every 30
     * seconds of open page.
     */
    private final int maxTime = 30;
    private int time = 0;
    private Handler handler;
    /**
     * Message code of the one-second learn-time tick; the save loop uses its own code so each can
     * be removed separately.
     */
    private final int what = 1111;
    private final int what_save_position = 2222;
    /**
     * Latest detail from the LiveData; it stays null in offline mode, which disables the server
     * position fallback and auto-play of the next chapter.
     */
    private VideoCourseDetailBean detailBean;
    /**
     * Set only by initCourseVideo; the auto-cache switch and the position fallback read it.
     */
    private VideoCourseBean currentCourseBean;
    /**
     * Request id of the download whose progress is shown in the tips line; download events for any
     * other id are ignored.
     */
    private String currentCacheKey;
    private boolean offlineMode;
    /**
     * Shown in the tips line whenever the current video is played from a finished download.
     */
    private final String tipsOffer = "视频已缓存,播放不消耗流量。";
    
    // 悬浮窗相关
    private FloatingWindowManager floatingWindowManager;
    private boolean isShowingFloatingWindow = false;
    /**
     * Despite the name, this is true when any media is loaded with a position above zero, so a
     * paused video with progress also counts.
     */
    private boolean wasPlayingBeforePause = false;

    /**
     * Intent keys shared by startOffline, which writes them, and initOfflineVideo, which reads
     * them back.
     */
    private static final String EXTRA_VIDEO_TITLE = "videoTitle";
    private static final String EXTRA_CS_TITLE = "csTitle";
    private static final String EXTRA_VIDEO_FILES = "videoFiles";
    private static final String EXTRA_COVER = "cover";
    private static final String EXTRA_OFFLINE = "offline";

    /**
     * @param context 上下文
     * @param csid    课程id
     * @param videoId 播放 videoId
     * @apiNote 跳转到 VideoCourseActivity
     */
    public static void start(Context context, String csid, String videoId) {
        // The offline flag is not set, so initData reads false and requests the course detail from
        // the network.
        Intent intent = new Intent(context, VideoCourseActivity.class);
        intent.putExtra("csid", csid);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    public static void startOffline(Context context, VideoCacheMeta meta) {
        // A null meta opens nothing.
        if (null == meta) {
            return;
        }
        Intent intent = new Intent(context, VideoCourseActivity.class);
        intent.putExtra(EXTRA_OFFLINE, true);
        intent.putExtra("csid", meta.getCsid());
        intent.putExtra("videoId", meta.getVideoId());
        intent.putExtra(EXTRA_VIDEO_TITLE, meta.getVideoTitle());
        intent.putExtra(EXTRA_CS_TITLE, meta.getCsTitle());
        // The cached URL travels as the video file address; initCourseVideo later uses it with the
        // ids to find the finished download.
        intent.putExtra(EXTRA_VIDEO_FILES, meta.getUrl());
        intent.putExtra(EXTRA_COVER, meta.getCover());
        context.startActivity(intent);
    }

    /**
     * 保存视频播放位置到本地存储
     */
    private void saveVideoPosition() {
        // Requires a player and a video id; the position is written under the same key that
        // restoreVideoPosition reads.
        if (exoPlayerManager != null && 
            exoPlayerManager.getExoPlayer() != null && 
            videoId != null) {
            
            long currentPosition = exoPlayerManager.getExoPlayer().getCurrentPosition();
            long duration = exoPlayerManager.getExoPlayer().getDuration();
            
            // 只有当播放位置大于5秒且距结束超过5秒时才保存
            if (currentPosition > 5000 && duration > 0 && currentPosition < duration - 5000) {
                String key = "video_position_" + videoId;
                SharedUtil.putLong(key, currentPosition);
                LogUtil.d("VideoCourseActivity", "保存视频播放位置: videoId=" + videoId + ", position=" + currentPosition + ", key=" + key);
            } else {
                LogUtil.d("VideoCourseActivity", "播放位置不符合保存条件: position=" + currentPosition + ", duration=" + duration);
            }
        } else {
            LogUtil.d("VideoCourseActivity", "无法保存播放位置: exoPlayerManager=" + (exoPlayerManager != null) + ", videoId=" + videoId);
        }
    }
    
    private boolean hasRestoredPosition = false;

    /**
     * 恢复视频播放位置
     */
    private void restoreVideoPosition() {
        // Cleared by initCourseVideo, by a chapter chosen from the list and by each media item
        // transition, so each new video gets one restore.
        if (hasRestoredPosition) {
            return; // 已经恢复过了，避免重复
        }
        
        if (videoId != null) {
            String key = "video_position_" + videoId;
            
            // 首先检查本地存储的播放位置
            long localPosition = SharedUtil.getLong(key, 0);
            
            // 然后检查接口返回的播放位置（videoAt字段，单位是秒）
            long serverPosition = 0;
            if (detailBean != null) {
                // 优先使用 lastVideoAt 中的播放位置
                LastVideoAtBean lastVideoAt = detailBean.getLastVideoAt();
                // lastVideoAt is used only when it refers to the video now loaded; otherwise the
                // loaded video's own videoAt (also in seconds) is the fallback.
                if (lastVideoAt != null && videoId.equals(lastVideoAt.getVideoId())
                        && lastVideoAt.getVideoAt() != null && !lastVideoAt.getVideoAt().isEmpty()) {
                    try {
                        // Example: a videoAt of " 125 " is trimmed and becomes 125000 ms; text
                        // that does not parse leaves the server position at 0.
                        serverPosition = Long.parseLong(lastVideoAt.getVideoAt().trim()) * 1000;
                    } catch (NumberFormatException e) {
                        // 忽略解析错误
                    }
                } else if (currentCourseBean != null) {
                    // 如果没有可用的 lastVideoAt，使用课程的 videoAt
                    serverPosition = currentCourseBean.getVideoAt() * 1000;
                }
            }
            
            // 使用服务器位置和本地位置中较大的值
            long position = Math.max(serverPosition, localPosition);
            
            LogUtil.d("VideoCourseActivity", "检查播放位置: key=" + key + ", local=" + localPosition + ", server=" + serverPosition + ", final=" + position);
            
            if (position > 5000) { // 大于5秒才恢复
                LogUtil.d("VideoCourseActivity", "恢复视频播放位置: videoId=" + videoId + ", position=" + position);
                
                // 延迟执行，确保ExoPlayer完全准备好
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (exoPlayerManager != null && exoPlayerManager.getExoPlayer() != null) {
                        // 检查视频时长，避免跳转到无效位置
                        long duration = exoPlayerManager.getExoPlayer().getDuration();
                        LogUtil.d("VideoCourseActivity", "视频时长: " + duration + ", 准备跳转到: " + position);
                        
                        // 只有在有效范围内才跳转（position < duration - 10秒）
                        if (position < duration - 10000) {
                            exoPlayerManager.getExoPlayer().seekTo(position);
                            hasRestoredPosition = true;
                            LogUtil.d("VideoCourseActivity", "成功跳转到播放位置: " + position);
                        } else {
                            LogUtil.d("VideoCourseActivity", "保存的位置接近视频结束，从开始播放");
                            SharedUtil.remove(key); // 清除无效的保存位置
                            hasRestoredPosition = true;
                        }
                    } else {
                        // The flag stays false here, so the next ready state tries the restore
                        // again.
                        LogUtil.d("VideoCourseActivity", "ExoPlayer未准备好，无法恢复播放位置");
                    }
                }, 2000);
            } else {
                LogUtil.d("VideoCourseActivity", "保存的播放位置过短(" + position + "ms)，从开始播放");
                SharedUtil.remove(key); // 清除无效的保存位置
                // Marking the restore done stops further ready states from running this check
                // again for the same video.
                hasRestoredPosition = true;
            }
        } else {
            LogUtil.d("VideoCourseActivity", "videoId为空，无法恢复播放位置");
        }
    }

    /**
     * 上报视频播放位置（课程进度）
     */
    private void reportVideoAt() {
        // Offline playback and a page without its model report nothing to the server.
        if (offlineMode || courseModel == null) {
            return;
        }
        if (exoPlayerManager == null || exoPlayerManager.getExoPlayer() == null) {
            return;
        }
        if (videoId == null || videoId.isEmpty()) {
            return;
        }
        long currentPosition = exoPlayerManager.getExoPlayer().getCurrentPosition();
        // A player still at zero has nothing worth sending.
        if (currentPosition <= 0) {
            return;
        }
        // 转换为秒
        String videoatSeconds = String.valueOf(currentPosition / 1000);
        courseModel.videoAt(videoId, videoatSeconds);
        LogUtil.d("VideoCourseActivity", "上报视频播放位置: videoId=" + videoId + ", videoat=" + videoatSeconds + "s");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course;
    }

    @Override
    protected void initView() {
        initVideoView();
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        csid = intent.getStringExtra("csid");
        videoId = intent.getStringExtra("videoId");
        // A missing flag reads as false, so pages opened through start always run online.
        offlineMode = intent.getBooleanExtra(EXTRA_OFFLINE, false);
        courseModel = new ViewModelProvider(this).get(CourseModel.class);

        // Both timer loops share this handler on the current thread's looper; requireNonNull fails
        // at once if that thread has no looper.
        handler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick adds one; on the 30th the counter goes back to 0 and, online only, the
                // learn time is reported, then the tick is posted again.
                if (msg.what == what) {
                    time++;
                    if (maxTime == time) {
                        time = 0;
                        if (!offlineMode) {
                            courseModel.videCourseLearnTime(videoId);
                        }

                    }
                    // Posting itself again keeps the tick running until onDestroy removes it;
                    // initCourseVideo removes any pending tick before posting a new one.
                    handler.sendEmptyMessageDelayed(what, 1000);
                } else if (msg.what == what_save_position) {
                    // 每10秒保存一次播放位置
                    saveVideoPosition();
                    // Saves the position every 10 s and posts itself again, independent of the
                    // learn-time tick.
                    handler.sendEmptyMessageDelayed(what_save_position, 10000);
                }
            }
        };

        downloadListener = new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(@NonNull DownloadManager downloadManager, @NonNull Download download, @Nullable Exception finalException) {
                // Only events for the video now loaded update the tips line, so progress of other
                // queued downloads stays hidden.
                if (currentCacheKey != null && currentCacheKey.equals(download.request.id)) {
                    setProgress(download);
                }
            }
        };
        DownloadVideoUtil.getDownloadManager(this).addListener(downloadListener);

        // Picks which chapter to play from each detail result: the one named by lastVideoAt, else
        // one rebuilt from lastVideoAt, else the detail's default course bean.
        courseModel.videoCourseDetail.observe(this, bean -> {
            detailBean = bean;
            if (bean != null) {
                // 根据 lastVideoAt.videoId 匹配章节
                LastVideoAtBean lastVideoAt = bean.getLastVideoAt();
                // This local shadows the field of the same name; the field is set only when
                // initCourseVideo runs.
                VideoCourseBean currentCourseBean = null;
                
                if (lastVideoAt != null && lastVideoAt.getVideoId() != null && !lastVideoAt.getVideoId().isEmpty()) {
                    // 从 contents.data 中查找匹配的章节
                    if (bean.getContents() != null && bean.getContents().getData() != null) {
                        // Compares by video id; null entries in the list are skipped.
                        for (VideoCourseBean videoBean : bean.getContents().getData()) {
                            if (videoBean != null && lastVideoAt.getVideoId().equals(videoBean.getVideoId())) {
                                currentCourseBean = videoBean;
                                break;
                            }
                        }
                    }
                    // 如果找不到匹配的章节，使用 lastVideoAt 数据构建
                    if (currentCourseBean == null) {
                        // When the resumed video is not in the loaded page of chapters, its fields
                        // are copied from lastVideoAt so it can still play.
                        currentCourseBean = buildVideoCourseBeanFromLastVideoAt(lastVideoAt);
                    }
                    // 更新 videoId 为 lastVideoAt 中的值
                    if (currentCourseBean != null) {
                        // Switching the id here makes the position restore and reports use the
                        // resumed video instead of the one from the intent.
                        videoId = lastVideoAt.getVideoId();
                    }
                }
                
                // 如果仍然没有找到，使用默认的 courseBean
                if (currentCourseBean == null) {
                    currentCourseBean = bean.getCourseBean();
                }
                
                // With no chapter found, nothing is played, yet the save loop below still starts.
                if (currentCourseBean != null) {
                    binding.videoCourseTitle.setTitle(currentCourseBean.getCsTitle());
                    initCourseVideo(currentCourseBean);
                }
                //开启保存播放位置定时器
                handler.sendEmptyMessageDelayed(what_save_position, 10000);
            }
        });

        // Offline pages build their chapter from the intent at once; online pages wait for the
        // detail observer above.
        if (offlineMode) {
            initOfflineVideo(intent);
        } else {
            onLoad();
        }

        // Registered during initData; only the result code checked here, with a data intent whose
        // "data" extra is a course bean, switches chapter.
        ActivityResultLauncher<Intent> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == 100001 && result.getData() != null) {
                VideoCourseBean courseBean = IntentUtil.getSerializable(result.getData(), "data", VideoCourseBean.class);
                // The old media is stopped and cleared before initCourseVideo loads the new one,
                // so a new source does not start over the old item.
                exoPlayerManager.pause();
                exoPlayerManager.stop();
                exoPlayerManager.getExoPlayer().clearMediaItems();
                binding.tips.setText("");
                if (courseBean != null) {
                    binding.chapter.setText(courseBean.getVideoTitle());
                    csid = courseBean.getCsid();
                    videoId = courseBean.getVideoId();
                    // 重置恢复标志，恢复新视频的播放位置
                    hasRestoredPosition = false;
                    initCourseVideo(courseBean);

                }
            }
        });
        // The chapter list and learning record need the server, so offline pages show a tip
        // instead.
        binding.otherSections.setOnClickListener(new OnClickListenerWrapper(v -> {
            if (offlineMode) {
                ToastUtils.show(R.string.offline_mode_tip);
                return;
            }
            // The boolean tells the chapter screen which list to show: false for other chapters,
            // true for the learning record.
            skipVideoCourseOtherChapter(intentActivityResultLauncher, false);
        }));
        binding.learningRecord.setOnClickListener(new OnClickListenerWrapper(v -> {
            if (offlineMode) {
                ToastUtils.show(R.string.offline_mode_tip);
                return;
            }
            skipVideoCourseOtherChapter(intentActivityResultLauncher, true);
        }));
        // Related exercises only shows a tip.
        binding.relatedExercises.setOnClickListener(new OnClickListenerWrapper(v -> ToastUtils.show(getString(R.string.tips))));
        
        // 自动播放下一个视频设置
        boolean autoPlayNext = SharedUtil.getBoolean("auto_play_next_video", false);
        binding.autoPlayNextCheckBox.setChecked(autoPlayNext);
        binding.autoPlayNextCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedUtil.putBoolean("auto_play_next_video", isChecked);
            LogUtil.d("VideoCourseActivity", "自动播放下一个视频设置已更新: " + isChecked);
        });
        
        // 悬浮窗播放设置
        boolean floatingWindowEnabled = FloatingWindowManager.isFloatingWindowEnabled();
        binding.floatingWindowCheckBox.setChecked(floatingWindowEnabled);
        binding.floatingWindowCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking the box here runs this listener again with false, which takes the else
            // branch and stores the setting as off until permission is granted.
            if (isChecked && !FloatingWindowManager.hasOverlayPermission(this)) {
                // 需要申请权限
                binding.floatingWindowCheckBox.setChecked(false);
                FloatingWindowManager.requestOverlayPermission(this);
                ToastUtils.show("请授予悬浮窗权限后重新开启");
            } else {
                FloatingWindowManager.setFloatingWindowEnabled(isChecked);
                LogUtil.d("VideoCourseActivity", "悬浮窗播放设置已更新: " + isChecked);
            }
        });
        
        // 自动缓存视频设置
        boolean autoCacheEnabled = SharedUtil.getBoolean("auto_cache_video", false);
        binding.autoCacheCheckBox.setChecked(autoCacheEnabled);
        binding.autoCacheCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedUtil.putBoolean("auto_cache_video", isChecked);
            LogUtil.d("VideoCourseActivity", "自动缓存视频设置已更新: " + isChecked);
            if (isChecked) {
                // 开启自动缓存后，立即开始缓存当前视频
                startCacheIfNeeded(currentCourseBean);
            }
        });
        
        // 初始化悬浮窗管理器
        floatingWindowManager = new FloatingWindowManager(this);

        new SpeedController(binding.videoView);
    }

    /**
     * Copies lastVideoAt into a course bean; videoAt is parsed as seconds and stays at its default
     * when empty or not a number.
     */
    private VideoCourseBean buildVideoCourseBeanFromLastVideoAt(LastVideoAtBean lastVideoAt) {
        if (lastVideoAt == null) {
            return null;
        }
        VideoCourseBean bean = new VideoCourseBean();
        bean.setVideoId(lastVideoAt.getVideoId());
        bean.setVideoFiles(lastVideoAt.getVideoFiles());
        bean.setVideoTitle(lastVideoAt.getVideotitle());
        bean.setCsid(lastVideoAt.getCourseId());
        bean.setVideoTencentId(lastVideoAt.getVideoTencentId());
        bean.setCsTitle(lastVideoAt.getCstitle());
        bean.setCsThumb(lastVideoAt.getCsthumb());
        // 解析 videoAt 字符串为 long 类型
        if (lastVideoAt.getVideoAt() != null && !lastVideoAt.getVideoAt().isEmpty()) {
            try {
                bean.setVideoAt(Long.parseLong(lastVideoAt.getVideoAt().trim()));
            } catch (NumberFormatException e) {
                // 忽略解析错误
            }
        }
        return bean;
    }

    /**
     * Rebuilds the chapter from the intent extras, starts the save loop, then lets initCourseVideo
     * find the finished download by video and course id.
     */
    private void initOfflineVideo(Intent intent) {
        VideoCourseBean bean = new VideoCourseBean();
        bean.setVideoId(videoId);
        bean.setCsid(csid);
        bean.setVideoTitle(intent.getStringExtra(EXTRA_VIDEO_TITLE));
        bean.setCsTitle(intent.getStringExtra(EXTRA_CS_TITLE));
        bean.setVideoFiles(intent.getStringExtra(EXTRA_VIDEO_FILES));
        bean.setCsThumb(intent.getStringExtra(EXTRA_COVER));

        binding.videoCourseTitle.setTitle(bean.getCsTitle());
        binding.chapter.setText(bean.getVideoTitle());
        handler.sendEmptyMessageDelayed(what_save_position, 10000);
        initCourseVideo(bean);
    }

    /**
     * A finished download only sets the tip; a download still running is left alone; a missing,
     * failed or stopped one is queued again after a space check.
     */
    private void startCacheIfNeeded(VideoCourseBean courseBean) {
        if (courseBean == null || TextUtils.isEmpty(courseBean.getVideoFiles())) {
            return;
        }
        Download download = DownloadVideoUtil.findDownload(this, courseBean.getVideoId(), courseBean.getCsid());
        if (download != null && download.state == Download.STATE_COMPLETED) {
            binding.tips.setText(tipsOffer);
            return;
        }
        if (download != null && !needRestartDownload(download)) {
            return;
        }
        if (!DownloadVideoUtil.hasEnoughSpace(this, courseBean.getFileSize())) {
            ToastUtils.show(R.string.video_cache_no_space);
            // Unchecking the box fires its listener with false, which also stores the auto-cache
            // preference as off.
            binding.autoCacheCheckBox.setChecked(false);
            return;
        }
        DownloadRequest downloadRequest = DownloadVideoUtil.buildDownloadRequest(courseBean);
        DownloadVideoUtil.enqueueDownload(this, downloadRequest);
    }

    /**
     * True for no download and for failed or stopped ones; every other state means the existing
     * download is left to run or has finished.
     */
    private boolean needRestartDownload(Download download) {
        return download == null
                || download.state == Download.STATE_FAILED
                || download.state == Download.STATE_STOPPED;
    }

    private void skipVideoCourseOtherChapter(ActivityResultLauncher<Intent> registerForActivityResult, boolean isCollectionLiveData2) {
        // Online, the chapter screen gets the current video id; offline, it gets the detail's
        // default video id when the detail has one.
        String videoId2 = videoId;
        if (!NetworkUtil.isNetWorkConnected(VideoCourseActivity.this)) {
            boolean notdetailBean = detailBean == null || detailBean.getCourseBean() == null;
            videoId2 = notdetailBean ? videoId : detailBean.getCourseBean().getVideoId();
        }
        VideoCourseOtherChapterActivity.start(registerForActivityResult, VideoCourseActivity.this, csid, videoId2, isCollectionLiveData2);
    }

    /**
     * Loads one chapter into the player and resets per-video state; a null bean changes nothing.
     */
    private void initCourseVideo(VideoCourseBean bean) {
        if (bean != null) {
            // 保存当前视频的courseBean
            currentCourseBean = bean;
            
            // Lookup uses both video and course id, so the same video under another course counts
            // as a different cache entry.
            Download download = DownloadVideoUtil.findDownload(this, bean.getVideoId(), bean.getCsid());
            if (download != null && download.state == Download.STATE_COMPLETED) {
                currentCacheKey = download.request.id;
                binding.tips.setText(tipsOffer);
                // Finished downloads play through the cache data source, so no network is used.
                setMediaSource(download.request.toMediaItem());
            } else if (SharedUtil.getBoolean("auto_cache_video", false)
                    && !TextUtils.isEmpty(bean.getVideoFiles())) {
                DownloadRequest request;
                if (needRestartDownload(download)) {
                    // A failed or stopped download whose id no longer matches the bean's cache key
                    // is removed before a fresh request is built.
                    if (download != null && !download.request.id.equals(bean.getCacheKey())) {
                        DownloadVideoUtil.removeDownload(this, download.request.id);
                    }
                    request = DownloadVideoUtil.buildDownloadRequest(bean);
                    // Without enough space, no download is queued and the request is dropped, so
                    // the video streams from its URL below.
                    if (request != null && !DownloadVideoUtil.hasEnoughSpace(this, bean.getFileSize())) {
                        ToastUtils.show(R.string.video_cache_no_space);
                        request = null;
                    } else if (request != null) {
                        DownloadVideoUtil.enqueueDownload(this, request);
                    }
                } else {
                    // A download still in progress is reused as is, and playback reads from its
                    // request.
                    request = download.request;
                }
                if (request != null) {
                    currentCacheKey = request.id;
                    setMediaSource(request.toMediaItem());
                } else {
                    // Keeping the bean's cache key means progress events for that key still reach
                    // the tips line if its download runs later.
                    currentCacheKey = bean.getCacheKey();
                    setMediaItem(bean.getVideoFiles());
                }
            } else {
                // Streaming case: the tips line is cleared, and a download that exists but is not
                // finished still provides the key for progress events.
                currentCacheKey = download != null ? download.request.id : bean.getCacheKey();
                binding.tips.setText("");
                setMediaItem(bean.getVideoFiles());
            }
            // Removing the pending tick first leaves one one-second loop running; the tick counter
            // is not reset.
            handler.removeMessages(what);
            handler.sendEmptyMessageDelayed(what, 1000);
            binding.chapter.setText(bean.getVideoTitle());
            videoId = bean.getVideoId();
            // 重置恢复标志，允许恢复新视频的播放位置
            hasRestoredPosition = false;
            // Play is posted to the video view's queue, so it runs after the media set above.
            if (exoPlayerManager != null) {
                binding.videoView.post(() -> {
                    exoPlayerManager.play();
                    binding.videoView.invalidate();
                });
            }
        }
    }

    /**
     * Wraps the media item in a progressive source built on the download data source factory, so
     * bytes come from the download cache.
     */
    private void setMediaSource(MediaItem mediaItem) {
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(
                DownloadVideoUtil.getDataSourceFactory(getApplicationContext())
        ).createMediaSource(mediaItem);
        exoPlayerManager.setMediaSource(mediaSource);
    }

    /**
     * Streams the URL directly and prepares the player; it does nothing when no player manager
     * exists.
     */
    private void setMediaItem(String videoFiles) {
        if (exoPlayerManager != null) {
            exoPlayerManager.getExoPlayer().setMediaItem(MediaItem.fromUri(videoFiles));
            exoPlayerManager.getExoPlayer().prepare();
        }
    }

    /**
     * A null download clears the tips line.
     */
    private void setProgress(Download download) {
        if (download == null) {
            binding.tips.setText("");
            return;
        }
        // Values at or below zero are shown as 0; example: 42.5 is shown as "缓存: 42.50%".
        double percent = download.getPercentDownloaded() > 0.0F ? download.getPercentDownloaded() : 0;
        binding.tips.setText(String.format("缓存: %.2f%%", percent));
        // At 100% the progress text is replaced by the offline tip 1.5 s later.
        if (percent >= 100.0) {
            binding.tips.postDelayed(() -> binding.tips.setText(tipsOffer), 1500);
        }
    }

    private void onLoad() {
        // Requests page 1 of the detail for the course and video id from the intent; the result
        // arrives through the observer set in initData.
        courseModel.videoCourseDetail(this, 1, csid, videoId);
    }
    
    /**
     * 视频播放完成处理
     */
    private void onVideoPlaybackCompleted() {
        LogUtil.d("VideoCourseActivity", "onVideoPlaybackCompleted 被调用");
        LogUtil.d("VideoCourseActivity", "videoId: " + videoId + ", csid: " + csid);
        
        if (videoId != null && !videoId.isEmpty()) {
            // 存储视频学习状态为已学习
            String key = "learning_status_" + videoId;
            SharedUtil.putBoolean(key, true);
            LogUtil.d("VideoCourseActivity", "已存储学习状态: " + key + " = true");
            
            // 同时也存储课程的学习状态，用于课程卡片显示
            if (csid != null && !csid.isEmpty()) {
                String courseKey = "learning_status_" + csid;
                SharedUtil.putBoolean(courseKey, true);
                LogUtil.d("VideoCourseActivity", "已存储课程状态: " + courseKey + " = true");
            }
            
            LogUtil.d("VideoCourseActivity", "视频播放完成，已更新学习状态: " + videoId);
            
            // 检查是否开启自动播放下一个视频
            if (binding.autoPlayNextCheckBox.isChecked()) {
                playNextVideo();
            }
        } else {
            LogUtil.e("VideoCourseActivity", "videoId为空，无法更新学习状态");
        }
    }
    
    /**
     * 检查播放进度，如果接近结束则更新学习状态
     */
    private void checkPlaybackProgress() {
        if (exoPlayerManager != null && exoPlayerManager.getExoPlayer() != null) {
            long duration = exoPlayerManager.getExoPlayer().getDuration();
            long currentPosition = exoPlayerManager.getExoPlayer().getCurrentPosition();
            
            // Example: with a 600000 ms duration, a jump to 594000 gives exactly 0.99 and counts
            // as finished; an unknown or zero duration never does.
            if (duration > 0 && (float) currentPosition / duration >= 0.99f) {
                // 播放进度超过99%，认为已完成
                if (videoId != null && !videoId.isEmpty()) {
                    // 存储视频学习状态为已学习
                    SharedUtil.putBoolean("learning_status_" + videoId, true);
                    
                    // 同时也存储课程的学习状态，用于课程卡片显示
                    if (csid != null && !csid.isEmpty()) {
                        SharedUtil.putBoolean("learning_status_" + csid, true);
                    }
                    
                    LogUtil.d("VideoCourseActivity", "播放进度超过99%，已更新学习状态: " + videoId);
                    
                    // 检查是否开启自动播放下一个视频
                    if (binding.autoPlayNextCheckBox.isChecked()) {
                        playNextVideo();
                    }
                }
            }
        }
    }
    
    /**
     * 播放下一个视频
     */
    private void playNextVideo() {
        if (detailBean == null || detailBean.getContents() == null) {
            return;
        }
        
        PageBean<VideoCourseBean> contents = detailBean.getContents();
        if (contents == null || contents.getData() == null) {
            return;
        }
        
        List<VideoCourseBean> videoList = contents.getData();
        
        // 找到当前视频在列表中的位置
        int currentIndex = -1;
        // Finds the first chapter whose id matches the current video; a video missing from the
        // list leaves the index at -1.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoId.equals(videoList.get(i).getVideoId())) {
                currentIndex = i;
                break;
            }
        }
        
        // 检查是否还有下一个视频
        if (currentIndex >= 0 && currentIndex < videoList.size() - 1) {
            VideoCourseBean nextVideo = videoList.get(currentIndex + 1);
            LogUtil.d("VideoCourseActivity", "自动播放下一个视频: " + nextVideo.getVideoTitle());
            
            // 更新当前视频信息
            videoId = nextVideo.getVideoId();
            binding.chapter.setText(nextVideo.getVideoTitle());
            
            // 停止当前播放并清理资源
            if (exoPlayerManager != null) {
                exoPlayerManager.pause();
                exoPlayerManager.stop();
                exoPlayerManager.getExoPlayer().clearMediaItems();
            }
            binding.tips.setText("");
            
            // 开始播放下一个视频
            initCourseVideo(nextVideo);
        } else {
            LogUtil.d("VideoCourseActivity", "没有下一个视频，播放完成");
            ToastUtils.showShort("所有视频播放完成");
        }
    }

    /**
     * Sizes the view for portrait, builds the player with the download cache and HTTP data source
     * factory, and attaches it to the view.
     */
    private void initVideoView() {
        initVideoWidth(false);

        exoPlayerManager = new ExoPlayerManager(this, this,
                DownloadVideoUtil.getDownloadCache(getApplicationContext()),
                DownloadVideoUtil.getHttpDataSourceFactory(getApplicationContext())
        );
        binding.videoView.setPlayer(exoPlayerManager.getExoPlayer());
        
        // 监听播放状态与进度
        exoPlayerManager.getExoPlayer().addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // The position restore waits for the first ready state of each item; the flag
                // keeps later buffering from running it again.
                if (playbackState == Player.STATE_READY && !hasRestoredPosition) {
                    // 视频准备就绪时恢复播放位置
                    LogUtil.d("VideoCourseActivity", "视频准备就绪，尝试恢复播放位置");
                    restoreVideoPosition();
                } else if (playbackState == Player.STATE_ENDED) {
                    // 上报播放位置（进度）
                    reportVideoAt();
                    // 视频自然播放结束，检查是否需要播放下一个视频
                    onVideoPlaybackCompleted();
                }
            }
            
            @Override
            public void onPositionDiscontinuity(int reason) {
                // 检查播放进度，接近结束时更新学习状态
                checkPlaybackProgress();
            }
            
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Every stop of playback, including pause, buffering and the end, saves the
                // position.
                if (!isPlaying) {
                    // 播放暂停时保存播放位置
                    saveVideoPosition();
                }
            }
            
            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                // 媒体项切换时，重置恢复标志
                hasRestoredPosition = false;
                LogUtil.d("VideoCourseActivity", "媒体项切换，重置恢复标志");
            }
        });
        // The play/pause button may be absent from the player layout, so it is wired only when
        // found.
        View controlView = binding.videoView.findViewById(R.id.exo_play_pause);
        View.OnClickListener onClickListener = v -> exoPlayerManager.dispatchPlayPause();
        if (null != controlView) {
            controlView.setOnClickListener(onClickListener);
        }
        // The overlay view toggles play and pause through the same listener as the control button.
        binding.videoViewPlayer.setOnClickListener(onClickListener);

        ExoVideoViewUtil.bingContrePlayerView(exoPlayerManager, binding.videoView, binding.videoViewPlayer);
        // The fullscreen button only requests a new orientation; the resize happens in
        // onConfigurationChanged.
        binding.videoView.setFullscreenButtonClickListener(b -> setRequestedOrientation(b ? 0 : 1));

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initVideoWidth(newConfig.orientation == 2);
    }

    @Override
    protected void onPause() {
        // 在调用super.onPause()之前检查播放状态
        boolean hasMedia = exoPlayerManager != null && exoPlayerManager.getExoPlayer() != null 
                && exoPlayerManager.getExoPlayer().getCurrentMediaItem() != null;
        boolean isPlaying = hasMedia && exoPlayerManager.getExoPlayer().isPlaying();
        long currentPosition = hasMedia ? exoPlayerManager.getExoPlayer().getCurrentPosition() : 0;
        // Any loaded media with progress qualifies, so a paused video also moves to the floating
        // window and is started again below.
        wasPlayingBeforePause = hasMedia && currentPosition > 0;
        
        Log.e("DEBUG_FLOATING", "==================== onPause ====================");
        Log.e("DEBUG_FLOATING", "hasMedia: " + hasMedia);
        Log.e("DEBUG_FLOATING", "isPlaying: " + isPlaying);
        Log.e("DEBUG_FLOATING", "currentPosition: " + currentPosition);
        Log.e("DEBUG_FLOATING", "wasPlayingBeforePause: " + wasPlayingBeforePause);
        Log.e("DEBUG_FLOATING", "floatingEnabled: " + FloatingWindowManager.isFloatingWindowEnabled());
        Log.e("DEBUG_FLOATING", "hasPermission: " + FloatingWindowManager.hasOverlayPermission(this));
        Log.e("DEBUG_FLOATING", "isFinishing: " + isFinishing());
        
        LogUtil.d("VideoCourseActivity", "onPause - wasPlayingBeforePause: " + wasPlayingBeforePause 
                + ", floatingEnabled: " + FloatingWindowManager.isFloatingWindowEnabled() 
                + ", hasPermission: " + FloatingWindowManager.hasOverlayPermission(this) 
                + ", isFinishing: " + isFinishing());
        
        // 优先处理悬浮窗逻辑：如果条件满足，确保视频在播放，然后移除生命周期观察者
        boolean willShowFloating = FloatingWindowManager.isFloatingWindowEnabled() 
                && FloatingWindowManager.hasOverlayPermission(this) 
                && wasPlayingBeforePause
                && !isFinishing();
        
        Log.e("DEBUG_FLOATING", "willShowFloating: " + willShowFloating);
        
        if (willShowFloating) {
            // 在调用super.onPause()之前，就移除生命周期观察者，避免自动暂停
            if (exoPlayerManager != null) {
                exoPlayerManager.removeLifecycleObserver();
                Log.e("DEBUG_FLOATING", "移除生命周期观察者，准备显示悬浮窗");
                LogUtil.d("VideoCourseActivity", "移除生命周期观察者，准备显示悬浮窗");
                
                // 如果视频暂停了，则播放视频
                if (!isPlaying && exoPlayerManager.getExoPlayer() != null) {
                    Log.e("DEBUG_FLOATING", "视频未播放，先启动播放");
                    exoPlayerManager.getExoPlayer().play();
                }
            }
        }
        
        // 调用super.onPause()，此时生命周期观察者已经被移除，视频不会自动暂停
        super.onPause();
        
        // 保存播放位置和上报进度
        saveVideoPosition();
        // Saving and reporting run for every pause, whether or not the floating window opens.
        reportVideoAt();
        
        // 显示悬浮窗（如果条件满足）
        if (willShowFloating) {
            Log.e("DEBUG_FLOATING", "准备调用 showFloatingWindow()");
            showFloatingWindow();
        } else {
            Log.e("DEBUG_FLOATING", "不满足悬浮窗显示条件，不显示悬浮窗");
        }
        Log.e("DEBUG_FLOATING", "==================== onPause 结束 ====================");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShowingFloatingWindow) {
            hideFloatingWindow();
        } else if (exoPlayerManager != null) {
            // 恢复生命周期观察者
            exoPlayerManager.addLifecycleObserver();
            LogUtil.d("VideoCourseActivity", "恢复生命周期观察者");
        }
    }

    /**
     * Moves the single player from the page to the floating window; a second call while it shows
     * does nothing.
     */
    private void showFloatingWindow() {
        Log.e("DEBUG_FLOATING", "showFloatingWindow() 被调用");
        Log.e("DEBUG_FLOATING", "isShowingFloatingWindow: " + isShowingFloatingWindow);
        Log.e("DEBUG_FLOATING", "exoPlayerManager != null: " + (exoPlayerManager != null));
        
        if (isShowingFloatingWindow || exoPlayerManager == null) {
            Log.e("DEBUG_FLOATING", "提前返回，不显示悬浮窗");
            return;
        }
        
        Log.e("DEBUG_FLOATING", "开始显示悬浮窗");
        LogUtil.d("VideoCourseActivity", "显示悬浮窗");
        isShowingFloatingWindow = true;
        
        // 从主界面分离播放器
        binding.videoView.setPlayer(null);
        Log.e("DEBUG_FLOATING", "已从主界面移除播放器");
        
        // 显示悬浮窗
        Log.e("DEBUG_FLOATING", "调用 floatingWindowManager.showFloatingWindow()");
        floatingWindowManager.showFloatingWindow(
                exoPlayerManager.getExoPlayer(),
                new FloatingWindowService.FloatingWindowCallback() {
                    @Override
                    public void onClose() {
                        Log.e("DEBUG_FLOATING", "悬浮窗回调: onClose");
                        runOnUiThread(() -> {
                            hideFloatingWindow();
                            if (exoPlayerManager != null) {
                                exoPlayerManager.pause();
                            }
                        });
                    }

                    @Override
                    public void onBackToActivity() {
                        Log.e("DEBUG_FLOATING", "悬浮窗回调: onBackToActivity");
                        // 点击悬浮窗返回原页面
                        runOnUiThread(() -> {
                            hideFloatingWindow();
                            // 将Activity带回前台
                            Intent intent = new Intent(VideoCourseActivity.this, VideoCourseActivity.class);
                            // This flag brings the existing page to the front instead of creating
                            // another copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        });
                    }
                }
        );
        Log.e("DEBUG_FLOATING", "showFloatingWindow() 执行完毕");
    }

    /**
     * Does nothing unless a floating window is showing; it puts the player back on the page's view
     * and adds the lifecycle observer again.
     */
    private void hideFloatingWindow() {
        if (!isShowingFloatingWindow) {
            return;
        }
        
        LogUtil.d("VideoCourseActivity", "隐藏悬浮窗");
        isShowingFloatingWindow = false;
        floatingWindowManager.hideFloatingWindow();
        
        // 将播放器重新连接到主界面
        if (exoPlayerManager != null && exoPlayerManager.getExoPlayer() != null) {
            binding.videoView.setPlayer(exoPlayerManager.getExoPlayer());
            // 恢复生命周期观察者
            exoPlayerManager.addLifecycleObserver();
            LogUtil.d("VideoCourseActivity", "恢复生命周期观察者");
        }
    }

    @Override
    protected void onDestroy() {
        if (downloadListener != null) {
            try {
                DownloadVideoUtil.getDownloadManager(this).removeListener(downloadListener);
            } catch (Exception ignored) {
            }
            downloadListener = null;
        }
        // Activity被销毁时上报播放位置
        reportVideoAt();
        super.onDestroy();
        // Activity被销毁时保存播放位置
        saveVideoPosition();
        
        // 清理悬浮窗
        if (isShowingFloatingWindow) {
            hideFloatingWindow();
        }
        if (floatingWindowManager != null) {
            floatingWindowManager.release();
        }
        
        if (handler != null) {
            handler.removeMessages(what);
            handler.removeMessages(what_save_position);
        }
        if (exoPlayerManager != null) {
            exoPlayerManager.release();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) { // 悬浮窗权限申请结果
            if (FloatingWindowManager.hasOverlayPermission(this)) {
                ToastUtils.show("悬浮窗权限已授予");
                binding.floatingWindowCheckBox.setChecked(true);
                FloatingWindowManager.setFloatingWindowEnabled(true);
            } else {
                ToastUtils.show("未授予悬浮窗权限");
            }
        }
    }

    /**
     * Fullscreen fills the whole screen with no margins and dark bars; otherwise the view is 16:9
     * inside 12 dp side margins.
     */
    private void initVideoWidth(boolean isFullScreen) {

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.videoView.getLayoutParams();

        if (isFullScreen) {
            binding.setIsFullScreen(true);
            binding.videoCourseTitle.setVisibility(View.GONE);

            layoutParams.width = SystemUtil.getScreenWidth();
            layoutParams.height = SystemUtil.getScreenHeight();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            StateBarUtil.setStateFontLight(this.getWindow(), false);
            this.getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        } else {
            binding.setIsFullScreen(false);
            binding.videoCourseTitle.setVisibility(View.VISIBLE);

            layoutParams.width = SystemUtil.getScreenWidth() - SystemUtil.dp2px(24);
            // Example: a 1080 px wide screen at density 3 gives 1080 - 72 = 1008 px width and 1008
            // * 9 / 16 = 567 px height.
            layoutParams.height = layoutParams.width * 9 / 16;
            layoutParams.leftMargin = SystemUtil.dp2px(12);
            layoutParams.rightMargin = SystemUtil.dp2px(12);
            StateBarUtil.setStateFontLight(this.getWindow(), true);
            this.getWindow().setNavigationBarColor(Color.parseColor("#00000000"));
        }

        binding.videoView.setLayoutParams(layoutParams);
    }

}
