/*
 * Binds rows of the course list. Every non-null item gets its icon, loaded from the base URL plus
 * its icon path, and its title. The status line depends on the item's concrete type. For video,
 * course and open-basics beans, a non-empty end time wins and is shown after the deadline label.
 * Without an end time, video rows choose a text by progress, course rows read a completion flag
 * from shared storage, and open-basics rows hide the line. Any other DataBean type also hides the
 * status.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.base.util.SharedUtil;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.bean.DataBean;
import com.vellatia.exam.bean.OpenBasicsBean;
import com.vellatia.exam.bean.VideoCourseBean;
import com.vellatia.exam.databinding.ItemCourseBinding;
import com.vellatia.exam.glide.GlideUtil;
import com.vellatia.exam.util.Util;

/**
 * 课程列表Adapter
 */
public class CourseAdapter extends BaseQuickAdapter<DataBean, DataBindingHolder<ItemCourseBinding>> {

    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItemCourseBinding> holder, int position, @Nullable DataBean item) {
        ItemCourseBinding binding = holder.getBinding();
        // A null item leaves the row's views as they were last bound.
        if (item != null) {
            GlideUtil.loadImage(Util.getBaseUrl() + item.getIconUrl(), binding.itemCourseIcon);
            binding.itemCourseTitle.setText(item.getTitle());

            // 设置课程状态
            if (item instanceof VideoCourseBean) {
                VideoCourseBean videoCourse = (VideoCourseBean) item;

                // 检查是否有截止时间
                String endtime = videoCourse.getEndtime();
                // A null or empty end time falls through to the learning status.
                if (endtime != null && !endtime.isEmpty()) {
                    // 如果有截止时间，则显示截止时间
                    String timeText = binding.getRoot().getContext().getString(R.string.deadline) + endtime;
                    // The deadline label and the end time are joined directly, with no separator
                    // in between.
                    binding.itemCourseStatus.setText(timeText);
                    binding.itemCourseStatus.setVisibility(View.VISIBLE);
                } else {
                    // 否则显示学习状态
                    int progress = videoCourse.getProgress();
                    String statusText;
                    // Progress of 100 or more counts as finished: 99 shows the continue text, 100
                    // the relearn text.
                    if (progress >= 100) {
                        statusText = binding.getRoot().getContext().getString(R.string.learning_completed_click_relearn);
                    } else {
                        statusText = binding.getRoot().getContext().getString(R.string.learning_incomplete_click_continue);
                    }
                    binding.itemCourseStatus.setText(statusText);
                    // Visibility is set on every branch because rows are recycled, and an earlier
                    // bind may have hidden this view.
                    binding.itemCourseStatus.setVisibility(View.VISIBLE);
                }
            } else if (item instanceof CourseBean) {
                CourseBean courseBean = (CourseBean) item;

                // 检查是否有截止时间
                String endtime = courseBean.getEndtime();
                // Same end-time rule as the video branch.
                if (endtime != null && !endtime.isEmpty()) {
                    // 如果有截止时间，则显示截止时间
                    String timeText = binding.getRoot().getContext().getString(R.string.deadline) + endtime;
                    binding.itemCourseStatus.setText(timeText);
                    binding.itemCourseStatus.setVisibility(View.VISIBLE);
                } else {
                    // 否则显示学习状态
                    String statusText = getLocalLearningStatus(courseBean);
                    // Null means the course had no usable id, so the status line is hidden.
                    if (statusText != null) {
                        binding.itemCourseStatus.setText(statusText);
                        binding.itemCourseStatus.setVisibility(View.VISIBLE);
                    } else {
                        // Hidden explicitly so a recycled row does not show an earlier item's
                        // status.
                        binding.itemCourseStatus.setVisibility(View.GONE);
                    }
                }
            } else if (item instanceof OpenBasicsBean) {
                OpenBasicsBean openBasics = (OpenBasicsBean) item;

                // 检查是否有截止时间
                String endtime = openBasics.getEndtime();
                // Open-basics items show only the deadline and never a learning status.
                if (endtime != null && !endtime.isEmpty()) {
                    // 如果有截止时间，则显示截止时间
                    String timeText = binding.getRoot().getContext().getString(R.string.deadline) + endtime;
                    binding.itemCourseStatus.setText(timeText);
                    binding.itemCourseStatus.setVisibility(View.VISIBLE);
                } else {
                    // 不显示学习状态
                    binding.itemCourseStatus.setVisibility(View.GONE);
                }
            } else {
                // 其他类型的课程不显示状态
                binding.itemCourseStatus.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItemCourseBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates item_course and wraps it in a data-binding holder.
        return new DataBindingHolder<>(R.layout.item_course, parent);
    }

    /**
     * 获取本地学习状态（用于内部课程）
     * @param courseBean 课程数据
     * @return 本地学习状态描述
     */
    private String getLocalLearningStatus(CourseBean courseBean) {
        if (courseBean == null) {
            return null;
        }
        
        // courseId is preferred; csid is used only when courseId is null or empty.
        String resourceId = courseBean.getCourseId();
        if (resourceId == null || resourceId.isEmpty()) {
            resourceId = courseBean.getCsid();
        }
        
        // With neither id there is no storage key, so no status is shown.
        if (resourceId == null || resourceId.isEmpty()) {
            return null;
        }
        
        // For example, id "42" gives "learning_status_42". CourseOtherChapterAdapter builds keys
        // in the same form, so both lists read the same flag.
        String storageKey = "learning_status_" + resourceId;
        // A key that is missing reads as false, that is, not completed.
        boolean isLearningCompleted = SharedUtil.getBoolean(storageKey, false);
        
        // Once an id exists, the result is one of these two fixed texts; null comes only from the
        // checks above.
        return isLearningCompleted ? "已学完，点击重新学习" : "未学完，点击继续学习";
    }
}
