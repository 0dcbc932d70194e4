/*
 * Shows a ViewPager2 of month pages bounded by a date range, with previous/next buttons and a
 * year/month header. getCalendarData turns a min/max date range into one page per month, each a
 * 42-cell grid from getMonthDataList. Cells outside the range or month are disabled, and the page
 * for the current month is reported through a callback. setPagerAdapter installs the adapter and a
 * page callback that updates the header and button enabled states. itemCount, which limits the
 * next button, is set by both getCalendarData and setPagerAdapter, so the later call wins.
 */
package com.lanlatra.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.base.adapter.BaseCalendarPagerAdapter;
import com.lanlatra.base.bean.CalendarData;
import com.lanlatra.base.bean.CalendarPagerBean;
import com.lanlatra.base.databinding.ViewCalendarBinding;
import com.lanlatra.base.util.DateUtils;
import com.lanlatra.base.util.OnClickListenerWrapper;
import com.lanlatra.base.util.SystemUtil;
import com.lanlatra.base.widget.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

public class CalendarView extends ConstraintLayout {
    private final ViewCalendarBinding binding;
    /**
     * Number of month pages. The next button stops at itemCount - 1, so it must match the adapter.
     */
    private int itemCount = 0;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewCalendarBinding.inflate(LayoutInflater.from(context), this, true);
        // Both buttons only change the page. Header text and enabled states are updated by the
        // page callback from setPagerAdapter.
        binding.calenderMothSubtract.setOnClickListener(new OnClickListenerWrapper(v -> {
            int current = binding.calenderPager.getCurrentItem();
            if (current > 0) {
                binding.calenderPager.setCurrentItem(current - 1);
            }
        }));
        binding.calenderMothPlus.setOnClickListener(new OnClickListenerWrapper(v -> {
            int current = binding.calenderPager.getCurrentItem();
            int endItem = itemCount - 1;
            // With itemCount 0 endItem is -1, so the next button does nothing until a count is
            // set.
            if (current >= 0 && current < endItem) {
                binding.calenderPager.setCurrentItem(current + 1);
            }
        }));
    }

    /**
     * 获取日历数据
     *
     * @param minTime 开始日期
     * @param maxTime 结束日期
     * @return ViewPager的已编排好的日历数据
     */
    public List<CalendarPagerBean<CalendarData>> getCalendarData(Calendar minTime, Calendar maxTime, Calendar now, Consumer<Integer> callback) {
        // A positive compareData result swaps the two dates, so the range works in either order.
        if (minTime == null || maxTime == null) return null;
        if (now == null) now = Calendar.getInstance();

        Calendar minDate, maxDate;
        if (DateUtils.compareData(minTime, maxTime) > 0) {
            minDate = maxTime;
            maxDate = minTime;
        } else {
            minDate = minTime;
            maxDate = maxTime;
        }

        List<CalendarPagerBean<CalendarData>> listDatas = new ArrayList<>();
        int currentY = now.get(Calendar.YEAR),
                currentM = now.get(Calendar.MONTH) + 1;

        int miY = minDate.get(Calendar.YEAR),
                miM = minDate.get(Calendar.MONTH) + 1,
                miD = minDate.get(Calendar.DATE);
        int maY = maxDate.get(Calendar.YEAR),
                maM = maxDate.get(Calendar.MONTH) + 1,
                maD = maxDate.get(Calendar.DATE);
        // One outer pass per calendar year. Example: 2023-11-15 to 2024-02-10 gives 2023 with
        // months 11-12 (state 2) and 2024 with months 1-2 (state 3), four pages in all. Only
        // November starts at day 15 and only February ends at day 10.
        int cycleCount = maY - miY;
        for (int i = 0; i <= cycleCount; i++) {
            // state 1 is a range within one year, 2 the first year, 3 the last year, and 0 a full
            // middle year.
            int tempY = miY + i, state = 0, sm, em;
            if (tempY == miY && tempY == maY) {
                state = 1;
                sm = miM;
                em = maM;
            } else {
                if (tempY == miY) {
                    state = 2;
                    sm = miM;
                    em = 12;
                } else if (tempY == maY) {
                    state = 3;
                    sm = 1;
                    em = maM;
                } else {
                    sm = 1;
                    em = 12;
                }
            }
            for (int j = sm; j <= em; j++) {
                int bd, ed;
                CalendarPagerBean<CalendarData> data = new CalendarPagerBean<>();
                data.setYear(tempY);
                data.setMonth(j);
                switch (state) {
                    case 1:
                        //选择的时间区域 以月份分割
                        bd = j == miM ? miD : 1;
                        // 31 means the end of the month, because getMonthDataList only produces
                        // days up to the month's real length.
                        ed = j == maM ? maD : 31;
                        break;
                    case 2:
                        //最小时间区域 最小日期的月份
                        bd = j == miM ? miD : 1;
                        ed = 31;
                        break;
                    case 3:
                        //最大时间区域 最大日期的月份
                        bd = 1;
                        ed = j == maM ? maD : 31;
                        break;
                    default:
                        bd = 1;
                        ed = 31;
                        break;
                }
                data.setData(getMonthDataList(tempY, j, bd, ed));
                listDatas.add(data);
                //当前的
                if (tempY == currentY && j == currentM) {
                    if (callback != null) {
                        // Reports the index of the page for now's year and month. The callback is
                        // not called when that month falls outside the range.
                        callback.accept(listDatas.size() - 1);
                    }
                }
            }
        }
        // The list size becomes the page limit, until setPagerAdapter replaces it with the
        // adapter's count.
        setItemCount(listDatas.size());
        return listDatas;
    }

    /**
     * 设置当前Item
     *
     * @param item Item
     */
    public void setCurrentItem(int item) {
        binding.calenderPager.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return binding.calenderPager.getCurrentItem();
    }

    public void setViewPagerHeight(int height) {
        // height is in dp and converted to pixels before it is stored in the layout params.
        binding.calenderPager.getLayoutParams().height = SystemUtil.dp2px(height);
    }

    /**
     * 获取月份的日历数据
     *
     * @param year        年
     * @param moth        月
     * @param minDate     开始日期
     * @param maxDate     结束日期
     * @return            月份日历列表，至少42格
     */
    public List<CalendarData> getMonthDataList(int year, int moth, int minDate, int maxDate) {
        if (year <= 0) {
            return null;
        }
        // The grid always ends up with exactly 42 cells, six weeks of seven starting on Sunday.
        // There are at most 6 leading days plus 31 month days, so at least 5 cells remain for the
        // next month.
        List<CalendarData> calendarDataList = new ArrayList<>(42);
        if (moth > 12) {
            year += moth / 12;
            moth = moth % 12;
        }
        // Reversed bounds are swapped, so 20 and 5 enable days 5 to 20.
        if (minDate > maxDate) {
            int temp = maxDate;
            maxDate = minDate;
            minDate = temp;

        }
        int maxM = DateUtils.getDays(year, moth);
        // 获取当月一号
        Calendar calendar = Calendar.getInstance();
        // clear() resets the time fields, so DAY_OF_WEEK depends only on the year, month and day
        // 1.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, moth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int week0 = calendar.get(Calendar.DAY_OF_WEEK); // 获取当月一号是星期几

        // DAY_OF_WEEK is 1 for Sunday, so week0 - 1 leading cells come from the previous month.
        // Example: the 1st on a Wednesday (4) adds 3 cells with that month's last three days, in
        // ascending order.
        if ((week0 - 1) > 0) {
            // 当月一号不是星期日（每一排第一个），所以要追加上个月最后的日期
            int lastMonth = moth == 1 ? 12 : moth - 1;
            int lastYear = moth == 1 ? year - 1 : year;
            int lastMax = DateUtils.getDays(lastYear, lastMonth);
            for (int i = (week0 - 2); i >= 0; i--) {
                CalendarData data = new CalendarData();
                data.setYear(lastYear);
                data.setMonth(lastMonth);
                data.setDay(lastMax - i);
                data.setEnable(false);
                calendarDataList.add(data);
            }
        }
        for (int i = 1; i <= maxM; i++) {
            CalendarData data = new CalendarData();
            data.setYear(year);
            data.setMonth(moth);
            data.setDay(i);
            if (i < minDate) {
                // 在日期开始的范围前
                data.setEnable(false);
            } else {
                if (i > maxDate) {
                    // 在日期的之后
                    data.setEnable(false);
                } else {
                    data.setEnable(true);
                }
            }
            calendarDataList.add(data);
        }

        // Trailing cells from the next month, numbered from 1, fill the grid to 42.
        int nextCount = 42 - calendarDataList.size();
        if (nextCount > 0) {
            // 把下个月的日期补足
            int nextMoth = moth == 12 ? 1 : moth + 1;
            int nextY = moth == 12 ? year + 1 : year;
            for (int i = 1; i <= nextCount; i++) {
                CalendarData data = new CalendarData();
                data.setYear(nextY);
                data.setMonth(nextMoth);
                data.setDay(i);
                data.setEnable(false);
                calendarDataList.add(data);
            }
        }
        return calendarDataList;
    }

    /**
     * Kept so the previous callback can be unregistered when the adapter changes, leaving only one
     * active.
     */
    private ViewPager2.OnPageChangeCallback onPageChangeCallback;

    /**
     * 设置Adapter
     *
     * @param adapter {@link CalendarData} 适配器
     */
    public <T extends CalendarPagerBean, VH extends BaseViewHolder> void setPagerAdapter(BaseCalendarPagerAdapter<T, VH> adapter) {
        // itemCount is reset first, so a null adapter leaves it at 0 and the next button stays
        // inert.
        this.itemCount = 0;
        binding.calenderPager.setAdapter(adapter);
        if (onPageChangeCallback != null) {
            binding.calenderPager.unregisterOnPageChangeCallback(onPageChangeCallback);
            onPageChangeCallback = null;
        }
        if (adapter != null) {
            // The count is read once here. Items added to the adapter later do not raise the next
            // button's limit.
            itemCount = adapter.getItemCount();
            onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Only the button toward an edge is disabled on that edge's page; the other
                    // one is enabled, also when the move comes straight from the other edge.
                    if (position == 0) {
                        binding.calenderMothSubtract.setEnabled(false);
                        binding.calenderMothPlus.setEnabled(adapter.getItemCount() > 1);
                    } else {
                        if (position == adapter.getItemCount() - 1) {
                            binding.calenderMothPlus.setEnabled(false);
                            binding.calenderMothSubtract.setEnabled(true);
                        } else {
                            binding.calenderMothSubtract.setEnabled(true);
                            binding.calenderMothPlus.setEnabled(true);
                        }
                    }
                    // The header is updated only when the adapter returns a non-null item for the
                    // page.
                    T data = (T) adapter.getItem(position);
                    if (data != null) {
                        int Y = data.getYear(), M = data.getMonth();
                        setText(Y, M);
                    }
                }
            };
            binding.calenderPager.registerOnPageChangeCallback(onPageChangeCallback);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setText(int Y, int M) {
        // The month is zero-padded to two digits, for example year 2024 and month 3 give 2024/03.
        binding.calenderText.setText(String.format(Y + "/" + (M > 9 ? String.valueOf(M) : "0" + M)));
    }

    /**
     * 设置日历item数量
     *
     * @param itemCount item
     */
    public void setItemCount(int itemCount) {
        // Sets the page limit used by the next button.
        this.itemCount = itemCount;
    }
}
