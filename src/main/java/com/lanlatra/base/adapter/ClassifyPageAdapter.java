/*
 * Splits categories into pages, where each page item is a list of entries. Every page is shown as
 * a grid with a set number of columns and its own ClassifyAdapter. Each bind passes the image
 * loader and click callback held at that moment to the new inner adapter. Values set later reach
 * only pages bound afterwards.
 */
package com.lanlatra.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.ClassifyData;
import com.lanlatra.base.databinding.ItemPagerListBinding;
import com.lanlatra.base.widget.ClassifyView;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

import java.util.List;
import java.util.function.Consumer;

public class ClassifyPageAdapter<T extends ClassifyData>
        extends BaseAdapter<List<T>, BaseViewHolder<ItemPagerListBinding>> {

    private ClassifyView.LoadImageCallBack loadImageCallBack;
    /**
     * Columns per page grid, 4 by default. Change it before pages are bound.
     */
    private int column = 4;
    private Consumer<T> itemClickCallback;

    @Override
    protected BaseViewHolder<ItemPagerListBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(R.layout.item_pager_list,parent);
    }

    @Override
    protected void onBindItem(BaseViewHolder<ItemPagerListBinding> holder, List<T> item, int position) {
        ItemPagerListBinding binding = holder.getBinding();
        binding.itemRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),column));
        // The inner adapter is not given text colour, text size or icon size, so it uses its
        // defaults.
        ClassifyAdapter<T> classifyAdapter = new ClassifyAdapter<>();
        classifyAdapter.setLoadImageCallBack(loadImageCallBack);
        classifyAdapter.submitList(item);
        // The item's own type T is passed back, so the callback receives the tapped entry, not the
        // whole page.
        classifyAdapter.setItemClickCallback(itemClickCallback);
        binding.itemRecyclerView.setAdapter(classifyAdapter);
    }

    public ClassifyView.LoadImageCallBack getLoadImageCallBack() {
        return loadImageCallBack;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setItemClickCallback(Consumer<T> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setLoadImageCallBack(ClassifyView.LoadImageCallBack loadImageCallBack) {
        this.loadImageCallBack = loadImageCallBack;
    }
}
