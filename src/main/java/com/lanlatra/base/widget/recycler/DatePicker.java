/*
 * A bottom-anchored dialog that lets the user pick a date, and optionally an hour and minute, from
 * scrolling picker wheels, then passes the choice to a listener as epoch milliseconds. A Builder
 * collects every setting, and build() creates the dialog. On first show, onCreate runs initView,
 * which fixes the inclusive range in setRangDate, sets up the adapters in initPicker, fills the
 * years and applies the initial selection. The year, month and day lists cascade: choosing a year
 * rebuilds the months allowed for it, and choosing a month rebuilds the days. The current*Index
 * fields hold positions in the lists now shown, and the confirm button reads the values back
 * through them.
 */
package com.lanlatra.base.widget.recycler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanlatra.base.R;
import com.lanlatra.base.adapter.PickerAdapter;
import com.lanlatra.base.bean.DateBean;
import com.lanlatra.base.databinding.DialogPickerDateBinding;
import com.lanlatra.base.util.DateUtils;
import com.lanlatra.base.util.OnClickListenerWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePicker extends Dialog {

    /**
     * The dialog reads settings straight from the Builder at setup and on each click, so setters
     * called on the Builder after build() but before the first show still take effect.
     */
    private final Builder builder;

    /**
     * Fallback month and day bounds. initView calls setRangDate before any list is built, and
     * setRangDate replaces these values.
     */
    public static final int DEFAULT_START_MONTH = 1;
    public static final int DEFAULT_END_MONTH = 12;

    public static final int DEFAULT_START_DAY = 1;
    public static final int DEFAULT_END_DAY = 31;
    private DialogPickerDateBinding binding;

    /**
     * These are positions in the current year, month, day, hour and minute lists, not the values
     * themselves. setMonthData and setDayData clamp them to the list size after each rebuild, and
     * the confirm button maps them back to values.
     */
    private int currentYearIndex = 0;
    private int currentMonthIndex = 0;
    private int currentDayIndex = 0;
    private int currentHourIndex = 0;
    private int currentMinuteIndex = 0;


    private PickerAdapter<DateBean> yearAdapter;
    private PickerAdapter<DateBean> monthAdapter;
    private PickerAdapter<DateBean> dayAdapter;

    private PickerAdapter<DateBean> hourAdapter;
    private PickerAdapter<DateBean> minuteAdapter;


    /**
     * Inclusive range bounds with 1-based months, set by setRangDate. setMonthData and setDayData
     * compare against them to trim the first and last year and month.
     */
    private int startYear = 0;
    private int endYear = 0;

    private int startMonth = DEFAULT_START_MONTH;
    private int endMonth = DEFAULT_END_MONTH;

    private int startDay = DEFAULT_START_DAY;
    private int endDay = DEFAULT_END_DAY;

    /**
     * Private, so instances come only from Builder.build().
     */
    private DatePicker(@NonNull Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPickerDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width, content height and bottom gravity place the dialog as a sheet along the
        // lower edge of the screen.
        if (attributes != null) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.BOTTOM;
        }
        // A transparent background and zero decor padding let the layout's own background reach
        // the screen edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        initView();
        // The edited attributes take effect only once they are set back here, after the views are
        // built.
        window.setAttributes(attributes);
    }


    /**
     * The order is required. The range must exist before setYearData reads startYear and endYear,
     * and initPicker must create the adapters before setYearData and setSelectData fill and select
     * them.
     */
    private void initView() {
        binding.pickerDateClose.setOnClickListener(v -> dismiss());
        setRangDate(builder.startData, builder.endData);
        initPicker();
        setYearData(startYear, endYear);
        setSelectData(builder.selectData);
    }


    private void initPicker() {
        yearAdapter = new PickerAdapter<>();
        monthAdapter = new PickerAdapter<>();
        dayAdapter = new PickerAdapter<>();
        binding.pickerDateYear.setAdapter(yearAdapter);
        binding.pickerDateMonth.setAdapter(monthAdapter);
        binding.pickerDateDay.setAdapter(dayAdapter);
        if (builder != null) {
            binding.setShowTime(builder.showTime);
            // A zero color keeps the button background from the layout. The Builder default is the
            // picker select color, so zero comes from an explicit setButtonBgColor(0).
            if (builder.buttonBgColor != 0) {
                binding.pickerDateBt.setBackgroundColor(builder.buttonBgColor);
            }
            if (!TextUtils.isEmpty(builder.title)) {
                binding.pickerDateTitle.setText(builder.title);
            }
            binding.pickerDateTitle.setTextSize(builder.titleSize);
            binding.pickerDateTitle.setTextColor(builder.titleColor);
            binding.pickerDateTitle.getPaint().setFakeBoldText(builder.titleBold);
            // The subtitle row is shown only for a non-empty subtitle, and its text, colors and
            // click handler are set only in that case.
            binding.setShowSubTitle(!TextUtils.isEmpty(builder.subTitle));
            if (!TextUtils.isEmpty(builder.subTitle)) {
                binding.pickerDateSubTitle.setText(builder.subTitle);
                binding.pickerDateSubTitle.setTextColor(builder.subTitleColor);
                binding.pickerDateSubTitle.setTextSize(builder.subTitleSize);
                // A subtitle tap runs the caller's listener, if one is set, and then always closes
                // the dialog.
                binding.pickerDateSubTitle.setOnClickListener(new OnClickListenerWrapper(v -> {
                    if (builder.onSubTitleClickListener != null) {
                        builder.onSubTitleClickListener.onClick(v);
                    }
                    dismiss();
                }));
            }
            if (builder.cover != 0) {
                binding.pickerDateCover.setBackgroundResource(builder.cover);
            }
            if (builder.closeIcon != 0) {
                binding.pickerDateClose.setImageResource(builder.closeIcon);
            }
            yearAdapter.setTextSize(builder.textSize);
            monthAdapter.setTextSize(builder.textSize);
            dayAdapter.setTextSize(builder.textSize);

            // The hour and minute adapters exist only when showTime is set. The confirm handler
            // reads them under the same flag, so a null adapter is never read.
            if (builder.showTime) {
                hourAdapter = new PickerAdapter<>();
                minuteAdapter = new PickerAdapter<>();
                hourAdapter.setTextSize(builder.textSize);
                minuteAdapter.setTextSize(builder.textSize);
                binding.pickerDateHour.setAdapter(hourAdapter);
                binding.pickerDateMinute.setAdapter(minuteAdapter);
                initHourView();
                initMinuteView();
                // Hours 0 to 23 and minutes 0 to 59 are fixed lists, so no range trimming applies
                // to them.
                minuteAdapter.submitList(getMinuteData());
                hourAdapter.submitList(getHourData());
            }

            binding.pickerDateBt.setOnClickListener(view -> {
                if (builder.resultListener != null) {
                    int year = yearAdapter.getItem(currentYearIndex).getTime();
                    // Calendar months are zero-based while the month list holds 1 to 12, hence the
                    // minus one.
                    int month = monthAdapter.getItem(currentMonthIndex).getTime() - 1;
                    int day = dayAdapter.getItem(currentDayIndex).getTime();
                    int hour = 0;
                    int minute = 0;
                    if (builder.showTime) {
                        hour = hourAdapter.getItem(currentHourIndex).getTime();
                        minute = minuteAdapter.getItem(currentMinuteIndex).getTime();
                    }
                    // clear() zeroes the seconds and milliseconds, so the result falls exactly on
                    // the chosen minute in the default time zone. For example, month 03, day 15 at
                    // 08:30 becomes set(year, 2, 15, 8, 30).
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    calendar.set(year, month, day, hour, minute);
                    long result = calendar.getTimeInMillis();
                    // If the listener returns false, the dialog stays open, for example to reject
                    // a choice. With no listener, the button just dismisses.
                    if (!builder.resultListener.onDateResult(result)) {
                        return;
                    }
                }
                dismiss();
            });
        }
    }


    /**
     * Sets up the year wheel. The loop argument chooses wrap-around scrolling, and
     * resetLayoutManager applies the scale, count and loop settings.
     */
    private void initYearView(boolean loop) {
        if (binding == null) return;
        binding.pickerDateYear.setItemScaleY(builder.scaleY);
        binding.pickerDateYear.setItemScaleX(builder.scaleX);
        binding.pickerDateYear.setVisibleCount(builder.visibleCount);
        binding.pickerDateYear.setIsLoop(loop);
        binding.pickerDateYear.setDividerSize(0);
        binding.pickerDateYear.resetLayoutManager();
        binding.pickerDateYear.addOnItemFillListener(getOnItemFillListener());
        binding.pickerDateYear.addOnSelectedItemListener(position -> {
            currentYearIndex = position;
            // Rebuilds the months for the new year and passes the month value now shown. That
            // month stays selected when the new year still lists it. Otherwise the old index
            // survives: with a range starting in May, moving from March (index 2) of a later year
            // to the start year leaves the list 05 to 12, so index 2 selects 07.
            setMonthData(yearAdapter.getItem(currentYearIndex).getTime(),
                    monthAdapter.getItem(currentMonthIndex).getTime(),
                    startMonth,
                    endMonth);
        });
    }


    /**
     * The same wheel setup for months. Its selection listener rebuilds the days for the chosen
     * year and month and carries over the day value now shown, so a month change also updates how
     * many days are offered.
     */
    private void initMothView(boolean loop) {
        if (binding == null) return;
        binding.pickerDateMonth.setItemScaleY(builder.scaleY);
        binding.pickerDateMonth.setItemScaleX(builder.scaleX);
        binding.pickerDateMonth.setVisibleCount(builder.visibleCount);
        binding.pickerDateMonth.setIsLoop(loop);
        binding.pickerDateMonth.setDividerSize(0);
        binding.pickerDateMonth.resetLayoutManager();
        binding.pickerDateMonth.addOnItemFillListener(getOnItemFillListener());
        binding.pickerDateMonth.addOnSelectedItemListener(position -> {
            currentMonthIndex = position;
            setDayData(yearAdapter.getItem(currentYearIndex).getTime(),
                    monthAdapter.getItem(currentMonthIndex).getTime(),
                    dayAdapter.getItem(currentDayIndex).getTime(),
                    startDay,
                    endDay);
        });
    }


    /**
     * The day wheel only records its position, because no other list depends on it.
     */
    private void initDayView(boolean loop) {
        if (binding == null) return;
        binding.pickerDateDay.setItemScaleY(builder.scaleY);
        binding.pickerDateDay.setItemScaleX(builder.scaleX);
        binding.pickerDateDay.setVisibleCount(builder.visibleCount);
        binding.pickerDateDay.setIsLoop(loop);
        binding.pickerDateDay.setDividerSize(0);
        binding.pickerDateDay.resetLayoutManager();
        binding.pickerDateDay.addOnItemFillListener(getOnItemFillListener());
        binding.pickerDateDay.addOnSelectedItemListener(position -> currentDayIndex = position);
    }

    /**
     * The hour and minute wheels always loop, whatever visibleCount is, since their lists are
     * fixed at 24 and 60 items.
     */
    private void initHourView() {
        if (binding == null) return;
        binding.pickerDateHour.setItemScaleY(builder.scaleY);
        binding.pickerDateHour.setItemScaleX(builder.scaleX);
        binding.pickerDateHour.setVisibleCount(builder.visibleCount);
        binding.pickerDateHour.setIsLoop(true);
        binding.pickerDateHour.setDividerSize(0);
        binding.pickerDateHour.resetLayoutManager();
        binding.pickerDateHour.addOnItemFillListener(getOnItemFillListener());
        binding.pickerDateHour.addOnSelectedItemListener(position -> currentHourIndex = position);
    }


    private void initMinuteView() {
        if (binding == null) return;
        binding.pickerDateMinute.setItemScaleY(builder.scaleY);
        binding.pickerDateMinute.setItemScaleX(builder.scaleX);
        binding.pickerDateMinute.setVisibleCount(builder.visibleCount);
        binding.pickerDateMinute.setIsLoop(true);
        binding.pickerDateMinute.setDividerSize(0);
        binding.pickerDateMinute.resetLayoutManager();
        binding.pickerDateMinute.addOnItemFillListener(getOnItemFillListener());
        binding.pickerDateMinute.addOnSelectedItemListener(position -> currentMinuteIndex = position);
    }


    /**
     * With a null selection, the start bound is used. Otherwise a date before the start moves to
     * the start and one after the end moves to the end, using DateUtils.compareData. The method
     * reads yearAdapter and binding, so it works only after onCreate has run.
     */
    public void setSelectData(Calendar selectData) {
        int year;
        int month;
        int day;
        if (selectData == null) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else {
            // The range as setRangDate holds it, so a bound it derived from the current year counts.
            Calendar startData = DateUtils.getCalendar(startYear, startMonth - 1, startDay);
            Calendar endData = DateUtils.getCalendar(endYear, endMonth - 1, endDay);
            if (DateUtils.compareData(selectData, startData) < 0) {
                year = startData.get(Calendar.YEAR);
                // Adding 1 turns Calendar's zero-based month into the 1-based values that the
                // lists hold.
                month = startData.get(Calendar.MONTH) + 1;
                day = startData.get(Calendar.DAY_OF_MONTH);
            } else if (DateUtils.compareData(selectData, endData) > 0) {
                year = endData.get(Calendar.YEAR);
                month = endData.get(Calendar.MONTH) + 1;
                day = endData.get(Calendar.DAY_OF_MONTH);
            } else {
                year = selectData.get(Calendar.YEAR);
                month = selectData.get(Calendar.MONTH) + 1;
                day = selectData.get(Calendar.DAY_OF_MONTH);
            }
        }
        // A linear search maps the year value to its list position. If no entry matches,
        // currentYearIndex keeps its previous value.
        for (int i = 0; i < yearAdapter.getItemCount(); i++) {
            if (yearAdapter.getItem(i).getTime() == year) {
                currentYearIndex = i;
                binding.pickerDateYear.selectPosition(i);
                break;
            }
        }
        // Months and days are rebuilt directly here, with the chosen month and day as the values
        // to select. This also sets currentMonthIndex and currentDayIndex.
        setMonthData(year, month, startMonth, endMonth);
        setDayData(year, month, day, startDay, endDay);
    }


    /**
     * A missing start bound becomes 1 January of the current year minus minSpace, and a missing
     * end bound becomes 31 December of the current year plus maxSpace. With the default spaces of
     * 5 and current year Y, passing no bounds gives Y-5-01-01 to Y+5-12-31. This method only
     * stores the bounds, and the lists change the next time setYearData, setMonthData or
     * setDayData runs.
     */
    public void setRangDate(Calendar startData, Calendar endData) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        if (startData == null && endData != null) {
            startYear = year - builder.minSpace;
            // The month argument is zero-based, matching the startMonth - 1 passed in
            // setSelectData, so 0 and 11 mean January and December.
            setStartRange(DateUtils.getCalendar(startYear, 0, 1));
            setEndRange(endData);
        } else if (startData != null && endData == null) {
            setStartRange(startData);
            endYear = (year + builder.maxSpace);
            setEndRange(DateUtils.getCalendar(endYear, 11, 31));
        } else if (startData != null) {
            setStartRange(startData);
            setEndRange(endData);
        } else {
            startYear = year - builder.minSpace;
            endYear = (year + builder.maxSpace);
            setStartRange(DateUtils.getCalendar(startYear, 0, 1));
            setEndRange(DateUtils.getCalendar(endYear, 11, 31));
        }
    }

    /**
     * Stores the fields of a Calendar as bounds and turns its zero-based month into 1 to 12.
     */
    private void setStartRange(Calendar startData) {
        startYear = startData.get(Calendar.YEAR);
        startMonth = startData.get(Calendar.MONTH) + 1;
        startDay = startData.get(Calendar.DAY_OF_MONTH);
    }


    private void setEndRange(Calendar endData) {
        endYear = endData.get(Calendar.YEAR);
        endMonth = endData.get(Calendar.MONTH) + 1;
        endDay = endData.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Lists every year from the smaller bound to the larger, so reversed arguments still give an
     * ascending list. A list with at least visibleCount items loops. The wheel is set up when it
     * has no layout manager yet, and again only when the loop choice changes.
     */
    private void setYearData(int startYear, int endYear) {
        List<DateBean> dataBeans = new ArrayList<>();
        int min = Math.min(startYear, endYear);
        int max = Math.max(startYear, endYear);
        for (int i = min; i <= max; i++) {
            dataBeans.add(new DateBean(String.valueOf(i), i));
        }
        boolean loop = dataBeans.size() >= builder.visibleCount;
        if (binding.pickerDateYear.getLayoutManager() == null) {
            initYearView(loop);
        } else if (loop != binding.pickerDateYear.getMIsLoop()) {
            initYearView(loop);
        }
        yearAdapter.submitList(dataBeans);
    }


    /**
     * Only the boundary years are trimmed: the start year begins at startMonth, the end year ends
     * at endMonth, and every other year shows 01 to 12. The parameters shadow the fields, but
     * startYear and endYear are still the fields.
     */
    private void setMonthData(int year, int month, int startMonth, int endMonth) {
        List<DateBean> dataBeans = new ArrayList<>();
        int startValue = 1;
        int endValue = 12;
        int index = 0;
        if (startYear == year) {
            startValue = startMonth;
        }
        if (endYear == year) {
            endValue = endMonth;
        }
        boolean loop = false;
        for (int i = startValue; i <= endValue; i++) {
            // Values below 10 get a leading zero for display, so 7 shows as 07, while the stored
            // value stays 7.
            if (i < 10) {
                dataBeans.add(new DateBean("0" + i, i));
            } else {
                dataBeans.add(new DateBean(String.valueOf(i), i));
            }
            if (i == month) {
                currentMonthIndex = index;
            }
            index++;
        }
        loop = dataBeans.size() >= builder.visibleCount;
        if (binding.pickerDateMonth.getLayoutManager() == null) {
            initMothView(loop);
        } else if (loop != binding.pickerDateMonth.getMIsLoop()) {
            initMothView(loop);
        }
        monthAdapter.submitList(dataBeans);
        // If the month is missing from the new list, the old index is clamped here. For example,
        // with a range ending in April, a June selection (index 5) moved to the end year leaves 01
        // to 04, so the index becomes 3 and 04 is selected.
        if (currentMonthIndex > monthAdapter.getItemCount() - 1) {
            currentMonthIndex = monthAdapter.getItemCount() - 1;
        }
        binding.pickerDateMonth.selectPosition(currentMonthIndex);
    }


    /**
     * Builds the days from 1 to DateUtils.getDays for the 1-based month. The list is trimmed to
     * start at startDay in the start month of the start year and to end at endDay in the end month
     * of the end year. The select value picks the position. When it is absent, the old index is
     * clamped below: moving from the 31st (index 30) to a 30-day month selects 30.
     */
    private void setDayData(int year, int month, int select, int startDay, int endDay) {
        List<DateBean> dataBeans = new ArrayList<>();
        int days = DateUtils.getDays(year, month);
        int startValue = 1;
        int endValue = days;
        int index = 0;
        if (startYear == year && startMonth == month) {
            startValue = startDay;
            endValue = days;
        }
        // When the start and end fall in the same month of the same year, both trims apply, for
        // example days 10 to 20 only.
        if (endYear == year && endMonth == month) {
            endValue = endDay;
        }
        for (int i = startValue; i <= endValue; i++) {
            if (i < 10) {
                dataBeans.add(new DateBean("0" + i, i));
            } else {
                dataBeans.add(new DateBean(String.valueOf(i), i));
            }
            if (select == i) {
                currentDayIndex = index;
            }
            index++;
        }
        boolean loop = dataBeans.size() >= builder.visibleCount;
        if (binding.pickerDateDay.getLayoutManager() == null) {
            initDayView(loop);
        } else if (loop != binding.pickerDateDay.getMIsLoop()) {
            initDayView(loop);
        }
        dayAdapter.submitList(dataBeans);
        if (currentDayIndex > dayAdapter.getItemCount() - 1) {
            currentDayIndex = dayAdapter.getItemCount() - 1;
        }
        binding.pickerDateDay.selectPosition(currentDayIndex);
    }


    private List<DateBean> getHourData() {
        List<DateBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                dataBeans.add(new DateBean("0" + i, i));
            } else {
                dataBeans.add(new DateBean(String.valueOf(i), i));
            }
        }
        return dataBeans;
    }

    private List<DateBean> getMinuteData() {
        List<DateBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                dataBeans.add(new DateBean("0" + i, i));
            } else {
                dataBeans.add(new DateBean(String.valueOf(i), i));
            }
        }
        return dataBeans;
    }


    /**
     * Recolors items as they enter or leave the selected slot, and each wheel gets its own
     * instance. This relies on each item view being a TextView, since any other view would throw
     * ClassCastException at the cast.
     */
    private PickerLayoutManager.OnItemFillListener getOnItemFillListener() {
        return new PickerLayoutManager.OnItemFillListener() {

            @Override
            public void onItemSelected(View view, int position) {
                if (builder != null) {
                    ((TextView) view).setTextColor(builder.textSelectColor);
                }
            }

            @Override
            public void onItemUnSelected(View view, int position) {
                if (builder != null) {
                    ((TextView) view).setTextColor(builder.textColor);
                }
            }
        };
    }


    /**
     * Receives the chosen moment as epoch milliseconds. Returning true lets the dialog dismiss,
     * and returning false keeps it open.
     */
    public interface OnDateResultListener {
        boolean onDateResult(long result);
    }


    /**
     * Fluent settings holder whose constructor reads the default title and colors from the
     * context. Every setter returns the builder, except setScaleX and setScaleY, which return
     * nothing and cannot be chained.
     */
    public static class Builder {
        private final Context context;
        private OnDateResultListener resultListener;
        private boolean showTime;
        private float scaleY;
        private float scaleX;
        /**
         * The number of rows shown per wheel. It is also the looping threshold, because a list
         * needs at least this many items to wrap around.
         */
        private int visibleCount;
        /**
         * The number of years before and after the current year, used when the start or end bound
         * is missing. The setters keep these values within 0 to 200.
         */
        private int minSpace;
        private int maxSpace;
        private int closeIcon;
        private int cover;
        private String title;
        private int titleColor;
        private int subTitleColor;
        /**
         * The title and subtitle sizes go to TextView.setTextSize(float), which treats them as sp.
         */
        private int titleSize;
        private int subTitleSize;
        private boolean titleBold;
        private String subTitle;
        private View.OnClickListener onSubTitleClickListener;
        private int textSize;
        private int textColor;
        private int textSelectColor;
        private Calendar selectData;
        private int buttonBgColor;
        private Calendar startData;
        private Calendar endData;

        public Builder(Context context) {
            this.context = context;
            this.titleSize = 18;
            this.subTitleSize = 16;
            this.textSize = 18;
            this.titleBold = true;
            this.showTime = false;
            this.title = context.getString(R.string.date_select);
            this.titleColor = ContextCompat.getColor(context, R.color.textColor);
            this.subTitleColor = ContextCompat.getColor(context, R.color.textColor);
            this.textColor = ContextCompat.getColor(context, R.color.textColor);
            this.textSelectColor = ContextCompat.getColor(context, R.color.picker_select_color);
            this.buttonBgColor = ContextCompat.getColor(context, R.color.picker_select_color);
            this.scaleY = 0.85f;
            this.scaleX = 0.9f;
            this.visibleCount = 5;
            this.minSpace = 5;
            this.maxSpace = 5;
        }

        public Builder setShowTime(boolean showTime) {
            this.showTime = showTime;
            return this;
        }

        public Builder setSelectData(Calendar selectData) {
            this.selectData = selectData;
            return this;
        }

        public Builder setButtonBgColor(int buttonBgColor) {
            this.buttonBgColor = buttonBgColor;
            return this;
        }

        public Builder setTextSelectColor(int textSelectColor) {
            this.textSelectColor = textSelectColor;
            return this;
        }

        public Builder setOnSubTitleClickListener(View.OnClickListener onSubTitleClickListener) {
            this.onSubTitleClickListener = onSubTitleClickListener;
            return this;
        }


        public Builder setResultListener(OnDateResultListener resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        public Builder setCloseIcon(int closeIcon) {
            this.closeIcon = closeIcon;
            return this;
        }

        public Builder setCover(int cover) {
            this.cover = cover;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }


        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setSubTitleSize(int subTitleSize) {
            this.subTitleSize = subTitleSize;
            return this;
        }

        public Builder setTitleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder setSubTitleColor(int color) {
            this.subTitleColor = color;
            return this;
        }

        public Builder setTitleBold(boolean bold) {
            this.titleBold = bold;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public void setScaleX(float scaleX) {
            this.scaleX = scaleX;
        }

        public void setScaleY(float scaleY) {
            this.scaleY = scaleY;
        }

        public Builder setVisibleCount(int visibleCount) {
            this.visibleCount = visibleCount;
            return this;
        }

        public Builder setStartData(Calendar startData) {
            this.startData = startData;
            return this;
        }

        public Builder setEndData(Calendar endData) {
            this.endData = endData;
            return this;
        }

        public Builder setMinSpace(int minSpace) {
            // Negative input becomes 1, while 0 itself is kept, and values above 200 are capped.
            // For example, -3 stores 1 and 250 stores 200.
            if (minSpace < 0) {
                minSpace = 1;
            } else if (minSpace > 200) {
                minSpace = 200;
            }
            this.minSpace = minSpace;
            return this;
        }

        /**
         * Uses the same clamping as setMinSpace, with negative values stored as 1 and the cap at
         * 200.
         */
        public Builder setMaxSpace(int maxSpace) {
            if (maxSpace > 200) {
                maxSpace = 200;
            } else if (maxSpace < 0) {
                maxSpace = 1;
            }
            this.maxSpace = maxSpace;
            return this;
        }


        /**
         * Creates the dialog without showing it. onCreate, and all view setup with it, runs on the
         * first show.
         */
        public DatePicker build() {
            return new DatePicker(context, this);
        }
    }

}
