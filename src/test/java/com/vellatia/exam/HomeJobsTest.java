/*
 * Exercises the home screen against the exam server. home() builds MainActivity and waits for its
 * course list, and frame() lays the window out so RecyclerView rows exist; cards(), tab() and
 * tapCard() then read, switch and tap those rows. Each test logs in through the Api first. The
 * SharedUtil keys app_token, date and password are then rewritten to steer the silent re-login.
 * The connectivity, package-manager and content-resolver shadows are set up to model the device's
 * network, installed apps and MediaStore.
 */
package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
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

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Silent re-login, the home dashboard, quick entries, the WeChat contact. */
public class HomeJobsTest extends AppTest {

    /**
     * Waits until the course list has at least one card, the sign that the home data has loaded.
     */
    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rec = main.findViewById(R.id.courseRec);
        await(() -> rec.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Lays the screen out as a frame would, so lists create their item views. */
    private static void frame(Activity a) {
        // Runs work posted up to 100 ms ahead on the main looper before measuring, so the layout
        // pass sees what was posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Each card of the home list as "title|status" (status empty when hidden). */
    private static List<String> cards(MainActivity main) {
        // Without a layout pass the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        frame(main);
        RecyclerView rec = main.findViewById(R.id.courseRec);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rec.getAdapter().getItemCount(); i++) {
            View v = rec.findViewHolderForAdapterPosition(i).itemView;
            TextView status = v.findViewById(R.id.itemCourseStatus);
            // A visible deadline gives for instance "计算机应用基础|截止日期：2024-01-31"; a hidden status
            // gives just the title and the bar.
            out.add(((TextView) v.findViewById(R.id.itemCourseTitle)).getText() + "|"
                    + (status.getVisibility() == View.VISIBLE ? status.getText() : ""));
        }
        return out;
    }

    private static void tab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.mainTab);
        // Selecting a tab changes the home list; idling runs that change before the cards are
        // read.
        tabs.getTabAt(position).select();
        idle();
    }

    private static Intent tapCard(MainActivity main, int position) {
        frame(main);
        RecyclerView rec = main.findViewById(R.id.courseRec);
        rec.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The intent the card tap started, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The login's token, as the app sends it with its web pages. */
    private static Map<String, String> token() {
        // Map.of rejects null values, so this fails unless a token is stored.
        return Map.of("APP_TOKEN", SharedUtil.getString("app_token"));
    }

    @Test
    public void homeTabsListWhatTheAccountOpenedWithDeadlines() {
        // This account has opened two banks, one course and one video course.
        loginAs("zhangsan", "654321");
        MainActivity main = home();
        // Bank 2 is listed with its past deadline; only the deadline tells the user.
        assertEquals(List.of("安全生产基础|截止日期：2029-12-31", "计算机应用基础|截止日期：2024-01-31"), cards(main));
        // Tab 1 lists courses, and tab 2 lists video courses.
        tab(main, 1);
        assertEquals(List.of("安全生产法规解读|截止日期：2029-12-31"), cards(main));
        tab(main, 2);
        assertEquals(List.of("消防安全实操|截止日期：2029-12-31"), cards(main));
        // Back on tab 0, the banks return.
        tab(main, 0);
        assertEquals(2, cards(main).size());
    }

    @Test
    public void cardTapsOpenBankHubCourseChaptersAndVideoCourse() {
        loginAs("student", "123456");
        MainActivity main = home();
        // Bank card 0 opens the exercise hub with the bank's title and id.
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
        // Video card 1 carries only the course id, with no video picked.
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
        // The refresh control tells the user at once, and again when the permission data is back.
        main.findViewById(R.id.refreshLayout).performClick();
        assertEquals("正在刷新权限数据...", ShadowToast.getTextOfLatestToast());
        awaitToast("权限数据刷新完成");
        assertEquals(2, cards(main).size());

        // TopView adds its right icons in a row after its own children.
        ViewGroup top = main.findViewById(R.id.mainTop);
        ((ViewGroup) top.getChildAt(top.getChildCount() - 1)).getChildAt(0).performClick();
        assertEquals(UserCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineRefreshShowsTheStoredLists() {
        loginAs("student", "123456");
        MainActivity main = home();
        // networkOff clears the active network and broadcasts the change.
        networkOff();
        // A token the server would refuse: the answer can only come from the stored copy.
        SharedUtil.putString("app_token", "stale");
        main.findViewById(R.id.refreshLayout).performClick();
        awaitToast("权限数据刷新完成");
        tab(main, 2);
        // Tab 2 now shows the student's video courses from the stored copy.
        assertEquals(List.of("消防安全实操|截止日期：2030-12-31", "办公软件技巧|截止日期：2030-06-30"), cards(main));
    }

    @Test
    public void staleLoginIsRenewedSilentlyForAccountAndTrial() {
        loginAs("student", "123456");
        String fresh = SharedUtil.getString("app_token");
        home();
        // Right after login the stored date is fresh, so home keeps the token.
        assertEquals("no re-login within 29 s", fresh, SharedUtil.getString("app_token"));

        // Older than the threshold, with a token the server no longer knows: home logs in again first.
        SharedUtil.putLong("date", System.currentTimeMillis() - 60_000);
        SharedUtil.putString("app_token", "stale");
        MainActivity main = home();
        assertNotEquals("stale", SharedUtil.getString("app_token"));
        // The re-login writes date anew, so it is now less than 15 s old.
        assertTrue(System.currentTimeMillis() - SharedUtil.getLong("date", 0L) < 15_000);
        assertEquals(2, cards(main).size());

        // A stored password the server refuses: no new token, home still loads and shows the server's answer.
        SharedUtil.putLong("date", System.currentTimeMillis() - 60_000);
        // A wrong stored password makes the server refuse the silent re-login.
        SharedUtil.putString("password", "wrong");
        SharedUtil.putString("app_token", "stale");
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refusal is shown as a toast, the stale token stays, and the quick entries still
        // fill.
        awaitToast("登录已失效，请重新登录");
        assertEquals("stale", SharedUtil.getString("app_token"));
        assertEquals(5, ((RecyclerView) refused.findViewById(R.id.iconEnterRec)).getAdapter().getItemCount());

        // The trial login marks itself, so its silent re-login uses the trial login again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.loginTryOutButton).performClick();
        // Once its answer is in, the trial login finishes the login screen and opens home.
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // isTest marks the stored login as a trial, and the re-login below follows that mark.
        assertTrue(SharedUtil.getBoolean("isTest", false));
        SharedUtil.putLong("date", System.currentTimeMillis() - 60_000);
        SharedUtil.putString("app_token", "stale");
        MainActivity trial = home();
        assertNotEquals("stale", SharedUtil.getString("app_token"));
        // The trial account sees a single bank.
        assertEquals(List.of("安全生产基础|截止日期：2030-12-31"), cards(trial));
    }

    @Test
    public void quickEntriesOpenTheirScreens() {
        loginAs("student", "123456");
        MainActivity main = home();
        frame(main);
        RecyclerView icons = main.findViewById(R.id.iconEnterRec);
        // texts() collects every TextView in the entry list, giving the five labels in order.
        assertEquals(List.of("考场", "课程", "视频", "资讯", "FAQ"), texts(icons));
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each tap waits out the 500 ms click debounce; otherwise the later entries would be
            // dropped.
            afterClickDebounce();
            icons.findViewHolderForAdapterPosition(i).itemView.performClick();
            opened.add(shadowOf(main).getNextStartedActivity());
        }
        assertEquals(ExamRoomListActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals(CourseListActivity.class.getName(), opened.get(1).getComponent().getClassName());
        // Each default is the opposite of the expected value, so both asserts prove that the extra
        // was put explicitly.
        assertEquals(false, opened.get(1).getBooleanExtra("isVideo", true));
        assertEquals(true, opened.get(2).getBooleanExtra("isVideo", false));
        String newsUrl = server.baseUrl() + "index.php?content-phone-category";
        assertEquals(WebViewActivity.class.getName(), opened.get(3).getComponent().getClassName());
        assertEquals(newsUrl, opened.get(3).getStringExtra("url"));
        assertEquals(server.baseUrl() + "index.php?content-phone-faq", opened.get(4).getStringExtra("url"));

        WebViewActivity news = Robolectric.buildActivity(WebViewActivity.class, opened.get(3)).setup().get();
        // The news screen loads the url extra as given.
        assertEquals(newsUrl, shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
        // The news page lists the news, newest first.
        String page = fetch(newsUrl, token());
        // Both indexOf results must be positive, and the newer item must come first: a missing
        // second item gives -1 and fails the comparison.
        assertTrue(page, page.indexOf("视频课程支持离线缓存") > 0 && page.indexOf("视频课程支持离线缓存") < page.indexOf("模拟考试功能上线"));
        // The FAQ page carries the forgot-password question.
        assertTrue(fetch(opened.get(4).getStringExtra("url"), token()).contains("忘记密码怎么办？"));
    }

    @Test
    public void weChatContactShowsQrAndNumberCopiesAndOpensScanner() {
        loginAs("student", "123456");
        MainActivity main = home();
        TextView number = main.findViewById(R.id.wxNumber);
        ImageView qr = main.findViewById(R.id.wxImage);
        // The contact number arrives asynchronously; the text stays empty until then.
        await(() -> number.getText().length() > 0);
        assertEquals("微信号：exam_helper_2024", number.getText().toString());
        frame(main);
        // The QR image becomes a BitmapDrawable only after layout and loading.
        await(() -> qr.getDrawable() instanceof BitmapDrawable);

        // A long press copies the bare number, without the label prefix.
        assertTrue(number.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("exam_helper_2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The device's MediaStore takes the two saves below.
        ShadowContentResolver media = shadowOf(main.getContentResolver());
        // Inserts get ids from 1 upward, so the first save writes to .../1 and the second to
        // .../2, the two streams registered below.
        media.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream first = new ByteArrayOutputStream();
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), first);
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), second);

        // Without WeChat installed the image is saved and the failure is told.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        confirmSave(main, qr);
        assertEquals(main.getString(R.string.open_wx_scan_error), ShadowToast.getTextOfLatestToast());
        // With WeChat the scanner opens.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registering the component with a VIEW/DEFAULT filter lets the scanner intent resolve.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(weChat, view);
        // The earlier tap on the image was less than 500 ms ago, so without this wait the next tap
        // would be dropped.
        afterClickDebounce();
        confirmSave(main, qr);
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        List<ShadowContentResolver.InsertStatement> saved = media.getInsertStatements();
        // There is one insert per confirmed save, the second into the external images collection
        // as PNG.
        assertEquals(2, saved.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(1).getUri());
        assertEquals("image/png", saved.get(1).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        for (ByteArrayOutputStream png : List.of(first, second)) {
            // Bytes 1 to 3 of a PNG file spell PNG, so each stream holds a PNG image.
            assertEquals("PNG", new String(png.toByteArray(), 1, 3, StandardCharsets.US_ASCII));
        }
    }

    /**
     * Taps the image without the debounce wait, checks that the dialog asks to save, then
     * confirms; callers must therefore debounce between calls.
     */
    private static void confirmSave(MainActivity main, ImageView qr) {
        qr.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.save_tips)));
        confirmDialog();
    }
}
