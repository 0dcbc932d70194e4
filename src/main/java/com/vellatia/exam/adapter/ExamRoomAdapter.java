/*
 * Binds exam-room items to rows. Each item, null included, goes to the row's data binding, and for
 * a non-null item the icon loads from the base URL plus its imgurl.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.ExamRoomBean;
import com.vellatia.exam.databinding.ItenmSimulateExamRoomBinding;
import com.vellatia.exam.glide.GlideUtil;
import com.vellatia.exam.util.Util;

/**
 * 模拟考场-考试室 Adapter
 */
public class ExamRoomAdapter extends BaseQuickAdapter<ExamRoomBean, DataBindingHolder<ItenmSimulateExamRoomBinding>> {

    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItenmSimulateExamRoomBinding> holder, int position, @Nullable ExamRoomBean item) {
        ItenmSimulateExamRoomBinding binding = holder.getBinding();
        // 设置数据源
        binding.setData(item);
        // Image loading is skipped for a null item, but the binding has already received it.
        if (item != null) {
            // The base URL and the relative image path are joined directly.
            GlideUtil.loadImage(Util.getBaseUrl() + item.getImgurl(), binding.itemExamIcon);
        }
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItenmSimulateExamRoomBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates itenm_simulate_exam_room, the layout name as it stands, and wraps it in a
        // data-binding holder.
        return new DataBindingHolder<>(R.layout.itenm_simulate_exam_room, parent);
    }
}
