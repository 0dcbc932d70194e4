package com.lanlatra.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlatra.base.widget.AttachButton;
import com.lanlatra.base.widget.ClearEditView;
import com.lanlatra.base.widget.CustomizeCheckBox;
import com.lanlatra.base.widget.CustomizeLinearLayout;
import com.lanlatra.base.widget.EditItemView;
import com.lanlatra.base.widget.EditLengthView;
import com.lanlatra.base.widget.FloatRatingBar;
import com.lanlatra.base.widget.PasswordView;
import com.lanlatra.base.widget.SidebarView;
import com.lanlatra.base.widget.SliderView;
import com.lanlatra.base.widget.TopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The base library's input and display views, made from attributes or in code as a layout or a
 * screen makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {

    private AppCompatActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private <V extends View> V attach(V view, int width, int height) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(width, height));
        idle();
        return view;
    }

    /** Attributes as a layout gives them: pairs of attribute id and value. */
    private static AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void passwordViewLimitsInputAndTogglesMasking() {
        PasswordView password = attach(new PasswordView(activity, attrs(android.R.attr.maxLength, "6")), 600, -2);
        EditText edit = password.findViewById(R.id.passwordEdit);
        edit.setText("secret123");
        assertEquals("secret", password.getText().toString());
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
        password.getImageView().performClick();
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(6, edit.getSelectionEnd());
        password.getImageView().performClick();
        assertTrue(edit.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    private static int[] levels(FloatRatingBar bar) {
        int[] levels = new int[bar.getChildCount()];
        for (int i = 0; i < levels.length; i++) {
            levels[i] = ((LayerDrawable) ((ImageView) bar.getChildAt(i)).getDrawable()).getDrawable(1).getLevel();
        }
        return levels;
    }

    @Test
    public void floatRatingBarFillsStarsToTheRating() {
        FloatRatingBar bar = new FloatRatingBar(activity);
        bar.setRate(2.5f);
        assertArrayEquals(new int[]{10000, 10000, 5000, 0, 0}, levels(bar));
        bar.setRate(5);
        bar.setRate(1);
        assertArrayEquals(new int[]{10000, 0, 0, 0, 0}, levels(bar));
        bar.setRate(6);
        assertArrayEquals("above max: unchanged", new int[]{10000, 0, 0, 0, 0}, levels(bar));

        FloatRatingBar tenPoints = new FloatRatingBar(activity,
                attrs(android.R.attr.max, "10", android.R.attr.numStars, "5", android.R.attr.rating, "5"));
        assertArrayEquals(new int[]{10000, 10000, 5000, 0, 0}, levels(tenPoints));
    }

    @Test
    public void editViewsLimitAndCountTheirText() {
        EditItemView item = attach(new EditItemView(activity, attrs(android.R.attr.maxLength, "4")), 600, -2);
        EditText field = item.getEditView();
        assertNull("read-only until focused", field.getKeyListener());
        field.requestFocus();
        idle();
        assertNotNull(field.getKeyListener());
        item.setText("null");
        assertEquals("", item.getText());
        item.setText("abcdef");
        assertEquals("abcd", item.getText());

        EditLengthView length = attach(new EditLengthView(activity,
                attrs(android.R.attr.maxLength, "5", android.R.attr.text, "abc")), 600, -2);
        TextView counter = length.getNumberView();
        assertEquals("3/5", counter.getText().toString());
        length.getEditText().setText("abcdefgh");
        assertEquals("abcde", length.getText());
        assertEquals("5/5", counter.getText().toString());

        ClearEditView clear = attach(new ClearEditView(activity), 600, 120);
        assertNull(clear.getCompoundDrawables()[2]);
        clear.setText("abc");
        Drawable clearIcon = clear.getCompoundDrawables()[2];
        assertNotNull(clearIcon);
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
        slider.setSliderData(background, piece, 10);
        slider.setSliderX(0.5f);
        assertEquals(40, slider.getRealSliderX());
        slider.setSliderX(0f);
        assertEquals(0, slider.getRealSliderX());
        slider.setSliderX(1f);
        assertEquals(79, slider.getRealSliderX());
    }

    @Test
    public void sidebarViewSelectsTheTouchedEntry() {
        String[] entries = activity.getResources().getStringArray(R.array.az);
        SidebarView sidebar = attach(new SidebarView(activity), 60, 20 * entries.length);
        TextView hint = new TextView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(hint, new FrameLayout.LayoutParams(-2, -2));
        sidebar.setToastView(hint);
        List<String> selected = new ArrayList<>();
        sidebar.setOnSelectCallback(selected::add);
        touch(sidebar, MotionEvent.ACTION_DOWN, 30, 20 * 2 + 10);
        touch(sidebar, MotionEvent.ACTION_MOVE, 30, 20 * 2 + 15);
        assertEquals(View.VISIBLE, hint.getVisibility());
        touch(sidebar, MotionEvent.ACTION_MOVE, 30, 20 * 3 + 5);
        touch(sidebar, MotionEvent.ACTION_UP, 30, 20 * 3 + 5);
        assertEquals(Arrays.asList(entries[2], entries[3]), selected);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void attachButtonClicksOnATapAndSnapsToASideAfterADrag() {
        FrameLayout parent = attach(new FrameLayout(activity), 400, 400);
        AttachButton button = new AttachButton(activity);
        parent.addView(button, new FrameLayout.LayoutParams(50, 50));
        idle();
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        touch(button, MotionEvent.ACTION_DOWN, 25, at[1] + 25);
        touch(button, MotionEvent.ACTION_UP, 25, at[1] + 25);
        idle();
        assertEquals(1, clicks[0]);

        touch(button, MotionEvent.ACTION_DOWN, 25, at[1] + 25);
        touch(button, MotionEvent.ACTION_MOVE, 285, at[1] + 125);
        assertEquals(260f, button.getX(), 0f);
        assertEquals(100f, button.getY(), 0f);
        touch(button, MotionEvent.ACTION_UP, 285, at[1] + 125);
        idle();
        assertEquals(1, clicks[0]);
        assertEquals("snapped to the right edge", 350f, button.getX(), 0f);
    }

    @Test
    public void topViewButtonsAndRightIcons() {
        TopView top = attach(new TopView(activity), -1, -2);
        top.setTitle("Exam");
        List<String> taps = new ArrayList<>();
        top.setRightClickListener(v -> taps.add("right"));
        top.setRightText("Save");
        top.getRightView().performClick();
        assertEquals(Arrays.asList("right"), taps);
        top.addRightIcon(R.drawable.edit_close, v -> taps.add("icon"));
        assertEquals(View.GONE, top.getRightView().getVisibility());
        top.clearRightIcons();
        assertEquals(View.VISIBLE, top.getRightView().getVisibility());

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
        box.setChecked(true, false);
        box.setChecked(false, true);
        assertFalse(box.isChecked());
        assertEquals("only the animated change is reported", Arrays.asList(false), changes);

        CustomizeLinearLayout capped = new CustomizeLinearLayout(activity, attrs(android.R.attr.maxHeight, "100px"));
        capped.addView(new View(activity), new ViewGroup.LayoutParams(-1, 300));
        attach(capped, -1, -2);
        assertEquals(100, capped.getHeight());
    }
}
