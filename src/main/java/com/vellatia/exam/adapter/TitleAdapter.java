/*
 * Binds TitleBean rows, each with a collapsible correct-rate panel whose visible part follows four
 * flags on the item: expanded, loading, loaded and failed. Tapping the expand row flips the
 * expanded flag in toggleRate. On an expansion of a row that is neither loaded nor loading, with
 * the rate callback set, it marks the row loading and hands the item to that callback. The caller
 * reports back by knowsId through applyRate or applyRateFailed, which find the row by a linear
 * scan and rebind it. The clean button shows on expanded rows only while clean mode is on.
 */
package com.vellatia.exam.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.vellatia.exam.R;
import com.vellatia.exam.bean.TitleBean;
import com.vellatia.exam.databinding.ItemTitleBinding;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class TitleAdapter extends BaseQuickAdapter<TitleBean, DataBindingHolder<ItemTitleBinding>> {

    /**
     * Receives the bound item when its clean button is tapped; while null, taps do nothing.
     */
    private Consumer<TitleBean> cleanCallback;
    /**
     * Asked to load rates for an item and its adapter position; while null, expanding never enters
     * the loading state.
     */
    private BiConsumer<TitleBean, Integer> rateExpandCallback;
    /**
     * One flag for all rows, so changing it rebinds the whole list.
     */
    private boolean cleanEnabled;

    public void setCleanEnabled(boolean cleanEnabled) {
        // Skipping an unchanged value avoids a full rebind of every row.
        if (this.cleanEnabled == cleanEnabled) {
            return;
        }
        this.cleanEnabled = cleanEnabled;
        notifyDataSetChanged();
    }

    @Override
    protected DataBindingHolder<ItemTitleBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DataBindingHolder<>(R.layout.item_title, parent);
    }

    /**
     * Every view state is set on each bind because holders are reused. The content panel needs
     * loaded set with both loading and failed clear.
     */
    @Override
    protected void onBindViewHolder(DataBindingHolder<ItemTitleBinding> holder, int position, TitleBean item) {
        ItemTitleBinding binding = holder.getBinding();
        if (item == null) {
            return;
        }

        String title = item.getTitle();
        binding.itemTitle.setText(title);

        boolean isExpanded = item.isRateExpanded();
        binding.arrowImageView.setRotation(isExpanded ? 180 : 0);
        binding.detailLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        binding.rateLoadingText.setVisibility(isExpanded && item.isRateLoading() ? View.VISIBLE : View.GONE);
        binding.rateErrorText.setVisibility(isExpanded && item.isRateLoadFailed() ? View.VISIBLE : View.GONE);
        binding.rateContentLayout.setVisibility(isExpanded
                && item.isRateLoaded()
                && !item.isRateLoading()
                && !item.isRateLoadFailed() ? View.VISIBLE : View.GONE);
        // Empty counts show as "--"; a rate of "85" shows as "85%", and "85%" is left as it is.
        binding.userDoneCount.setText(formatCount(item.getUserDoneQuestionCount()));
        binding.totalCount.setText(formatCount(item.getTotalQuestionCount()));
        binding.correctRate.setText(formatRate(item.getCorrectRate()));

        // The position is read at click time, not captured at bind, so a moved row toggles its
        // current item; NO_POSITION is rejected in toggleRate.
        binding.expandLayout.setOnClickListener(v -> toggleRate(holder.getAbsoluteAdapterPosition()));
        binding.cleanButton.setVisibility(isExpanded && cleanEnabled ? View.VISIBLE : View.GONE);
        // The lambda captures the item bound now; a later bind replaces the listener.
        binding.cleanButton.setOnClickListener(v -> {
            if (cleanCallback != null) {
                cleanCallback.accept(item);
            }
        });
    }

    /**
     * 切换正确率区域展开状态
     */
    private void toggleRate(int position) {
        // Guards against clicks from a holder whose row was removed or is no longer in range.
        if (position == RecyclerView.NO_POSITION || position < 0 || position >= getItemCount()) {
            return;
        }
        TitleBean item = getItem(position);
        if (item == null) {
            return;
        }

        // Example: a collapsed, never-loaded item expands and is marked loading with failure
        // cleared. Collapsing and expanding it again while still loading sends no second request.
        // After a failure loaded stays false, so the next expansion retries.
        boolean expanded = !item.isRateExpanded();
        item.setRateExpanded(expanded);
        boolean shouldLoad = expanded
                && !item.isRateLoaded()
                && !item.isRateLoading()
                && rateExpandCallback != null;
        if (shouldLoad) {
            item.setRateLoading(true);
            item.setRateLoadFailed(false);
        }
        // The row is rebound before the callback runs. If the callback answers at once through
        // applyRate, that call rebinds it again with the result.
        notifyItemChanged(position);

        if (shouldLoad) {
            rateExpandCallback.accept(item, position);
        }
    }

    /**
     * 应用正确率加载结果
     */
    public void applyRate(@Nullable String knowsId, @Nullable TitleBean source) {
        // Results are matched by knowsId, not by the position handed out earlier, since the list
        // may have changed meanwhile. Empty or unmatched ids are dropped.
        int position = findPositionByKnowsId(knowsId);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        TitleBean item = getItem(position);
        if (item == null) {
            return;
        }

        item.setRateLoading(false);
        item.setRateLoadFailed(false);
        item.setRateLoaded(true);
        // A null source still marks the item loaded but keeps its old values, which show as "--"
        // when empty.
        if (source != null) {
            item.setUserDoneQuestionCount(source.getUserDoneQuestionCount());
            item.setTotalQuestionCount(source.getTotalQuestionCount());
            item.setCorrectRate(source.getCorrectRate());
        }
        notifyItemChanged(position);
    }

    /**
     * 标记正确率加载失败状态
     */
    public void applyRateFailed(@Nullable String knowsId) {
        int position = findPositionByKnowsId(knowsId);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        TitleBean item = getItem(position);
        if (item == null) {
            return;
        }

        item.setRateLoading(false);
        item.setRateLoaded(false);
        item.setRateLoadFailed(true);
        notifyItemChanged(position);
    }

    /**
     * 根据 knowsId 查找目标位置
     */
    private int findPositionByKnowsId(@Nullable String knowsId) {
        // An empty or null id never matches, even against an item whose knowsId is also empty.
        // With duplicate ids the first match wins.
        if (TextUtils.isEmpty(knowsId)) {
            return RecyclerView.NO_POSITION;
        }
        List<TitleBean> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            TitleBean item = items.get(i);
            if (item != null && TextUtils.equals(knowsId, item.getKnowsId())) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private String formatCount(@Nullable String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    private String formatRate(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        return value.endsWith("%") ? value : value + "%";
    }

    public void setCleanCallback(Consumer<TitleBean> cleanCallback) {
        this.cleanCallback = cleanCallback;
    }

    public void setRateExpandCallback(BiConsumer<TitleBean, Integer> rateExpandCallback) {
        this.rateExpandCallback = rateExpandCallback;
    }

}
