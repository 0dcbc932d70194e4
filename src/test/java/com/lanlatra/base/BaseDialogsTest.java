package com.lanlatra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.adapter.CalendarPagerAdapter;
import com.lanlatra.base.bean.CalendarData;
import com.lanlatra.base.bean.CalendarPagerBean;
import com.lanlatra.base.bean.ClassifyData;
import com.lanlatra.base.bean.PickerData;
import com.lanlatra.base.bean.SheetItem;
import com.lanlatra.base.bean.SpinnerData;
import com.lanlatra.base.util.DateUtils;
import com.lanlatra.base.widget.CalendarView;
import com.lanlatra.base.widget.ClassifyView;
import com.lanlatra.base.widget.CustomDialog;
import com.lanlatra.base.widget.CustomizeSpinnerView;
import com.lanlatra.base.widget.IndicatorView;
import com.lanlatra.base.widget.OptionSheetDialog;
import com.lanlatra.base.widget.SpinnerWindow;
import com.lanlatra.base.widget.popup.DropMenu;
import com.lanlatra.base.widget.popup.DropMenuLayout;
import com.lanlatra.base.widget.recycler.DatePicker;
import com.lanlatra.base.widget.recycler.Picker;
import com.lanlatra.base.widget.recycler.PickerLayoutManager;
import com.lanlatra.base.widget.recycler.PickerRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The base library's dialogs, pickers and paged controls, used by a screen as its callers would.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDialogsTest {

    private AppCompatActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private <V extends View> V attach(V view, int width, int height) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(width, height));
        idle();
        return view;
    }

    /** A date with a 1-based month. */
    private static Calendar day(int year, int month, int day) {
        return DateUtils.getCalendar(year, month - 1, day);
    }

    private static String text(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** Scrolls a wheel by items and a third, as a drag does, and lets it snap and settle. */
    private static void turn(PickerRecyclerView wheel, int items) {
        int size = ((PickerLayoutManager) wheel.getLayoutManager()).getItemSize();
        wheel.smoothScrollBy(0, items * size + size / 3);
        idle();
    }

    @Test
    public void datePickerReturnsTheDatePickedInsideItsRange() {
        List<String> results = new ArrayList<>();
        boolean[] accept = {false};
        DatePicker picker = new DatePicker.Builder(activity).setStartData(day(2020, 3, 10)).setEndData(day(2024, 6, 20))
                .setSelectData(day(2022, 7, 15)).setResultListener(ms -> results.add(text(ms)) && accept[0]).build();
        picker.show();
        idle();
        View confirm = picker.findViewById(R.id.pickerDateBt);
        confirm.performClick();
        assertTrue("a listener returning false keeps it open", picker.isShowing());
        turn(picker.findViewById(R.id.pickerDateMonth), 2);
        accept[0] = true;
        confirm.performClick();
        assertEquals(Arrays.asList("2022-07-15 00:00", "2022-09-15 00:00"), results);
        assertFalse(picker.isShowing());

        // A selection before the range starts at the range's first day.
        picker.show();
        picker.setSelectData(day(2019, 1, 1));
        idle();
        confirm.performClick();
        assertEquals("2020-03-10 00:00", results.get(2));
    }

    @Test
    public void datePickerWithoutBoundsUsesFiveYearsAroundNow() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> results = new ArrayList<>();
        DatePicker picker = new DatePicker.Builder(activity).setShowTime(true).setSelectData(day(year - 1, 2, 28))
                .setResultListener(ms -> results.add(text(ms))).build();
        picker.show();
        idle();
        turn(picker.findViewById(R.id.pickerDateHour), 1);
        picker.findViewById(R.id.pickerDateBt).performClick();
        assertEquals((year - 1) + "-02-28 01:00", results.get(0));

        picker.show();
        picker.setSelectData(day(year + 20, 1, 1));
        idle();
        picker.findViewById(R.id.pickerDateBt).performClick();
        assertEquals((year + 5) + "-12-31 01:00", results.get(1));
    }

    static class Item implements PickerData {
        final String text;

        Item(String text) {
            this.text = text;
        }

        @Override
        public String showText() {
            return text;
        }
    }

    @Test
    public void pickerReturnsTheChosenItemAndReopensAtTheLastConfirmedOne() {
        List<String> results = new ArrayList<>();
        Picker<Item> picker = new Picker.Builder<Item>(activity)
                .setData(Arrays.asList(new Item("A"), new Item("B"), new Item("C"), new Item("D")))
                .setOnResultListener(item -> results.add(item.text)).builder();
        picker.show();
        idle();
        picker.setSelectIndex("C");
        idle();
        picker.findViewById(R.id.pickerBottomConfirm).performClick();
        assertFalse(picker.isShowing());

        picker.show();
        idle();
        turn(picker.findViewById(R.id.pickerRec), 1);
        picker.findViewById(R.id.pickerBottomCancel).performClick();
        picker.show();
        idle();
        picker.findViewById(R.id.pickerBottomConfirm).performClick();
        assertEquals(Arrays.asList("C", "C"), results);
    }

    @Test
    public void optionSheetReturnsTheChosenRow() {
        int[] chosen = {-1};
        OptionSheetDialog.Builder builder = new OptionSheetDialog.Builder(activity)
                .addItem(new SheetItem("Camera", R.color.textColor)).addItem(new SheetItem("Album", R.color.textColor))
                .setItemClickListener((adapter, view, position) -> chosen[0] = position);
        OptionSheetDialog sheet = builder.build();
        sheet.show();
        idle();
        sheet.findViewById(R.id.optionCancel).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(-1, chosen[0]);

        sheet = builder.build();
        sheet.show();
        idle();
        RecyclerView rows = sheet.findViewById(R.id.optionRec);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        assertEquals(1, chosen[0]);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void customDialogButtonsAndInput() {
        List<String> calls = new ArrayList<>();
        new CustomDialog.Builder(activity).setTitle("Leave?").setMessage("Unsaved")
                .setPositiveButton("OK", (d, which) -> calls.add("positive " + which))
                .setNegativeButton("No", (d, which) -> calls.add("negative " + which)).builder().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogNegative).performClick();
        assertFalse(dialog.isShowing());

        new CustomDialog.Builder(activity).setShowEdit(true).setMaxLength(4).setEditTextCall(calls::add)
                .setPositiveButton("OK", (d, which) -> calls.add("positive " + which)).builder().show();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogTitle).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogNegative).getVisibility());
        View positive = dialog.findViewById(R.id.dialogPositive);
        positive.performClick();
        assertTrue("empty input keeps it open", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialogEdit)).setText("abcdef");
        positive.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("negative 0", null, "abcd", "positive 1"), calls);
    }

    @Test
    public void calendarViewPagesMonthsAndPicksADay() {
        CalendarView calendar = attach(new CalendarView(activity), -1, -2);
        int[] current = {-1};
        List<CalendarPagerBean<CalendarData>> months = calendar.getCalendarData(day(2024, 1, 5), day(2024, 4, 20),
                day(2024, 3, 1), i -> current[0] = i);
        assertEquals(4, months.size());
        assertEquals(2, current[0]);
        // January 2024 starts on a Monday: cell 4 is the 4th, before the range; cell 5 the 5th.
        assertFalse(months.get(0).getData().get(4).isEnable());
        assertTrue(months.get(0).getData().get(5).isEnable());

        CalendarPagerAdapter adapter = new CalendarPagerAdapter();
        List<String> picked = new ArrayList<>();
        adapter.setItemClickCallback(picked::add);
        adapter.submitList(months);
        calendar.setPagerAdapter(adapter);
        calendar.setCurrentItem(current[0]);
        idle();
        TextView title = calendar.findViewById(R.id.calenderText);
        assertEquals("2024/03", title.getText().toString());
        View plus = calendar.findViewById(R.id.calenderMothPlus);
        plus.performClick();
        idle();
        assertEquals("2024/04", title.getText().toString());
        assertFalse("last month", plus.isEnabled());
        calendar.findViewById(R.id.calenderMothSubtract).performClick();
        idle();
        assertEquals(2, calendar.getCurrentItem());

        RecyclerView pages = (RecyclerView) ((ViewGroup) calendar.findViewById(R.id.calenderPager)).getChildAt(0);
        RecyclerView march = (RecyclerView) pages.getLayoutManager().findViewByPosition(2);
        march.getLayoutManager().findViewByPosition(10).performClick();
        march.getLayoutManager().findViewByPosition(11).performClick();
        assertEquals(Arrays.asList("2024-03-06", "2024-03-07"), picked);
        assertFalse(months.get(2).getData().get(10).isSelect());
        assertTrue(months.get(2).getData().get(11).isSelect());
    }

    static class Kind implements ClassifyData {
        final String name;

        Kind(String name) {
            this.name = name;
        }

        @Override
        public int getClassIcon() {
            return 0;
        }

        @Override
        public String getClassIconUrl() {
            return null;
        }

        @Override
        public CharSequence getClassName() {
            return name;
        }
    }

    @Test
    public void classifyViewPagesClassesAndSelectsOne() {
        ClassifyView classify = attach(new ClassifyView(activity), -1, -2);
        List<String> chosen = new ArrayList<>();
        classify.<Kind>setItemClickCallback(kind -> chosen.add(kind.name));
        List<Kind> kinds = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            kinds.add(new Kind("k" + i));
        }
        classify.setData(kinds);
        idle();
        IndicatorView dots = classify.findViewById(R.id.classifyIndicator);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(2, dots.getChildCount());
        RecyclerView pages = (RecyclerView) classify.getClassifyPager().getChildAt(0);
        RecyclerView first = (RecyclerView) pages.getLayoutManager().findViewByPosition(0);
        assertEquals(4, first.getChildCount());
        first.getChildAt(2).performClick();
        assertEquals(Arrays.asList("k2"), chosen);

        classify.getClassifyPager().setCurrentItem(1, false);
        idle();
        assertTrue("the selected dot is the wider one",
                dots.getChildAt(1).getLayoutParams().width > dots.getChildAt(0).getLayoutParams().width);
        classify.setData(kinds.subList(0, 3));
        assertEquals(View.GONE, dots.getVisibility());
    }

    @Test
    public void dropMenuReturnsTheChosenItemAndOpensAboveAnAnchorNearTheBottom() {
        FrameLayout.LayoutParams low = new FrameLayout.LayoutParams(100, 40);
        low.topMargin = activity.findViewById(android.R.id.content).getHeight() - 40;
        View top = attach(new View(activity), 100, 40);
        View bottom = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bottom, low);
        int[] chosen = {-1};
        DropMenu.Builder builder = new DropMenu.Builder(activity)
                .setList(Arrays.asList(new SheetItem("Edit", 0), new SheetItem("Delete", 0)))
                .setOnItemClickListener((adapter, view, position) -> chosen[0] = position);

        builder.builder().show(bottom);
        idle();
        DropMenuLayout layout = (DropMenuLayout) ShadowApplication.getInstance().getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, layout.getDownIndicatorView().getVisibility());
        assertEquals(View.GONE, layout.getUpIndicatorView().getVisibility());

        builder.builder().show(top);
        idle();
        PopupWindow popup = ShadowApplication.getInstance().getLatestPopupWindow();
        layout = (DropMenuLayout) popup.getContentView();
        assertEquals(View.VISIBLE, layout.getUpIndicatorView().getVisibility());
        RecyclerView rows = (RecyclerView) layout.getContentLayout().getChildAt(0);
        rows.getChildAt(1).performClick();
        assertEquals(1, chosen[0]);
        assertFalse(popup.isShowing());
    }

    static class Option implements SpinnerData {
        final String text;
        final boolean enabled;

        Option(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }

        @Override
        public long getId() {
            return 0;
        }

        @Override
        public CharSequence getText() {
            return text;
        }

        @Override
        public CharSequence getType() {
            return text;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    @Test
    public void spinnerShowsTheFirstOptionAndTakesAnEnabledChoice() throws InterruptedException {
        CustomizeSpinnerView spinner = attach(new CustomizeSpinnerView(activity), -2, -2);
        spinner.setData(Arrays.asList(new Option("All", true), new Option("Wrong", true), new Option("Closed", false)));
        idle();
        TextView header = (TextView) spinner.getChildAt(0);
        assertEquals("All", header.getText().toString());
        List<Integer> chosen = new ArrayList<>();
        spinner.setOnItemClickCallBack(chosen::add);

        spinner.performClick();
        idle();
        SpinnerWindow window = (SpinnerWindow) ShadowApplication.getInstance().getLatestPopupWindow();
        assertTrue(window.isShowing());
        RecyclerView rows = window.getRecyclerView();
        rows.getChildAt(2).performClick();
        assertTrue("a disabled option is ignored", window.isShowing());
        rows.getChildAt(1).performClick();
        assertFalse(window.isShowing());
        assertEquals(Arrays.asList(1), chosen);
        assertEquals("Wrong", header.getText().toString());

        Thread.sleep(510); // the header's click debounce
        spinner.performClick();
        idle();
        window.getLayout().performClick();
        assertFalse("a tap beside the list closes it", window.isShowing());
        assertEquals(Arrays.asList(1), chosen);
    }
}
