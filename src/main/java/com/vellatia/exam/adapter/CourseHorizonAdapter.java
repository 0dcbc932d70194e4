/*
 * Binds any DataBean subtype to a horizontal course card. Each non-null item loads its icon from
 * the base URL plus its icon path and sets the title and description; a null item leaves the card
 * as last bound.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.DataBean;
import com.vellatia.exam.databinding.ItemCourseHorizonBinding;
import com.vellatia.exam.glide.GlideUtil;
import com.vellatia.exam.util.Util;

/**
 * The type parameter lets callers keep a list of one concrete bean type while binding uses only
 * DataBean getters.
 */
public class CourseHorizonAdapter<T extends DataBean> extends BaseQuickAdapter<T, DataBindingHolder<ItemCourseHorizonBinding>> {
    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItemCourseHorizonBinding> holder, int position, @Nullable T item) {
        ItemCourseHorizonBinding binding = holder.getBinding();
        if (item != null) {
            GlideUtil.loadImage(Util.getBaseUrl() + item.getIconUrl(), binding.itemCourseIcon);
            binding.itemCourseTitle.setText(item.getTitle());
            binding.itemCourseDescribe.setText(item.getDesc());
        }
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItemCourseHorizonBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates item_course_horizon and wraps it in a data-binding holder.
        return new DataBindingHolder<>(R.layout.item_course_horizon, parent);
    }
}
