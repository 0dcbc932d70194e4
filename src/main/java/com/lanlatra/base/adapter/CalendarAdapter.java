/*
 * Shows the days of one calendar page: each item gets an item_calendar row, and binding hands the
 * whole CalendarData to the layout's data binding, so how the day looks is decided in the layout.
 */
package com.lanlatra.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlatra.base.R;
import com.lanlatra.base.bean.CalendarData;
import com.lanlatra.base.databinding.ItemCalendarBinding;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

public class CalendarAdapter
        extends BaseAdapter<CalendarData, BaseViewHolder<ItemCalendarBinding>> {
    @Override
    protected BaseViewHolder<ItemCalendarBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(R.layout.item_calendar,parent);
    }



    @Override
    protected void onBindItem(BaseViewHolder<ItemCalendarBinding> holder, CalendarData item, int position) {
        // The layout reads the item through setData, so a change to the selection state shows only
        // when this item is bound again.
        ItemCalendarBinding binding = holder.getBinding();
        binding.setData(item);

    }
}
