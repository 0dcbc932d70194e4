/*
 * Wires a SmartRefreshLayout and an optional RecyclerView and adapter into paged loading tied to a
 * lifecycle. Pull-to-refresh and load-more both go to one callback with true or false. The caller
 * fetches data and passes the page back through parsePageBean. parseResponse treats page 1 as a
 * refresh, replacing the list and resetting the no-more flag, and any other page as an append. It
 * decides whether more pages remain from PageBean.getNumber(). An optional skeleton screen covers
 * the list until the first refresh result arrives. After onDestroy, the destroy flag turns the
 * parse methods into no-ops.
 */
package com.vellatia.exam.controller;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.widget.skeleton.RecyclerViewSkeletonScreen;
import com.lanlatra.base.widget.skeleton.Skeleton;
import com.chad.library.adapter4.BaseDifferAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.vellatia.exam.bean.PageBean;

import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class RefreshListController implements DefaultLifecycleObserver {
    private boolean isDestroy = false;
    private Consumer<Boolean> refreshCallback;
    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter adapter;
    private RecyclerViewSkeletonScreen recyclerViewSkeletonScreen;

    public RefreshListController(@NonNull LifecycleOwner lifecycleOwner,
                                 @NonNull SmartRefreshLayout refreshLayout,
                                 @Nullable RecyclerView recyclerView,
                                 @Nullable RecyclerView.Adapter adapter,
                                 @LayoutRes int layoutRes, @Nullable View stateView) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        lifecycleOwner.getLifecycle().addObserver(this);
        // The state view is attached but disabled, so an empty view does not flash before the
        // first refresh fills the list.
        if (stateView != null && adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
            baseQuickAdapter.setStateView(stateView);
            baseQuickAdapter.setStateViewEnable(false);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

            // With a skeleton layout the adapter is handed to Skeleton.bind instead of setAdapter.
            // hideSkeletonScreen later reveals the real list.
            if (layoutRes != 0) {
                recyclerViewSkeletonScreen = Skeleton.bind(recyclerView)
                        .adapter(adapter)
                        .load(layoutRes)
                        .show();
            } else {
                recyclerView.setAdapter(adapter);
            }

        }
        // Load-more only fires from an explicit pull, never when the list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        // Refresh reports true and load-more reports false. A callback set after construction is
        // still used, because it is read when each event fires.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (refreshCallback != null && !isDestroy) {
                    refreshCallback.accept(false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (refreshCallback != null && !isDestroy) {
                    refreshCallback.accept(true);
                }
            }
        });
    }

    /**
     * Default handling with a page size of 10: a refresh replaces the adapter contents and scrolls
     * to the top, and a later page appends.
     */
    public <T> void parsePageBean(int page, PageBean<T> pageBean) {
        if (isDestroy) return;
        parsePageBean(page, pageBean, (isRefresh, list) -> {
            if (isRefresh) {
                if (adapter instanceof BaseDifferAdapter) {
                    BaseDifferAdapter baseDifferAdapter = (BaseDifferAdapter) adapter;
                    // The scroll, state-view and skeleton steps run only after the differ has
                    // applied the new list. The destroy flag is checked again because this
                    // callback can arrive after onDestroy.
                    baseDifferAdapter.submitList(list, () -> {
                        if (isDestroy) return;
                        recyclerView.scrollToPosition(0);
                        if (!baseDifferAdapter.isStateViewEnable()) {
                            baseDifferAdapter.setStateViewEnable(true);
                        }
                        hideSkeletonScreen();
                    });
                } else if (adapter instanceof BaseQuickAdapter) {
                    BaseQuickAdapter<T, ?> quickAdapter = (BaseQuickAdapter<T, ?>) adapter;
                    if (!quickAdapter.isStateViewEnable()) {
                        quickAdapter.setStateViewEnable(true);
                    }
                    quickAdapter.submitList(list);
                    recyclerView.scrollToPosition(0);
                    hideSkeletonScreen();
                }
            } else {
                // Appending only applies to BaseQuickAdapter; other adapters ignore later pages
                // here.
                if (adapter instanceof BaseQuickAdapter) {
                    ((BaseQuickAdapter) adapter).addAll(list);
                }
            }
        });
    }

    public <T> void parsePageBean(int page, PageBean<T> pageBean, BiConsumer<Boolean, List<T>> consumer) {
        if (isDestroy) return;
        parseResponse(page, 10, pageBean, refreshLayout, consumer);
    }

    /**
     * Page 1 always finishes the refresh and passes the data, which is null when model is null. It
     * also marks no more data when getNumber() is at most pageSize; a number of 8 with a page size
     * of 10 stops load-more. For other pages, the data is appended only if it is non-empty and one
     * of three holds: getNumber() <= 0, no adapter, or the adapter holds fewer items than
     * getNumber(). Example: 20 items and a number of 35 means a page of 10 is appended and
     * load-more continues. With 35 items already held, the page is not appended and no more data
     * is shown. An empty or null page also shows no more data.
     */
    public <T> void parseResponse(int page, int pageSize, PageBean<T> model, SmartRefreshLayout refreshLayout,
                                  BiConsumer<Boolean, List<T>> consumer) {
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }
            if (consumer != null) {
                consumer.accept(true, model == null ? null : model.getData());
            }
            if (model == null || model.getNumber() <= pageSize) {
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // Once isEmpty is false, model is known to be non-null, so the getNumber() and
            // getData() calls after it are reached only with a model.
            boolean isEmpty = model == null || listIsEmpty(model.getData());
            if (isEmpty || model.getNumber() <= 0 || adapter == null || adapter.getItemCount() < model.getNumber()) {
                if (!isEmpty) {
                    if (consumer != null) {
                        consumer.accept(false, model.getData());
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                    return;
                }
            }
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Treats null the same as an empty collection.
     */
    public boolean listIsEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Does nothing when no skeleton layout was given.
     */
    public void hideSkeletonScreen() {
        if (recyclerViewSkeletonScreen != null) {
            recyclerViewSkeletonScreen.hide();
        }
    }

    /**
     * 单个删除列表item数据
     */
    public void removeAt(int position) {
        // Only BaseQuickAdapter supports removal here. Positions at or past the current item count
        // are ignored.
        if (adapter instanceof BaseQuickAdapter) {
            if (position < adapter.getItemCount()) {
                BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) adapter;
                baseQuickAdapter.removeAt(position);
            }
        }
    }

    /**
     * Drops the callback and the refresh listener so that neither is called after the owner is
     * destroyed. The flag makes the observer removal happen only once.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (refreshCallback != null) {
            refreshCallback = null;
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(null);
        }
        if (!isDestroy) {
            owner.getLifecycle().removeObserver(this);
            isDestroy = true;
        }
    }

    /**
     * Receives true for pull-to-refresh and false for load-more. Because parseResponse treats page
     * 1 as a refresh result, a refresh should request and report page 1.
     */
    public void setRefreshCallback(Consumer<Boolean> refreshCallback) {
        this.refreshCallback = refreshCallback;
    }
}
