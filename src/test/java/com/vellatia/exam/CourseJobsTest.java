/*
 * Drives the course screens end to end against the exam server. Each test logs in first, then
 * builds screens from the intents that their own start methods or earlier screens produce. It
 * waits on the main looper until asynchronous answers have filled lists or the WebView, and checks
 * titles, extras and results. The server keeps learning time across tests, so the reporting test
 * compares totals before and after instead of fixed values.
 */
package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;


import com.chad.library.adapter4.BaseQuickAdapter;
import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.activity.CourseActivity;
import com.vellatia.exam.activity.CourseListActivity;
import com.vellatia.exam.activity.CourseOtherChapterActivity;
import com.vellatia.exam.activity.MainActivity;
import com.vellatia.exam.bean.CourseBean;
import com.vellatia.exam.databinding.ActivityCourseBinding;
import com.vellatia.exam.databinding.ActivityRefreshBinding;
import com.vellatia.exam.databinding.ActivityMainBinding;
import com.vellatia.exam.util.FftUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** My courses, the course directory and learning record, reading a lesson. */
public class CourseJobsTest extends AppTest {

    /**
     * Runs before each test, so every test starts with the student account's token stored; a test
     * that needs another account logs in again on top of it.
     */
    @Before
    public void login() {
        loginAs("student", "123456");
    }

    /**
     * The page the lesson's WebView loads: the viewer page under the mode path, with the handout's
     * full address URI-encoded as its file parameter. For pdfview and files/pdf/course12-jt.pdf
     * that is baseUrl + "pdfview/web/viewer.html?file=" + the encoded baseUrl +
     * "files/pdf/course12-jt.pdf".
     */
    private static String viewerUrl(String mode, String file) {
        return server.baseUrl() + mode + "/web/viewer.html?file=" + Uri.encode(server.baseUrl() + file);
    }

    /** The learning time the server reports for a lesson, read back over HTTP (0 when none). */
    private static long learntSeconds(String csid, String courseid) {
        // Asks for the lesson's detail directly and reads its log text. Only a log starting with
        // 已学习 counts, with its digits joined into the seconds; any other text gives 0.
        String log = api()
                .courseDetail("probe", 1, csid, courseid).blockingFirst().getData().getCourseBean().getLog();
        return log.startsWith("已学习") ? Long.parseLong(log.replaceAll("\\D", "")) : 0;
    }

    /**
     * Waits until the adapter is set and holds exactly rows items; the null check keeps the count
     * from being read before the screen has created its adapter.
     */
    private static ActivityRefreshBinding loaded(CourseOtherChapterActivity a, int rows) {
        ActivityRefreshBinding b = binding(a);
        await(() -> b.refreshRecycler.getAdapter() != null && b.refreshRecycler.getAdapter().getItemCount() == rows);
        return b;
    }

    @Test
    public void myCoursesFromHomeOpenTheCourseDirectory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding mb = binding(main);
        // The quick-entry list fills asynchronously; five entries means it is ready, and entry 1
        // is the course list.
        await(() -> mb.iconEnterRec.getAdapter() != null && mb.iconEnterRec.getAdapter().getItemCount() == 5);
        row(mb.iconEnterRec, 1).performClick();
        CourseListActivity list = open(CourseListActivity.class, shadowOf(main).getNextStartedActivity());
        ActivityRefreshBinding b = binding(list);
        await(() -> b.refreshRecycler.getAdapter().getItemCount() == 2);
        assertEquals(main.getString(R.string.my_course), b.getTitle());
        assertEquals("安全生产法规解读", rowText(b.refreshRecycler, 0, R.id.itemCourseTitle));
        assertEquals("计算机基础入门", rowText(b.refreshRecycler, 1, R.id.itemCourseTitle));
        // Both courses fit the first page, so the list is marked complete and a pull-up loads nothing.
        assertFalse(b.refreshView.autoLoadMore());
        assertFalse(b.refreshView.isLoading());

        // A tap on the first course must carry its id and title and ask the directory to open the
        // chapter list straight away.
        row(b.refreshRecycler, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CourseOtherChapterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("csid"));
        assertEquals("安全生产法规解读", next.getStringExtra("title"));
        assertTrue(next.getBooleanExtra("openChapterDirectly", false));
    }

    @Test
    public void courseDirectoryShowsTipsSwitchesScriptAndOpensALesson() {
        // startedBy runs the screen's own start method from a plain activity, so the intent holds
        // exactly the extras that start puts in.
        CourseOtherChapterActivity dir = open(CourseOtherChapterActivity.class,
                startedBy(c -> CourseOtherChapterActivity.start(c, "1", "安全生产法规解读")));
        ActivityRefreshBinding b = loaded(dir, 3);
        assertTrue(texts(b.refreshTitle).contains("安全生产法规解读"));
        assertEquals("第二讲 从业人员的权利和义务", rowText(b.refreshRecycler, 1, R.id.itemChapterText));
        // The course description, HTML stripped, is the tips box.
        assertEquals(View.VISIBLE, b.directoryTipsButton.getVisibility());
        assertEquals("本课程分三讲解读安全生产方针、从业人员权利义务和事故报告。", b.basicmkTextView.getText().toString());
        b.directoryTipsButton.performClick();
        assertEquals(View.VISIBLE, b.specialTipsContainer.getVisibility());
        b.specialTipsClose.performClick();
        assertEquals(View.GONE, b.specialTipsContainer.getVisibility());

        // The script switch converts the header and the tips; its own label names the other script.
        View fft = b.refreshTitle.findViewWithTag(3);
        // The view tagged 3 in the header is the script switch: one tap converts to traditional
        // script and relabels the switch to offer simplified.
        fft.performClick();
        assertEquals("簡", ((TextView) fft).getText().toString());
        assertTrue(texts(b.refreshTitle).contains("安全生產法規解讀"));
        assertEquals("本課程分三講解讀安全生產方針、從業人員權利義務和事故報告。", b.basicmkTextView.getText().toString());
        fft.performClick();
        assertEquals("繁", ((TextView) fft).getText().toString());
        assertTrue(texts(b.refreshTitle).contains("安全生产法规解读"));

        // Row 1 is lesson 12 of course 1; the lesson screen receives both ids.
        row(b.refreshRecycler, 1).performClick();
        Intent lesson = shadowOf(dir).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("1", lesson.getStringExtra("csid"));
        assertEquals("12", lesson.getStringExtra("courseId"));
    }

    @Test
    public void readingALessonLoadsItsHandoutsOtherSectionsAndReportsLearningTime() {
        ActivityController<CourseActivity> controller = launch(CourseActivity.class, startedBy(c -> CourseActivity.start(c, "1", "12")));
        CourseActivity course = controller.get();
        ActivityCourseBinding b = binding(course);
        WebView web = b.courseWeb;
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(texts(b.courseTitle).contains("安全生产法规解读"));
        assertEquals("第二讲 从业人员的权利和义务", b.chapter.getText().toString());
        assertEquals(viewerUrl("pdfview", "files/pdf/course12-jt.pdf"), shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The WebView load carries the token stored at login and the app type as headers.
        assertEquals(SharedUtil.getString("app_token"), headers.get("APP_TOKEN"));
        assertEquals("android", headers.get("app_type"));
        assertEquals("4.x", b.pdfModeButton.getText().toString());

        // Traditional handout, then the 3.x viewer, which is stored.
        b.switchButton.performClick();
        assertEquals(viewerUrl("pdfview", "files/pdf/course12-ft.pdf"), shadowOf(web).getLastLoadedUrl());
        // The switch button now offers simplified script; its label is the switch_jt string
        // converted by FftUtil to the "ft" script.
        assertEquals(FftUtil.getText(course.getString(R.string.switch_jt), "ft"), b.switchButton.getText().toString());
        b.pdfModeButton.performClick();
        // The mode is stored under pdf_viewer_mode; reading 3 rather than the default 4 shows that
        // it was written.
        assertEquals(3, SharedUtil.getInt("pdf_viewer_mode", 4));
        assertEquals("3.x", b.pdfModeButton.getText().toString());
        assertEquals(viewerUrl("pdfview3", "files/pdf/course12-ft.pdf"), shadowOf(web).getLastLoadedUrl());
        b.relatedExercises.performClick();
        assertEquals(course.getString(R.string.tips), ShadowToast.getTextOfLatestToast());

        // Other sections: the directory returns the picked lesson, which the lesson screen loads.
        b.otherSections.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(course).getNextStartedActivityForResult();
        assertEquals("12", forResult.intent.getStringExtra("courseId"));
        CourseOtherChapterActivity dir = open(CourseOtherChapterActivity.class, forResult.intent);
        ActivityRefreshBinding db = loaded(dir, 3);
        row(db.refreshRecycler, 2).performClick();
        // In this mode a row tap finishes the directory with result code 100001 and the picked
        // CourseBean under data.
        assertTrue(dir.isFinishing());
        assertEquals(100001, shadowOf(dir).getResultCode());
        CourseBean picked = (CourseBean) shadowOf(dir).getResultIntent().getSerializableExtra("data");
        assertEquals("13", picked.getCourseId());
        // Delivers the directory's result to the lesson screen, as the system would after the
        // directory finished.
        shadowOf(course).receiveResult(forResult.intent, 100001, shadowOf(dir).getResultIntent());
        await(() -> "第三讲 事故报告与处理".equals(b.chapter.getText().toString()));
        // The new lesson loads under pdfview3, the stored mode, and in simplified script again.
        assertEquals(viewerUrl("pdfview3", "files/pdf/course13-jt.pdf"), shadowOf(web).getLastLoadedUrl());

        // 30 s on the lesson: one learning-time report for it reaches the server.
        long before = learntSeconds("1", "13");
        // idleFor advances the main looper's clock by 30 s, firing the lesson's timed work without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The report goes out on an io thread, so the server is polled until its total grows.
        await(() -> learntSeconds("1", "13") > before);

        // The learning record lists the lessons with what the server has recorded.
        b.learningRecord.performClick();
        ShadowActivity.IntentForResult record = shadowOf(course).getNextStartedActivityForResult();
        assertTrue(record.intent.getBooleanExtra("isLearnRecord", false));
        ActivityRefreshBinding rb = loaded(open(CourseOtherChapterActivity.class, record.intent), 3);
        // Row texts join the number, the title and the server's record: lesson 13 now shows learnt
        // time, and lesson 12 still shows 未学习.
        assertTrue(rowText(rb.refreshRecycler, 2, R.id.itemChapterText).startsWith("3.第三讲 事故报告与处理已学习 "));
        assertTrue(rowText(rb.refreshRecycler, 1, R.id.itemChapterText).endsWith("未学习"));

        // Once the screen is gone, no more reports are sent.
        controller.pause().stop().destroy();
        // Baseline after destroy. 31 s is longer than the 30 s that produced a report above, so an
        // unchanged total shows that nothing was sent.
        long after = learntSeconds("1", "13");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(after, learntSeconds("1", "13"));
    }

    @Test
    public void offlineALessonSeenBeforeOpensFromTheCaches() {
        // Opening lesson 11 online lets the app keep its detail and handout for later.
        ActivityCourseBinding online = binding(open(CourseActivity.class, startedBy(c -> CourseActivity.start(c, "1", "11"))));
        await(() -> shadowOf(online.courseWeb).getLastLoadedUrl() != null);

        networkOff();
        // Losing the network switches the open WebView to cache-only loading.
        assertEquals(WebSettings.LOAD_CACHE_ONLY, online.courseWeb.getSettings().getCacheMode());

        // Reopened offline: the stored detail answers and the WebView is sent to the same handout.
        ActivityCourseBinding offline = binding(open(CourseActivity.class, startedBy(c -> CourseActivity.start(c, "1", "11"))));
        await(() -> shadowOf(offline.courseWeb).getLastLoadedUrl() != null);
        assertEquals(viewerUrl("pdfview", "files/pdf/course11-jt.pdf"), shadowOf(offline.courseWeb).getLastLoadedUrl());
        assertEquals("第一讲 安全生产方针", offline.chapter.getText().toString());
    }

    @Test
    public void aCourseNotOpenedForTheUserShowsTheServerMessage() {
        // The second account has not opened course 2, so the server answers with its refusal
        // message.
        loginAs("zhangsan", "654321");
        CourseOtherChapterActivity dir = open(CourseOtherChapterActivity.class,
                startedBy(c -> CourseOtherChapterActivity.start(c, "2", "计算机基础入门")));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您尚未开通该课程", ShadowToast.getTextOfLatestToast());
        ActivityRefreshBinding b = binding(dir);
        assertTrue(((BaseQuickAdapter<?, ?>) b.refreshRecycler.getAdapter()).getItems().isEmpty());

        // Clearing the toasts makes the next wait see only the lesson screen's own toast, not the
        // one above.
        ShadowToast.reset();
        CourseActivity course = open(CourseActivity.class, startedBy(c -> CourseActivity.start(c, "2", "21")));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您尚未开通该课程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(((ActivityCourseBinding) binding(course)).courseWeb).getLastLoadedUrl());
    }
}
