/*
 * Lists cached videos with a title, an info line, a state-dependent action button and a delete
 * button. Every tap goes to the listener given at construction. State 3 offers play, state 4
 * offers retry, and any other state hides the action. States 2 and 7 show a download percentage
 * computed from bytes downloaded over content length.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.VideoCacheMeta;
import com.vellatia.exam.databinding.ItemVideoCacheBinding;

public class VideoCacheListAdapter extends BaseQuickAdapter<VideoCacheMeta, DataBindingHolder<ItemVideoCacheBinding>> {

    public interface OnCacheActionListener {
        void onPlay(VideoCacheMeta meta);
        void onRetry(VideoCacheMeta meta);
        void onDelete(VideoCacheMeta meta);
    }

    /**
     * Called directly on each tap with no null check, so it must be non-null.
     */
    private final OnCacheActionListener listener;

    public VideoCacheListAdapter(OnCacheActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected DataBindingHolder<ItemVideoCacheBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DataBindingHolder<>(R.layout.item_video_cache, parent);
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<ItemVideoCacheBinding> holder, int position, VideoCacheMeta item) {
        ItemVideoCacheBinding binding = holder.getBinding();
        if (item == null) {
            return;
        }
        Context context = binding.getRoot().getContext();
        // An empty display title falls back to the list's generic title string.
        binding.itemTitle.setText(TextUtils.isEmpty(item.getDisplayTitle())
                ? context.getString(R.string.video_cache_list)
                : item.getDisplayTitle());

        // Example: course "A", size "12MB" and state 3 give "A · 12MB · " followed by the
        // completion text. With neither part present, only the state text shows.
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCsTitle())) {
            info.append(item.getCsTitle());
        }
        String sizeInfo = item.getSizeShow();
        if (!TextUtils.isEmpty(sizeInfo)) {
            if (info.length() > 0) {
                info.append(" · ");
            }
            info.append(sizeInfo);
        }
        if (info.length() > 0) {
            info.append(" · ");
        }
        info.append(getStateText(context, item));
        binding.itemInfo.setText(info);

        // The else branch hides the button and clears its listener, so a reused holder does not
        // keep play or retry from an earlier row.
        if (item.getState() == 3) {
            binding.itemAction.setVisibility(View.VISIBLE);
            binding.itemAction.setText(R.string.video_cache_play);
            binding.itemAction.setOnClickListener(v -> listener.onPlay(item));
        } else if (item.getState() == 4) {
            binding.itemAction.setVisibility(View.VISIBLE);
            binding.itemAction.setText(R.string.video_cache_retry);
            binding.itemAction.setOnClickListener(v -> listener.onRetry(item));
        } else {
            binding.itemAction.setVisibility(View.GONE);
            binding.itemAction.setOnClickListener(null);
        }

        binding.itemDelete.setOnClickListener(v -> listener.onDelete(item));
    }

    /**
     * State codes other than 1, 2, 3, 4 and 7 all show the waiting text.
     */
    private String getStateText(Context context, VideoCacheMeta meta) {
        switch (meta.getState()) {
            case 2:
            case 7:
                long total = meta.getContentLength();
                // Example: 5,000,000 of 20,000,000 bytes gives 25.0. An unknown or zero length
                // gives 0 rather than an infinite or undefined value.
                float percent = total > 0 ? (meta.getBytesDownloaded() * 100f / total) : 0f;
                return context.getString(R.string.video_cache_progress, percent);
            case 1:
                return context.getString(R.string.video_onPause);
            case 3:
                return context.getString(R.string.video_cache_complete);
            case 4:
                return context.getString(R.string.video_cache_failure);
            default:
                return context.getString(R.string.video_waiting);
        }
    }
}
