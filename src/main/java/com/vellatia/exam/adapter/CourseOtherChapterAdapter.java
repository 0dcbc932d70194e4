/*
 * Binds chapter rows for a course's content list or for a learning-record list. Four setters
 * choose the mode: record list, current course id, hiding the incomplete text, and directory
 * style. Directory style outside record mode shows only desc or title with a play icon and returns
 * early. Otherwise the text is the one-based index, a dot, the desc and a status suffix. In record
 * mode the suffix comes from progress or the item's log. In content mode it comes from a
 * learning_status_ flag in shared storage, with progress as the fallback for videos, and the icon
 * marks the row whose id equals courseId. Video rows then show cache progress from a download
 * lookup. The setters do not refresh the list themselves.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.offline.Download;

import com.lanlatra.base.util.SharedUtil;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.BaseCourseBean;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.bean.VideoCourseBean;
import com.vellatia.exam.databinding.ItemCourseOtherChapterBinding;
import com.vellatia.exam.download.DownloadVideoUtil;

public class CourseOtherChapterAdapter<T extends BaseCourseBean> extends BaseQuickAdapter<T, DataBindingHolder<ItemCourseOtherChapterBinding>> {
    /** 是否为课程记录列表 */
    private boolean isLearnRecord = false;
    /** 当前播放的课程ID */
    private String courseId;
    /** 是否隐藏"未学完，点击继续学习"文案 */
    private boolean hideIncompleteText = true;
    /** 是否为目录样式 */
    private boolean directoryStyle = false;

    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItemCourseOtherChapterBinding> holder, int position, @Nullable T item) {
        ItemCourseOtherChapterBinding binding = holder.getBinding();
        // A null item leaves the row as last bound.
        if (item != null) {
            // 目录样式且非学习记录时，直接显示标题
            if (directoryStyle && !isLearnRecord) {
                // 使用desc字段，如果desc为空则使用title
                String displayText = item.getDesc();
                // A null or empty desc falls back to the title.
                if (TextUtils.isEmpty(displayText)) {
                    displayText = item.getTitle();
                }
                binding.itemChapterText.setText(displayText);
                
                // 设置播放图标
                binding.itemChapterIcon.setImageResource(R.drawable.icon_chapter_play);
                
                // 隐藏缓存进度
                binding.itemCacheProgress.setVisibility(View.GONE);
                // Returning here skips the status text and the download lookup below.
                return;
            }
            
            StringBuilder sb = new StringBuilder();
            // For example, position 2 with desc "Intro" starts as "3.Intro"; any status text is
            // appended with no separator.
            sb.append(position + 1).append(".").append(item.getDesc());
            
            // 根据是否为学习记录设置不同的图标和显示内容
            if (isLearnRecord) {
                // 学习记录：显示播放图标和学习状态
                binding.itemChapterIcon.setImageResource(R.drawable.icon_play);
                // 显示学习状态
                if (item instanceof VideoCourseBean) {
                    VideoCourseBean videoCourse = (VideoCourseBean) item;
                    int progress = videoCourse.getProgress();
                    // In record mode, 100 or more picks the relearn text and anything lower the
                    // continue text; hideIncompleteText is not checked here.
                    if (progress >= 100) {
                        sb.append(binding.getRoot().getContext().getString(R.string.learning_completed_click_relearn));
                    } else {
                        sb.append(binding.getRoot().getContext().getString(R.string.learning_incomplete_click_continue));
                    }
                } else {
                    // 如果不是VideoCourseBean，使用log字段
                    sb.append(item.getLog());
                }
            } else {
                // 课程内容列表：根据courseId判断显示哪种图标
                String currentItemId = null;
                // A course matches courseId by getCourseId and a video by getVideoId; other types
                // keep null.
                if (item instanceof CourseBean) {
                    currentItemId = ((CourseBean) item).getCourseId();
                } else if (item instanceof VideoCourseBean) {
                    currentItemId = ((VideoCourseBean) item).getVideoId();
                }
                
                // TextUtils.equals treats two nulls as equal, so when courseId is unset, an item
                // without an id also gets the play icon.
                if (TextUtils.equals(courseId, currentItemId)) {
                    // 如果是当前播放的课程，显示播放图标
                    binding.itemChapterIcon.setImageResource(R.drawable.icon_play);
                } else {
                    // 否则显示普通图标
                    binding.itemChapterIcon.setImageResource(R.drawable.icon_video);
                }
                
                // 根据类型显示不同的学习状态
                if (item instanceof VideoCourseBean) {
                    VideoCourseBean videoCourse = (VideoCourseBean) item;
                    // 检查本地学习状态
                    String localStatus = getLocalVideoLearningStatus(videoCourse);
                    // A non-null local status takes precedence; progress is consulted only when
                    // the local lookup returned null.
                    if (localStatus != null) {
                        sb.append(localStatus);
                    } else {
                        int progress = videoCourse.getProgress();
                        // Example: flag not set, progress 100 and hideIncompleteText true make the
                        // lookup return null, and this branch appends the relearn text.
                        if (progress >= 100) {
                            sb.append(binding.getRoot().getContext().getString(R.string.learning_completed_click_relearn));
                        } else if (!hideIncompleteText) {
                            sb.append(binding.getRoot().getContext().getString(R.string.learning_incomplete_click_continue));
                        }
                    }
                } else if (item instanceof CourseBean) {
                    // 检查本地学习状态
                    CourseBean courseBean = (CourseBean) item;
                    // A null result leaves only the index and desc, because courses have no
                    // progress fallback.
                    String localStatus = getLocalLearningStatus(courseBean);
                    if (localStatus != null) {
                        sb.append(localStatus);
                    }
                }
            }
            // The text is set on every non-directory path, replacing whatever a recycled row
            // showed.
            binding.itemChapterText.setText(sb);
            
            // 显示缓存进度
            if (item instanceof VideoCourseBean) {
                VideoCourseBean videoCourse = (VideoCourseBean) item;
                android.content.Context context = binding.getRoot().getContext();
                // The application context is used for both the download lookup and the cache
                // strings.
                android.content.Context appContext = context.getApplicationContext();
                
                // 检查下载状态
                try {

                    // Looks the download up by video id and csid; any exception in this block
                    // falls to the catch below and hides the cache label.
                    Download download = DownloadVideoUtil.findDownload(appContext, videoCourse.getVideoId(), videoCourse.getCsid());
                    if (download != null) {
                        // Starts at 0.0 so a zero or negative reported percentage shows as 0.
                        double progressPercent = 0.0;
                        // 获取下载进度（已经是0-100的百分比）
                        if (download.getPercentDownloaded() > 0) {
                            progressPercent = download.getPercentDownloaded();
                        }
                        
                        // 显示缓存进度
                        binding.itemCacheProgress.setVisibility(View.VISIBLE);
                        // Either test marks the download complete, so a completed state with a
                        // reported percent below 100 still shows the complete text.
                        if (progressPercent >= 100.0 || download.state == Download.STATE_COMPLETED) {
                            // 下载完成
                            binding.itemCacheProgress.setText(appContext.getString(R.string.video_cache_complete));
                        } else {
                            // 下载中，显示进度百分比
                            double displayProgress = progressPercent;
                            // The percentage is passed as the format argument of
                            // video_cache_progress.
                            binding.itemCacheProgress.setText(appContext.getString(R.string.video_cache_progress, displayProgress));
                        }
                    } else {
                        // 未开始下载，隐藏缓存进度
                        binding.itemCacheProgress.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Download相关异常，隐藏缓存进度
                    binding.itemCacheProgress.setVisibility(View.GONE);
                }
            } else {
                // 不是VideoCourseBean，隐藏缓存进度
                binding.itemCacheProgress.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItemCourseOtherChapterBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates item_course_other_chapter and wraps it in a data-binding holder.
        return new DataBindingHolder<>(R.layout.item_course_other_chapter, parent);
    }

    public void setLearnList(boolean isLearnRecord) {
        // Only the flag changes; rows already bound keep their old look until they are rebound.
        this.isLearnRecord = isLearnRecord;
    }

    public void setCourseId(String courseId) {
        // Compared with each item's id during bind; setting null marks items whose id is also
        // null.
        this.courseId = courseId;
    }

    public void setHideIncompleteText(boolean hideIncompleteText) {
        // Defaults to true. When false, incomplete items get the continue text in content mode.
        this.hideIncompleteText = hideIncompleteText;
    }

    public void setDirectoryStyle(boolean directoryStyle) {
        // Takes effect only when isLearnRecord is false.
        this.directoryStyle = directoryStyle;
    }

    /**
     * 获取本地学习状态（用于视频课程）
     * @param videoCourse 视频课程数据
     * @return 本地学习状态描述，如果没有本地记录则返回null
     */
    private String getLocalVideoLearningStatus(VideoCourseBean videoCourse) {
        if (videoCourse == null) {
            return null;
        }
        
        // The video id is preferred; csid is used only when the video id is null or empty.
        String resourceId = videoCourse.getVideoId();
        if (resourceId == null || resourceId.isEmpty()) {
            resourceId = videoCourse.getCsid();
        }
        
        // With neither id there is no key, and the caller falls back to progress.
        if (resourceId == null || resourceId.isEmpty()) {
            return null;
        }
        
        // Same key form as the course lookup below and as CourseAdapter, so a video and a course
        // that share an id read the same flag.
        String storageKey = "learning_status_" + resourceId;
        // A key that is missing reads as false.
        boolean isLearningCompleted = SharedUtil.getBoolean(storageKey, false);
        
        // 添加调试日志
        Log.d("CourseOtherChapterAdapter", "检查视频学习状态: " + storageKey + " = " + isLearningCompleted);
        Log.d("CourseOtherChapterAdapter", "videoId: " + videoCourse.getVideoId() + ", csid: " + videoCourse.getCsid());
        
        // A completed flag wins over progress. Otherwise the continue text is returned only when
        // hiding is off and progress is below 100; null sends the caller to its progress check.
        if (isLearningCompleted) {
            return "已学完，点击重新学习";
        } else if (!hideIncompleteText && videoCourse.getProgress() < 100) {
            return "未学完，点击继续学习";
        }
        return null;
    }

    /**
     * 获取本地学习状态（用于内部课程）
     * @param courseBean 课程数据
     * @return 本地学习状态描述，如果没有本地记录则返回null
     */
    private String getLocalLearningStatus(CourseBean courseBean) {
        if (courseBean == null) {
            return null;
        }
        
        // courseId is preferred, with csid as the fallback.
        String resourceId = courseBean.getCourseId();
        if (resourceId == null || resourceId.isEmpty()) {
            resourceId = courseBean.getCsid();
        }
        
        if (resourceId == null || resourceId.isEmpty()) {
            return null;
        }
        
        String storageKey = "learning_status_" + resourceId;
        boolean isLearningCompleted = SharedUtil.getBoolean(storageKey, false);
        
        // Unlike the video variant, progress is not checked here; with hiding on, an incomplete
        // course gets null and no suffix.
        if (isLearningCompleted) {
            return "已学完，点击重新学习";
        } else if (!hideIncompleteText) {
            return "未学完，点击继续学习";
        }
        return null;
    }
}
