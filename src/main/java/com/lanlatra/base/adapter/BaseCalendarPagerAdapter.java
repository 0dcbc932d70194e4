package com.lanlatra.base.adapter;

import com.lanlatra.base.bean.CalendarPagerBean;
import com.lanlatra.base.widget.recycler.BaseAdapter;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

/**
 * 日历适配器父类
 */
public abstract class BaseCalendarPagerAdapter<T extends CalendarPagerBean,VH extends BaseViewHolder>
        extends BaseAdapter<T,VH> {
}
