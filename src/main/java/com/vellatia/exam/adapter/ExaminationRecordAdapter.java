/*
 * Binds exam-record items by passing each one, null included, straight to the row's data binding;
 * this adapter sets no views itself.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.ExamsItemBean;
import com.vellatia.exam.databinding.ItemExaminationRecordBinding;

/**
 * 考试记录Adapter
 */
public class ExaminationRecordAdapter extends BaseQuickAdapter<ExamsItemBean, DataBindingHolder<ItemExaminationRecordBinding>> {

    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItemExaminationRecordBinding> holder, int position, @Nullable ExamsItemBean item) {
        ItemExaminationRecordBinding binding = holder.getBinding();
        // No null check is made, so a null item reaches the binding unchanged.
        binding.setData(item);
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItemExaminationRecordBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates item_examination_record and wraps it in a data-binding holder.
        return new DataBindingHolder<>(R.layout.item_examination_record, parent);
    }
}
