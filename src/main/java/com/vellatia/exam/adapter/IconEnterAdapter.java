/*
 * Binds entry items: each non-null item sets a drawable resource id as the icon and its title as
 * the label, and a null item leaves the row unchanged.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.IconEnterBean;
import com.vellatia.exam.databinding.ItemIconEnterBinding;

/**
 * 图标入口Adapter
 */
public class IconEnterAdapter extends BaseQuickAdapter<IconEnterBean, DataBindingHolder<ItemIconEnterBinding>> {
    @Override
    protected void onBindViewHolder(@NonNull DataBindingHolder<ItemIconEnterBinding> holder, int position, @Nullable IconEnterBean item) {
        ItemIconEnterBinding binding = holder.getBinding();
        if (item != null) {
            // getIconId must return a drawable resource id, since setImageResource expects one.
            binding.itemIcon.setImageResource(item.getIconId());
            binding.itemText.setText(item.getIconTitle());
        }
    }

    @NonNull
    @Override
    protected DataBindingHolder<ItemIconEnterBinding> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // Inflates item_icon_enter and wraps it in a data-binding holder.
        return new DataBindingHolder<>(R.layout.item_icon_enter, parent);
    }
}
