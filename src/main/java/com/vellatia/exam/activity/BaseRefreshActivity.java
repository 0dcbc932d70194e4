package com.vellatia.exam.activity;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vellatia.exam.bean.PageBean;
import com.vellatia.exam.controller.RefreshListController;
import com.vellatia.exam.util.Util;

/**
 * Paged list screen: pull to refresh loads page 1, load-more the next page. Subclasses request
 * the page in onLoadData after calling super, and hand each reply to parsePageBean.
 */
public abstract class BaseRefreshActivity<VB extends ViewDataBinding> extends BaseActivity<VB> {

    /**
     * Pages are numbered from 1.
     */
    protected int page = 1;

    private RefreshListController refreshListController;

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract RecyclerView getRecyclerView();

    protected abstract BaseQuickAdapter<?, ?> getAdapter();

    /**
     * Layout of the skeleton rows shown until the first page arrives; 0 shows none.
     */
    protected int getSkeletonId() {
        return 0;
    }

    /**
     * Creates the adapter through getAdapter, so subclasses can use it right after super.initView.
     */
    @Override
    protected void initView() {
        refreshListController = new RefreshListController(this, getRefreshLayout(), getRecyclerView(),
                getAdapter(), getSkeletonId(), Util.getEmptyView(this));
        refreshListController.setRefreshCallback(this::onLoadData);
    }

    /**
     * Subclasses call super first, so page already holds the number to request.
     */
    protected void onLoadData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            // page is advanced before the request goes out, so parsePageBean pairs the reply with
            // the page that was asked for.
            page++;
        }
    }

    /**
     * A null page still ends the running refresh or load-more.
     */
    protected <T> void parsePageBean(PageBean<T> pageBean) {
        // The page passed is the one this screen requested, not pageBean.getPage().
        refreshListController.parsePageBean(page, pageBean);
    }
}
