/*
 * Robolectric tests that build each base-library widget or dialog on a plain AppCompatActivity.
 * They drive the widgets with clicks, synthetic touch events, wheel scrolls and attribute sets,
 * then assert on what listeners receive and on visible state. Several helpers share the activity
 * created before each test: attach puts a view into the content frame, idle runs pending
 * main-looper work, turn scrolls a picker wheel, attrs builds an AttributeSet, and touch
 * dispatches one MotionEvent. Dates go in through day and come out through text, so expectations
 * read as 'yyyy-MM-dd HH:mm' strings.
 */
package com.lanlatra.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.lanlatra.base.widget.AttachButton;
import com.lanlatra.base.widget.CalendarView;
import com.lanlatra.base.widget.ClassifyView;
import com.lanlatra.base.widget.ClearEditView;
import com.lanlatra.base.widget.CustomDialog;
import com.lanlatra.base.widget.CustomizeCheckBox;
import com.lanlatra.base.widget.CustomizeLinearLayout;
import com.lanlatra.base.widget.CustomizeSpinnerView;
import com.lanlatra.base.widget.EditItemView;
import com.lanlatra.base.widget.EditLengthView;
import com.lanlatra.base.widget.FloatRatingBar;
import com.lanlatra.base.widget.IndicatorView;
import com.lanlatra.base.widget.OptionSheetDialog;
import com.lanlatra.base.widget.PasswordView;
import com.lanlatra.base.widget.SidebarView;
import com.lanlatra.base.widget.SliderView;
import com.lanlatra.base.widget.SpinnerWindow;
import com.lanlatra.base.widget.TopView;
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
 * The base library's controls and dialogs, made in code or from layout attributes with an
 * activity as a screen makes them, and used as their callers use them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseControlsTest {

    /**
     * A fresh activity per test, taken to the resumed state so its content frame has been laid out
     * and has a height.
     */
    private AppCompatActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next two seconds, so posted layout passes, scroll
        // snapping and shorter animations have finished before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * width and height are FrameLayout sizes: -1 is MATCH_PARENT, -2 is WRAP_CONTENT, and other
     * values are pixels. The view is returned so callers can keep a typed reference.
     */
    private <V extends View> V attach(V view, int width, int height) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(width, height));
        idle();
        return view;
    }

    private PopupWindow latestPopup() {
        // The last popup window shown anywhere in the application, whichever widget opened it.
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    /** A date with a 1-based month. */
    private static Calendar day(int year, int month, int day) {
        // Calendar months are 0-based, so day(2024, 3, 20) is 20 March 2024.
        return DateUtils.getCalendar(year, month - 1, day);
    }

    private static String text(long millis) {
        // Formats in the default time zone; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** Turns a wheel as a drag does: by items and a third, then it snaps and settles. */
    private static void turn(PickerRecyclerView wheel, int items) {
        // Height of one wheel row. With size 60 and items 2, the scroll is 120 + 20 = 140 px. The
        // extra third is under half a row, so the wheel snaps back to exactly two rows.
        int size = ((PickerLayoutManager) wheel.getLayoutManager()).getItemSize();
        wheel.smoothScrollBy(0, items * size + size / 3);
        idle();
    }

    /** Attributes as a layout gives them: pairs of attribute id and value. */
    private static AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // Arguments must alternate an Integer attribute id and a String value. An odd count fails
        // on pairs[i + 1], and wrong types fail their casts.
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    @Test
    public void datePickerReturnsTheDatePickedInsideItsRange() {
        List<String> results = new ArrayList<>();
        // A one-element array, so the lambda can read a flag the test changes later.
        boolean[] accept = {false};
        DatePicker picker = new DatePicker.Builder(activity).setStartData(day(2020, 3, 10)).setEndData(day(2024, 6, 20))
                .setSelectData(day(2022, 7, 15)).setResultListener(ms -> results.add(text(ms)) && accept[0]).build();
        picker.show();
        idle();
        View confirm = picker.findViewById(R.id.pickerDateBt);
        confirm.performClick();
        assertTrue("a listener returning false keeps it open", picker.isShowing());
        // Two rows on the month wheel move July to September; the day 15 is kept.
        turn(picker.findViewById(R.id.pickerDateMonth), 2);
        accept[0] = true;
        confirm.performClick();
        assertEquals(Arrays.asList("2022-07-15 00:00", "2022-09-15 00:00"), results);
        assertFalse(picker.isShowing());

        // A selection before the range starts at the range's first day.
        picker.show();
        // Set after show; the idle lets the wheels move to the new date.
        picker.setSelectData(day(2019, 1, 1));
        idle();
        confirm.performClick();
        assertEquals("2020-03-10 00:00", results.get(2));
    }

    @Test
    public void datePickerWithoutBoundsUsesFiveYearsAroundNow() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> results = new ArrayList<>();
        // No start or end is set, so the default bounds apply. setShowTime adds the hour wheel
        // that the turn below uses.
        DatePicker picker = new DatePicker.Builder(activity).setShowTime(true).setSelectData(day(year - 1, 2, 28))
                .setResultListener(ms -> results.add(text(ms))).build();
        picker.show();
        idle();
        // One row on the hour wheel moves 00:00 to 01:00.
        turn(picker.findViewById(R.id.pickerDateHour), 1);
        picker.findViewById(R.id.pickerDateBt).performClick();
        assertEquals((year - 1) + "-02-28 01:00", results.get(0));

        picker.show();
        // Twenty years ahead is past the upper bound, so the result is 31 December of year + 5.
        // The 01:00 from the first pick is kept.
        picker.setSelectData(day(year + 20, 1, 1));
        idle();
        picker.findViewById(R.id.pickerDateBt).performClick();
        assertEquals((year + 5) + "-12-31 01:00", results.get(1));
    }

    @Test
    public void pickerReturnsTheChosenItemAndReopensAtTheLastConfirmedOne() {
        List<String> results = new ArrayList<>();
        // PickerData has one method, showText, so each lambda is an item showing one letter.
        List<PickerData> items = Arrays.asList(() -> "A", () -> "B", () -> "C", () -> "D");
        Picker<PickerData> picker = new Picker.Builder<PickerData>(activity).setData(items)
                .setOnResultListener(item -> results.add(item.showText())).builder();
        picker.show();
        idle();
        picker.setSelectIndex("C");
        idle();
        picker.findViewById(R.id.pickerBottomConfirm).performClick();
        assertFalse(picker.isShowing());

        picker.show();
        idle();
        // The wheel moves from C to D, but cancel discards the move. Reopening therefore shows C,
        // the last confirmed item.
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
        // Built again for the second part because the sheet is dismissed after cancel or a row
        // click.
        OptionSheetDialog sheet = builder.build();
        sheet.show();
        idle();
        // Cancel closes the sheet without calling the item listener, so chosen stays -1.
        sheet.findViewById(R.id.optionCancel).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(-1, chosen[0]);

        sheet = builder.build();
        sheet.show();
        idle();
        RecyclerView rows = sheet.findViewById(R.id.optionRec);
        // Row 1 is "Album". Its click both reports position 1 and closes the sheet.
        rows.getChildAt(1).performClick();
        assertEquals(1, chosen[0]);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void customDialogButtonsAndInput() {
        List<String> calls = new ArrayList<>();
        // As the final list shows, the negative listener receives which = 0 and the positive
        // listener receives 1.
        new CustomDialog.Builder(activity).setTitle("Leave?").setMessage("Unsaved")
                .setPositiveButton("OK", (d, which) -> calls.add("positive " + which))
                .setNegativeButton("No", (d, which) -> calls.add("negative " + which)).builder().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialogNegative).performClick();
        assertFalse(dialog.isShowing());

        new CustomDialog.Builder(activity).setShowEdit(true).setMaxLength(4).setEditTextCall(calls::add)
                .setPositiveButton("OK", (d, which) -> calls.add("positive " + which)).builder().show();
        dialog = ShadowDialog.getLatestDialog();
        View positive = dialog.findViewById(R.id.dialogPositive);
        // With an empty field, the edit callback receives null, the dialog stays open and the
        // positive listener is not called.
        positive.performClick();
        assertTrue("empty input keeps it open", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialogEdit)).setText("abcdef");
        positive.performClick();
        assertFalse(dialog.isShowing());
        // The edit callback gets the text ("abcd") before the positive listener runs.
        assertEquals(Arrays.asList("negative 0", null, "abcd", "positive 1"), calls);
    }

    @Test
    public void calendarViewPagesMonthsAndPicksADay() {
        CalendarView calendar = attach(new CalendarView(activity), -1, -2);
        int[] current = {-1};
        // The arguments are range start, range end and current date. The callback receives the
        // page index of the current month.
        List<CalendarPagerBean<CalendarData>> months = calendar.getCalendarData(day(2024, 3, 20), day(2024, 4, 10),
                day(2024, 3, 1), i -> current[0] = i);
        // One page for March and one for April, since the range spans both.
        assertEquals(2, months.size());
        assertEquals(0, current[0]);
        // March 2024 starts on a Friday: cell 23 is the 19th, before the range; cell 24 the 20th.
        assertFalse(months.get(0).getData().get(23).isEnable());
        assertTrue(months.get(0).getData().get(24).isEnable());

        CalendarPagerAdapter adapter = new CalendarPagerAdapter();
        List<String> picked = new ArrayList<>();
        adapter.setItemClickCallback(picked::add);
        // The adapter holds the same beans as months, so selection flags set by clicks can be read
        // back from months.
        adapter.submitList(months);
        calendar.setPagerAdapter(adapter);
        calendar.setCurrentItem(current[0]);
        idle();
        TextView title = calendar.findViewById(R.id.calenderText);
        View minus = calendar.findViewById(R.id.calenderMothSubtract);
        View plus = calendar.findViewById(R.id.calenderMothPlus);
        // The title shows the current page as yyyy/MM. The minus button is disabled on the first
        // page and the plus button on the last.
        assertEquals("2024/03", title.getText().toString());
        assertFalse(minus.isEnabled());
        plus.performClick();
        idle();
        assertEquals("2024/04", title.getText().toString());
        assertFalse(plus.isEnabled());
        assertTrue("back to March", minus.isEnabled());
        minus.performClick();
        idle();
        assertEquals(0, calendar.getCurrentItem());

        // The pager's first child is the RecyclerView holding one page per month.
        RecyclerView pages = (RecyclerView) ((ViewGroup) calendar.findViewById(R.id.calenderPager)).getChildAt(0);
        RecyclerView march = (RecyclerView) pages.getLayoutManager().findViewByPosition(0);
        // Cell index is day + 4 in March 2024, so cells 25 and 26 are the 21st and 22nd. Picking
        // the 22nd clears the 21st, leaving one selected day.
        march.getLayoutManager().findViewByPosition(25).performClick();
        march.getLayoutManager().findViewByPosition(26).performClick();
        assertEquals(Arrays.asList("2024-03-21", "2024-03-22"), picked);
        assertFalse(months.get(0).getData().get(25).isSelect());
        assertTrue(months.get(0).getData().get(26).isSelect());
    }

    /** A class of ClassifyView and an option of CustomizeSpinnerView. */
    static class Entry implements ClassifyData, SpinnerData {
        final String text;
        final boolean enabled;

        Entry(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }

        /**
         * No icon resource or URL, and every entry has id 0, so the tests tell entries apart only
         * by text.
         */
        @Override public int getClassIcon() { return 0; }

        @Override public String getClassIconUrl() { return null; }

        @Override public CharSequence getClassName() { return text; }

        @Override public long getId() { return 0; }

        @Override public CharSequence getText() { return text; }

        @Override public CharSequence getType() { return text; }

        @Override public boolean isEnabled() { return enabled; }
    }

    @Test
    public void classifyViewPagesClassesAndSelectsOne() {
        ClassifyView classify = attach(new ClassifyView(activity), -1, -2);
        List<String> chosen = new ArrayList<>();
        classify.<Entry>setItemClickCallback(kind -> chosen.add(kind.text));
        List<Entry> kinds = new ArrayList<>();
        // Six classes at four per page make two pages, hence two dots.
        for (int i = 0; i < 6; i++) {
            kinds.add(new Entry("k" + i, true));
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

        // Jumps to page 1 without a smooth scroll; the idle lets the indicator update.
        classify.getClassifyPager().setCurrentItem(1, false);
        idle();
        assertTrue("the selected dot is the wider one",
                dots.getChildAt(1).getLayoutParams().width > dots.getChildAt(0).getLayoutParams().width);
        // Three classes fit on one page, so the indicator is hidden.
        classify.setData(kinds.subList(0, 3));
        assertEquals(View.GONE, dots.getVisibility());
    }

    @Test
    public void dropMenuReturnsTheChosenItemAndOpensAboveAnAnchorNearTheBottom() {
        FrameLayout.LayoutParams low = new FrameLayout.LayoutParams(100, 40);
        // The top margin puts this 40-px anchor flush with the bottom of the laid-out content
        // frame.
        low.topMargin = activity.findViewById(android.R.id.content).getHeight() - 40;
        View bottom = new View(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bottom, low);
        View top = attach(new View(activity), 100, 40);
        int[] chosen = {-1};
        DropMenu.Builder builder = new DropMenu.Builder(activity)
                .setList(Arrays.asList(new SheetItem("Edit", 0), new SheetItem("Delete", 0)))
                .setOnItemClickListener((adapter, view, position) -> chosen[0] = position);

        // There is no room below the bottom anchor, so the down indicator is expected to be
        // visible.
        builder.builder().show(bottom);
        idle();
        DropMenuLayout layout = (DropMenuLayout) latestPopup().getContentView();
        assertEquals(View.VISIBLE, layout.getDownIndicatorView().getVisibility());

        // Below the top anchor there is room, so this time the up indicator shows.
        builder.builder().show(top);
        idle();
        PopupWindow popup = latestPopup();
        layout = (DropMenuLayout) popup.getContentView();
        assertEquals(View.VISIBLE, layout.getUpIndicatorView().getVisibility());
        // The content layout's first child is the list of rows; row 1 is "Delete".
        RecyclerView rows = (RecyclerView) layout.getContentLayout().getChildAt(0);
        rows.getChildAt(1).performClick();
        assertEquals(1, chosen[0]);
        assertFalse(popup.isShowing());
    }

    @Test
    public void spinnerShowsTheFirstOptionAndTakesAnEnabledChoice() {
        CustomizeSpinnerView spinner = attach(new CustomizeSpinnerView(activity), -2, -2);
        spinner.setData(Arrays.asList(new Entry("All", true), new Entry("Wrong", true), new Entry("Closed", false)));
        idle();
        // Child 0 is the header that shows the current option.
        TextView header = (TextView) spinner.getChildAt(0);
        assertEquals("All", header.getText().toString());
        List<Integer> chosen = new ArrayList<>();
        spinner.setOnItemClickCallBack(chosen::add);

        spinner.performClick();
        idle();
        SpinnerWindow window = (SpinnerWindow) latestPopup();
        assertTrue(window.isShowing());
        RecyclerView rows = window.getRecyclerView();
        // "Closed" is disabled; clicking it neither closes the window nor reports to the callback.
        rows.getChildAt(2).performClick();
        assertTrue("a disabled option is ignored", window.isShowing());
        rows.getChildAt(1).performClick();
        assertFalse(window.isShowing());
        assertEquals(Arrays.asList(1), chosen);
        assertEquals("Wrong", header.getText().toString());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0. The event is never offset, so its raw coordinates equal
        // x and y, and it goes straight to the view without hit testing by a parent.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void passwordViewLimitsInputAndTogglesMasking() {
        // maxLength arrives as the string "6", as a layout would give it.
        PasswordView password = attach(new PasswordView(activity, attrs(android.R.attr.maxLength, "6")), 600, -2);
        EditText edit = password.findViewById(R.id.passwordEdit);
        edit.setText("secret123");
        // Nine characters are cut to six.
        assertEquals("secret", password.getText().toString());
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.getImageView().performClick();
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // After the masking toggle, the cursor sits at the end of the six characters.
        assertEquals(6, edit.getSelectionEnd());
    }

    private static int[] levels(FloatRatingBar bar) {
        int[] levels = new int[bar.getChildCount()];
        for (int i = 0; i < levels.length; i++) {
            // Layer 1 is read as the filled part of each star. Its drawable level runs from 0
            // (empty) to 10000 (full).
            levels[i] = ((LayerDrawable) ((ImageView) bar.getChildAt(i)).getDrawable()).getDrawable(1).getLevel();
        }
        return levels;
    }

    @Test
    public void floatRatingBarFillsStarsToTheRating() {
        FloatRatingBar bar = new FloatRatingBar(activity);
        bar.setRate(2.5f);
        // 2.5 gives two full stars and a half-filled third star (level 5000).
        assertArrayEquals(new int[]{10000, 10000, 5000, 0, 0}, levels(bar));
        bar.setRate(5);
        // Setting 5 and then 1 checks that lowering the rate empties stars 2 to 5 again.
        bar.setRate(1);
        assertArrayEquals(new int[]{10000, 0, 0, 0, 0}, levels(bar));

        FloatRatingBar tenPoints = new FloatRatingBar(activity,
                attrs(android.R.attr.max, "10", android.R.attr.numStars, "5", android.R.attr.rating, "5"));
        assertArrayEquals(new int[]{10000, 10000, 5000, 0, 0}, levels(tenPoints));
    }

    @Test
    public void editViewsLimitAndCountTheirText() {
        EditItemView item = attach(new EditItemView(activity, attrs(android.R.attr.maxLength, "4")), 600, -2);
        EditText field = item.getEditView();
        // With no key listener, the field takes no typing until it gains focus.
        assertNull("read-only until focused", field.getKeyListener());
        field.requestFocus();
        idle();
        assertNotNull(field.getKeyListener());
        // The literal string "null" is read back as empty.
        item.setText("null");
        assertEquals("", item.getText());
        item.setText("abcdef");
        assertEquals("abcd", item.getText());

        EditLengthView length = attach(new EditLengthView(activity,
                attrs(android.R.attr.maxLength, "5", android.R.attr.text, "abc")), 600, -2);
        TextView counter = length.getNumberView();
        assertEquals("3/5", counter.getText().toString());
        // Eight characters are cut to five, and the counter follows.
        length.getEditText().setText("abcdefgh");
        assertEquals("abcde", length.getText());
        assertEquals("5/5", counter.getText().toString());

        ClearEditView clear = attach(new ClearEditView(activity), 600, 120);
        clear.setText("abc");
        Drawable clearIcon = clear.getCompoundDrawables()[2];
        assertNotNull(clearIcon);
        // The touch lands at the horizontal centre of the end icon (width − end padding − half the
        // icon width) and halfway down. The text is cleared and the icon is removed along with it.
        touch(clear, MotionEvent.ACTION_DOWN, clear.getWidth() - clear.getPaddingEnd() - clearIcon.getIntrinsicWidth() / 2f,
                clear.getHeight() / 2f);
        assertEquals("", clear.getText().toString());
        assertNull(clear.getCompoundDrawables()[2]);
    }

    @Test
    public void sliderViewMapsItsPositionBackToTheImage() {
        SliderView slider = attach(new SliderView(activity), 200, 100);
        Bitmap background = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        Bitmap piece = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A 100 × 50 bitmap and a 20 × 20 piece are shown in a 200 × 100 view.
        slider.setSliderData(background, piece, 10);
        slider.setSliderX(0.5f);
        // The expected values, 40 at half and 79 at full, lie within the 100-px bitmap, not the
        // 200-px view.
        assertEquals(40, slider.getRealSliderX());
        slider.setSliderX(1f);
        assertEquals(79, slider.getRealSliderX());
    }

    @Test
    public void sidebarViewSelectsTheTouchedEntry() {
        String[] entries = activity.getResources().getStringArray(R.array.az);
        // Each entry gets 20 px of height.
        SidebarView sidebar = attach(new SidebarView(activity), 60, 20 * entries.length);
        List<String> selected = new ArrayList<>();
        sidebar.setOnSelectCallback(selected::add);
        // y = 50 falls in entry 2 and y = 55 stays in it, so entry 2 is reported once. y = 65
        // moves to entry 3, and the release adds nothing.
        touch(sidebar, MotionEvent.ACTION_DOWN, 30, 20 * 2 + 10);
        touch(sidebar, MotionEvent.ACTION_MOVE, 30, 20 * 2 + 15);
        touch(sidebar, MotionEvent.ACTION_MOVE, 30, 20 * 3 + 5);
        touch(sidebar, MotionEvent.ACTION_UP, 30, 20 * 3 + 5);
        assertEquals(Arrays.asList(entries[2], entries[3]), selected);
    }

    @Test
    public void attachButtonClicksOnATapAndSnapsToASideAfterADrag() {
        // A 400 × 400 parent with the 50 × 50 button at its top-left corner.
        FrameLayout parent = attach(new FrameLayout(activity), 400, 400);
        AttachButton button = new AttachButton(activity);
        parent.addView(button, new FrameLayout.LayoutParams(50, 50));
        idle();
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        // y includes the parent's top in the window, so the point is the button's centre in window
        // terms.
        touch(button, MotionEvent.ACTION_DOWN, 25, at[1] + 25);
        touch(button, MotionEvent.ACTION_UP, 25, at[1] + 25);
        idle();
        assertEquals(1, clicks[0]);

        touch(button, MotionEvent.ACTION_DOWN, 25, at[1] + 25);
        // A move of 260 px right and 100 px down. The button follows to x = 260 while the finger
        // is still down.
        touch(button, MotionEvent.ACTION_MOVE, 285, at[1] + 125);
        assertEquals(260f, button.getX(), 0f);
        touch(button, MotionEvent.ACTION_UP, 285, at[1] + 125);
        idle();
        assertEquals(1, clicks[0]);
        // After the drag the button's centre is 285, past the parent's midpoint of 200, so it
        // snaps to the right edge: 400 − 50 = 350. The drag produced no click.
        assertEquals("snapped to the right edge", 350f, button.getX(), 0.5f);
    }

    @Test
    public void topViewButtonsReachTheirListeners() {
        TopView top = attach(new TopView(activity), -1, -2);
        top.setTitle("Exam");
        int[] taps = {0};
        top.setRightClickListener(v -> taps[0]++);
        top.setRightText("Save");
        top.getRightView().performClick();
        assertEquals("a listener set before the right view exists", 1, taps[0]);

        // Child 1 is the left (back) view, a TextView distinct from the right view.
        View back = top.getChildAt(1);
        assertTrue(back instanceof TextView && back != top.getRightView());
        back.performClick();
        assertTrue("the left view closes the screen", activity.isFinishing());
    }

    @Test
    public void customizeViewsKeepTheirRules() {
        CustomizeCheckBox box = new CustomizeCheckBox(activity);
        List<Boolean> changes = new ArrayList<>();
        box.setOnCheckedChangeListener((b, checked) -> changes.add(checked));
        // A change made with false as the second argument is not reported.
        box.setChecked(true, false);
        box.setChecked(false, true);
        assertFalse(box.isChecked());
        assertEquals("only the animated change is reported", Arrays.asList(false), changes);

        // maxHeight "100px" caps the wrap-content layout, even though its child asks for 300 px.
        CustomizeLinearLayout capped = new CustomizeLinearLayout(activity, attrs(android.R.attr.maxHeight, "100px"));
        capped.addView(new View(activity), new ViewGroup.LayoutParams(-1, 300));
        attach(capped, -1, -2);
        assertEquals(100, capped.getHeight());
    }
}
