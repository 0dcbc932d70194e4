/*
 * Builds the pages of a calendar pager: each page holds a seven-column grid of days, filled by its
 * own CalendarAdapter. One selected day is tracked across all pages. Tapping a day clears the
 * previous day's mark, marks the new one and passes its string to the outside callback. Calling
 * reset drops that selection.
 */
package com.lanlatra.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.CalendarData;
import com.lanlatra.base.bean.CalendarPagerBean;
import com.lanlatra.base.databinding.ItemPagerListBinding;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

import java.util.function.Consumer;

public class CalendarPagerAdapter
        extends BaseCalendarPagerAdapter<CalendarPagerBean<CalendarData>,BaseViewHolder<ItemPagerListBinding>> {

    /**
     * This field is shared by every page, so choosing a day on one page unmarks a day chosen on
     * another page.
     */
    private CalendarData lastData;
    private Consumer<String> itemClickCallback;
    @Override
    protected BaseViewHolder<ItemPagerListBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(R.layout.item_pager_list,parent);
    }

    @Override
    protected void onBindItem(BaseViewHolder<ItemPagerListBinding> holder, CalendarPagerBean<CalendarData> item, int position) {
        ItemPagerListBinding binding = holder.getBinding();
        // A new inner adapter is built on each bind. It captures this page's list, so its click
        // listener reads days only from this page.
        CalendarAdapter adapter = new CalendarAdapter();
        adapter.setOnItemClickListener((clickedAdapter,view,clickedPosition)->{
            if(lastData != null){
                lastData.setSelect(false);
            }
            CalendarData calendarData = adapter.getItem(clickedPosition);
            calendarData.setSelect(true);
            lastData = calendarData;
            if(itemClickCallback != null){
                itemClickCallback.accept(calendarData.getData());
            }
        });
        // A null page is given no list, so its grid stays empty.
        if(item != null) {
            adapter.submitList(item.getData());
        }
        binding.itemRecyclerView.setAdapter(adapter);
        // Seven columns make one grid row per week of days.
        binding.itemRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),7));
    }


    /**
     * Only the selection flag is cleared here. The callback is not called.
     */
    public void reset(){
        if(lastData != null){
            lastData.setSelect(false);
            lastData = null;
        }
    }

    public void setItemClickCallback(Consumer<String> itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

}
