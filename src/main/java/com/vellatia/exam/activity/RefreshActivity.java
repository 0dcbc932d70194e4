/*
 * Supplies the shared refresh layout, list view and layout id for list screens whose subclasses
 * provide the adapter and data loading. It also wires the bottom button to load the next page
 * instead of reloading.
 */
package com.vellatia.exam.activity;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.util.OnClickListenerWrapper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellatia.exam.R;
import com.vellatia.exam.databinding.ActivityRefreshBinding;

public abstract class RefreshActivity extends BaseRefreshActivity<ActivityRefreshBinding>{

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshView;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return binding.refreshRecycler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.refreshButton.setOnClickListener( new OnClickListenerWrapper((view) -> {
            Log.d("RefreshActivity", "底部刷新按钮被点击 - 触发上拉加载更多");
            // 底部按钮不是刷新功能，而是触发上拉加载更多
            if (binding.refreshView != null) {
                // Going through the layout runs its own load-more flow. The fallback calls
                // onLoadData directly, with refresh set to false.
                binding.refreshView.autoLoadMore();
            } else {
                // 如果 SmartRefreshLayout 不可用，直接调用加载更多
                onLoadData(false);
            }
        }));
    }
}
