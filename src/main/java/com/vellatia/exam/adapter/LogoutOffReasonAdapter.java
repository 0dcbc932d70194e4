/*
 * Single-choice list of account-removal reasons. The adapter keeps one selected position, with -1
 * for none. setSelectPosition updates it and rebinds both the new and the old row. Bind marks the
 * selected row and shows the input field only when the selected reason's text contains "其他".
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.LogoutOffReasonBean;
import com.vellatia.exam.databinding.ItemLogoutOffReasonBinding;

/**
 * 注销原因Adapter
 */
public class LogoutOffReasonAdapter extends BaseQuickAdapter<LogoutOffReasonBean, DataBindingHolder<ItemLogoutOffReasonBinding>> {

    /**
     * -1 means no row is selected.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int position) {
        // The old value is saved before it is overwritten so the previously selected row can be
        // rebound too.
        final int oldPosition = selectPosition;
        selectPosition = position;
        notifyItemChanged(position);
        // Skipping -1 avoids notifying a position that does not exist. Going from -1 to 2 rebinds
        // only row 2; going from 2 to 4 rebinds both.
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItemLogoutOffReasonBinding> holder, int position, @Nullable LogoutOffReasonBean item) {
        ItemLogoutOffReasonBinding binding = holder.getBinding();
        binding.setData(item);
        // 设置选中状态
        if (selectPosition == position) {
            // The input shows only for the selected row, and only when its reason is non-null and
            // contains "其他".
            binding.setIsSelect(true);
            // 显示输入框（如果是"其他"选项）
            binding.itemLogoutReason.setVisibility(
                    item != null && item.getReason() != null && item.getReason().contains("其他") ? View.VISIBLE : View.GONE
            );
        } else {
            // Rows that are not selected always hide the input and clear the mark, which also
            // resets recycled views.
            binding.itemLogoutReason.setVisibility(View.GONE);
            binding.setIsSelect(false);
        }
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItemLogoutOffReasonBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates item_logout_off_reason and wraps it in a data-binding holder.
        return new DataBindingHolder<>(R.layout.item_logout_off_reason, parent);
    }
}
