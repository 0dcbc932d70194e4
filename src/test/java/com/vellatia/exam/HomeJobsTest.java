package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.activity.CourseListActivity;
import com.vellatia.exam.activity.CourseOtherChapterActivity;
import com.vellatia.exam.activity.ExamRoomListActivity;
import com.vellatia.exam.activity.ExercisesEnterActivity;
import com.vellatia.exam.activity.LoginActivity;
import com.vellatia.exam.activity.MainActivity;
import com.vellatia.exam.activity.UserCenterActivity;
import com.vellatia.exam.activity.VideoCourseActivity;
import com.vellatia.exam.activity.WebViewActivity;
import com.vellatia.exam.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J5 silent re-login, J6 home dashboard, J7 quick entries, J8 WeChat contact. */
public class HomeJobsTest extends AppTest {

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rec = main.findViewById(R.id.courseRec);
        await(() -> rec.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Lays the screen out as a frame would, so lists create their item views. */
    private static void frame(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Each card of the home list as "title|status" (status empty when hidden). */
    private static List<String> cards(MainActivity main) {
        frame(main);
        RecyclerView rec = main.findViewById(R.id.courseRec);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rec.getAdapter().getItemCount(); i++) {
            View v = rec.findViewHolderForAdapterPosition(i).itemView;
            TextView status = v.findViewById(R.id.itemCourseStatus);
            out.add(((TextView) v.findViewById(R.id.itemCourseTitle)).getText() + "|"
                    + (status.getVisibility() == View.VISIBLE ? status.getText() : ""));
        }
        return out;
    }

    private static void tab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.mainTab);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent tapCard(MainActivity main, int position) {
        frame(main);
        RecyclerView rec = main.findViewById(R.id.courseRec);
        rec.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("APP_TOKEN", SharedUtil.getString("app_token"));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void homeTabsListWhatTheAccountOpenedWithDeadlines() {
        loginAs("zhangsan", "654321");
        MainActivity main = home();
        // Bank 2 is listed with its past deadline; only the deadline tells the user.
        assertEquals(List.of("安全生产基础|截止日期：2029-12-31", "计算机应用基础|截止日期：2024-01-31"), cards(main));
        tab(main, 1);
        assertEquals(List.of("安全生产法规解读|截止日期：2029-12-31"), cards(main));
        tab(main, 2);
        assertEquals(List.of("消防安全实操|截止日期：2029-12-31"), cards(main));
        tab(main, 0);
        assertEquals(2, cards(main).size());
    }

    @Test
    public void cardTapsOpenBankHubCourseChaptersAndVideoCourse() {
        loginAs("student", "123456");
        MainActivity main = home();
        Intent bank = tapCard(main, 0);
        assertEquals(ExercisesEnterActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("安全生产基础", bank.getStringExtra("title"));
        assertEquals("1", bank.getStringExtra("id"));

        tab(main, 1);
        Intent course = tapCard(main, 0);
        assertEquals(CourseOtherChapterActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("csid"));
        assertEquals("安全生产法规解读", course.getStringExtra("title"));
        assertTrue(course.getBooleanExtra("openChapterDirectly", false));

        tab(main, 2);
        Intent video = tapCard(main, 1);
        assertEquals(VideoCourseActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("2", video.getStringExtra("csid"));
        assertEquals(null, video.getStringExtra("videoId"));

        // The bank hub opens from the card's intent under the bank's title.
        ExercisesEnterActivity hub = Robolectric.buildActivity(ExercisesEnterActivity.class, bank).setup().get();
        assertTrue(texts(hub.getWindow().getDecorView()).contains("安全生产基础"));
    }

    @Test
    public void refreshButtonRefetchesAndUserIconOpensUserCentre() {
        loginAs("student", "123456");
        MainActivity main = home();
        main.findViewById(R.id.refreshLayout).performClick();
        assertEquals("正在刷新权限数据...", ShadowToast.getTextOfLatestToast());
        await(() -> "权限数据刷新完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cards(main).size());

        View userIcon = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mainTop))
                .getChildAt(((ViewGroup) main.findViewById(R.id.mainTop)).getChildCount() - 1)).getChildAt(0);
        userIcon.performClick();
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
