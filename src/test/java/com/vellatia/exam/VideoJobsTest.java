/*
 * Tests the video course screen, its player, the floating window and offline caching against the
 * server replacement. Each test logs in as student, sets the server's positions through the api,
 * opens screens through Robolectric controllers and moves playback forward by advancing the main
 * looper's clock with play. The results are read from SharedUtil keys, from the server through
 * serverVideo, and from Robolectric shadows for started activities, services, notifications and
 * toasts. Download requests are handed to one VideoDownloadService controller kept in fields, so
 * every request in a test reaches the same service instance.
 */
package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.activity.CourseListActivity;
import com.vellatia.exam.activity.MainActivity;
import com.vellatia.exam.activity.UserCenterActivity;
import com.vellatia.exam.activity.VideoCacheListActivity;
import com.vellatia.exam.activity.VideoCourseActivity;
import com.vellatia.exam.activity.VideoCourseOtherChapterActivity;
import com.vellatia.exam.bean.VideoCourseBean;
import com.vellatia.exam.databinding.ActivityMainBinding;
import com.vellatia.exam.databinding.ActivityRefreshBinding;
import com.vellatia.exam.databinding.ActivityUserCenterBinding;
import com.vellatia.exam.databinding.ActivityVideoCacheListBinding;
import com.vellatia.exam.databinding.ActivityVideoCourseBinding;
import com.vellatia.exam.download.DownloadVideoUtil;
import com.vellatia.exam.download.VideoDownloadService;
import com.vellatia.exam.floating.FloatingWindowManager;
import com.vellatia.exam.floating.FloatingWindowService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

/**
 * My video courses, watching, the floating window, caching, cached videos, offline.
 * The server's videos are minimal MP4s: the player prepares them (decoding nothing) and plays on the test clock.
 */
public class VideoJobsTest extends AppTest {

    /**
     * Runs before each test; a test that needs another user logs in again itself.
     */
    @Before
    public void login() {
        loginAs("student", "123456");
    }

    /** The user's video as the server now has it (position in s, learning time). */
    private static VideoCourseBean serverVideo(String csid, String videoId) {
        // Reads the position and learning time back from the server.
        return api().videoCourseDetail("probe", 1, csid, videoId).blockingFirst().getData().getCourseBean();
    }

    /** Sets what the server holds as the user's position, most recent last. */
    private static void serverPositions(String... videoAndSeconds) {
        // Arguments come in pairs, video id then seconds: ("42", "100", "41", "0") sets 42 to 100
        // s and then 41 to 0 s, leaving 41 as the most recent. An odd count fails at the last i +
        // 1.
        for (int i = 0; i < videoAndSeconds.length; i += 2) {
            assertTrue(api().videoAt(videoAndSeconds[i], videoAndSeconds[i + 1]).blockingFirst().isSuccess());
            try {
                // Real sleep, so that successive positions get distinct server times.
                Thread.sleep(5); // the server orders them by its wall clock, which SystemClock.sleep (test clock) doesn't pass
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static String url(String videoId) {
        // For "31" with a base URL ending in "/" this gives base + "files/video/video31.mp4"; no
        // separator is added here.
        return server.baseUrl() + "files/video/video" + videoId + ".mp4";
    }

    private static ActivityController<VideoCourseActivity> openVideoCourse(String csid) {
        // startedBy captures the intent that VideoCourseActivity.start sends, and the screen is
        // launched from that intent.
        return launch(VideoCourseActivity.class, startedBy(c -> VideoCourseActivity.start(c, csid, null)));
    }

    /** Waits until the screen's player has prepared its video, then lets a restore (2 s later) run. */
    private static ExoPlayer ready(VideoCourseActivity a) {
        ExoPlayer player = (ExoPlayer) ((ActivityVideoCourseBinding) binding(a)).videoView.getPlayer();
        // After READY, play(2) lets the position restore that runs 2 s later take place, so
        // callers see the restored position.
        await(() -> player.getPlaybackState() == Player.STATE_READY);
        play(2);
        return player;
    }

    private static String uri(ExoPlayer player) {
        // Assumes a current media item; a player with none fails here.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static String cacheKey(ExoPlayer player) {
        return player.getCurrentMediaItem().localConfiguration.customCacheKey;
    }

    /** Lets the given seconds pass on the test clock. */
    private static void play(long seconds) {
        // idleFor moves the main looper's clock forward and runs every task that falls due,
        // including the player's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        await(() -> true);
    }

    private static int count(RecyclerView rv) {
        // -1 tells a list without an adapter apart from an empty one.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void myVideoCoursesOpenACourseWhosePositionIsReportedAndRestored() {
        // Video 31 starts at 0 s on the server, so the learning-time and position checks start
        // from the beginning.
        serverPositions("31", "0");
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityMainBinding mb = binding(mc.get());
        // Five entries; index 2 opens the list whose title is checked below.
        await(() -> count(mb.iconEnterRec) == 5);
        row(mb.iconEnterRec, 2).performClick();
        // The course list is built from the intent the home screen started.
        CourseListActivity list = launch(CourseListActivity.class, shadowOf(mc.get()).getNextStartedActivity()).get();
        ActivityRefreshBinding lb = binding(list);
        await(() -> count(lb.refreshRecycler) == 2);
        assertEquals("我的视频课程", lb.getTitle());
        assertEquals("消防安全实操", rowText(lb.refreshRecycler, 0, R.id.itemCourseTitle));
        row(lb.refreshRecycler, 0).performClick();

        ActivityController<VideoCourseActivity> c = launch(VideoCourseActivity.class, shadowOf(list).getNextStartedActivity());
        ActivityVideoCourseBinding b = binding(c.get());
        ExoPlayer player = ready(c.get());
        assertEquals(url("31"), uri(player));
        assertEquals("灭火器的使用", b.chapter.getText().toString());

        // 40 s of watching: a learning-time report reaches the server.
        long learnt = Long.parseLong(serverVideo("1", "31").getLearntime());
        // ready already played 2 s, so 38 more make 40 s of watching.
        play(38);
        await(() -> Long.parseLong(serverVideo("1", "31").getLearntime()) > learnt);

        // Leaving the screen saves the position here and sends it to the server.
        long at = player.getCurrentPosition();
        assertTrue(at >= 40000);
        c.pause().stop().destroy();
        // Saved locally in ms and on the server in whole seconds: a position of 40123 ms is stored
        // as 40123 and reported as 40.
        assertEquals(at, SharedUtil.getLong("video_position_31", 0));
        await(() -> serverVideo("1", "31").getVideoAt() == at / 1000);

        // The next open restores the later of the local and the server position: here the server's.
        SharedUtil.putLong("video_position_31", 6000);
        // The local 6000 ms is below the server's position, so the server's position should win.
        ExoPlayer again = ready(openVideoCourse("1").get());
        assertEquals(url("31"), uri(again));
        long restored = again.getCurrentPosition();
        // For at = 40123 the server holds 40 s, so the restored position must fall in [40000,
        // 40500).
        assertTrue(restored + " restored", restored >= at / 1000 * 1000 && restored < at / 1000 * 1000 + 500);
    }

    @Test
    public void nearTheEndAVideoIsLearnedTheNextPlaysFromItsOwnPositionAndTheChapterListSwitches() {
        // 41 is set last, so the course opens on 41; 42 keeps its 100 s position for later.
        serverPositions("42", "100", "41", "0");
        ActivityController<VideoCourseActivity> c = openVideoCourse("2");
        VideoCourseActivity screen = c.get();
        ActivityVideoCourseBinding b = binding(screen);
        ExoPlayer player = ready(screen);
        assertEquals(url("41"), uri(player));
        // The setting is stored as soon as the box is clicked.
        b.autoPlayNextCheckBox.performClick();
        assertTrue(SharedUtil.getBoolean("auto_play_next_video", false));

        // Dragging to 99.5 %: the video counts as learned, and the next one starts where the user left it.
        player.seekTo(player.getDuration() * 995 / 1000);
        // The seek alone marks both the video and course 2 as learned.
        assertTrue(SharedUtil.getBoolean("learning_status_41", false));
        assertTrue(SharedUtil.getBoolean("learning_status_2", false));
        // With auto-play next stored, the seek already switched the player to video 42.
        assertEquals(url("42"), uri(player));
        assertEquals("表格公式入门", b.chapter.getText().toString());
        ready(screen);
        // The next video resumes at its own server position of 100 s, within 500 ms.
        assertTrue(player.getCurrentPosition() + "", Math.abs(player.getCurrentPosition() - 100000) < 500);

        // Played to its end: learned, the end position reported, no next video.
        ShadowToast.reset();
        // 100 s plus the 2 s of ready plus 270 s pass the 360 s end reported below, so the video
        // ends.
        play(270);
        await(() -> player.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(SharedUtil.getBoolean("learning_status_42", false));
        // No video follows 42, which the final toast reports.
        assertEquals("所有视频播放完成", ShadowToast.getTextOfLatestToast());
        await(() -> serverVideo("2", "42").getVideoAt() == 360);

        // The chapter list returns the picked video, which the screen then plays.
        b.otherSections.performClick();
        // The chapter list is started for a result.
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        VideoCourseOtherChapterActivity chapters = launch(VideoCourseOtherChapterActivity.class, forResult.intent).get();
        ActivityRefreshBinding cb = binding(chapters);
        await(() -> count(cb.refreshRecycler) == 2);
        row(cb.refreshRecycler, 0).performClick();
        // The chapter screen sets result code 100001; the result is then handed to the screen by
        // hand with receiveResult.
        assertEquals(100001, shadowOf(chapters).getResultCode());
        shadowOf(screen).receiveResult(forResult.intent, 100001, shadowOf(chapters).getResultIntent());
        // Row 0 of the chapter list is video 41, which the screen now plays.
        assertEquals(url("41"), uri(player));
        assertEquals("文档排版基础", b.chapter.getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void theFloatingWindowTakesThePlayerWhenTheScreenIsLeftAndGivesItBack() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<VideoCourseActivity> c = openVideoCourse("2");
        VideoCourseActivity screen = c.get();
        ActivityVideoCourseBinding b = binding(screen);
        ExoPlayer player = ready(screen);
        play(3);

        // Without the overlay permission the box asks for it and stays off until it is granted.
        ShadowSettings.setCanDrawOverlays(false);
        // Without the permission the box stays off and the settings screen is started with request
        // code 1001.
        b.floatingWindowCheckBox.performClick();
        assertFalse(b.floatingWindowCheckBox.isChecked());
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals(1001, ask.requestCode);
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is CANCELED, yet the box turns on: what counts is the permission granted
        // just before.
        shadowOf(screen).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(b.floatingWindowCheckBox.isChecked());
        assertTrue(FloatingWindowManager.isFloatingWindowEnabled());

        // Leaving the screen: the player goes on playing in the overlay.
        c.pause();
        // Pausing takes the player off the screen's view.
        assertNull(b.videoView.getPlayer());
        // The service start is only recorded, so the test builds the service itself from that
        // intent; startCommand takes flags 0 and start id 1.
        Intent show = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), show.getComponent().getClassName());
        ServiceController<FloatingWindowService> window = Robolectric.buildService(FloatingWindowService.class, show)
                .create().startCommand(0, 1);
        PlayerView floating = (PlayerView) overlay(window, R.id.floatingVideoView);
        // The overlay holds the same player instance, still set to play.
        assertSame(player, floating.getPlayer());
        assertTrue(player.getPlayWhenReady());

        // A tap on the overlay brings the screen back with its player.
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap.
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoCourseActivity.class.getName(), back.getComponent().getClassName());
        // REORDER_TO_FRONT brings back the existing screen instead of a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertEquals(FloatingWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        window.destroy();
        // After the service is destroyed the screen's view holds the player again.
        assertSame(player, b.videoView.getPlayer());
        c.resume();

        // Left again, then the overlay's close button: the player stops and returns to the screen.
        c.pause();
        // The second start uses start id 2.
        window = Robolectric.buildService(FloatingWindowService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 2);
        overlay(window, R.id.btnClose).performClick();
        idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        window.destroy();
        // Closing stops playback, and the player still returns to the screen.
        assertFalse(player.getPlayWhenReady());
        assertSame(player, b.videoView.getPlayer());
        c.stop().destroy();
    }

    @Test
    public void autoCacheDownloadsVideosThatTheCachedListPlaysOfflineDeletesAndClears() {
        Application app = RuntimeEnvironment.getApplication();
        // Videos 33 and 41 start at 0 s, with 41 the most recent.
        serverPositions("33", "0", "41", "0");
        // The device's network is up and validated, which downloads require.
        networkOn();
        // The course opens on video 33, whose title is checked below.
        ActivityController<VideoCourseActivity> c = openVideoCourse("1");
        ActivityVideoCourseBinding b = binding(c.get());
        ready(c.get());
        assertEquals("消防设施识别", b.chapter.getText().toString());

        // Ticking auto-cache queues the video shown; the download service fetches it.
        b.autoCacheCheckBox.performClick();
        assertTrue(SharedUtil.getBoolean("auto_cache_video", false));
        // Ticking the box only queues a request to the download service, so it is handed over
        // here.
        runDownloadService();
        // downloadState gives -1 while no download exists yet.
        await(() -> downloadState("33", "1") == Download.STATE_COMPLETED);
        play(2);
        assertEquals("视频已缓存,播放不消耗流量。", b.tips.getText().toString());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished-download notification has id 2, and its content intent opens the cached
        // list.
        Notification done = shadowOf(nm).getNotification(2);
        assertEquals(VideoCacheListActivity.class.getName(),
                shadowOf(done.contentIntent).getSavedIntent().getComponent().getClassName());
        c.pause().stop().destroy();

        // With auto-cache on, opening another course downloads its video and plays it through the download.
        ActivityController<VideoCourseActivity> other = openVideoCourse("2");
        ExoPlayer player = ready(other.get());
        // The cache key has the form video_<videoId>_<csid>, so playback goes through the download
        // of video 41 in course 2.
        assertEquals("video_41_2", cacheKey(player));
        runDownloadService();
        await(() -> downloadState("41", "2") == Download.STATE_COMPLETED);
        other.pause().stop().destroy();

        // The user centre's entry lists both, newest first, with their sizes.
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        ((ActivityUserCenterBinding) binding(centre)).videoCache.performClick();
        VideoCacheListActivity cached = launch(VideoCacheListActivity.class, shadowOf(centre).getNextStartedActivity()).get();
        ActivityVideoCacheListBinding lb = binding(cached);
        await(() -> count(lb.recycler) == 2);
        assertEquals("文档排版基础", rowText(lb.recycler, 0, R.id.itemTitle));
        assertEquals("消防设施识别", rowText(lb.recycler, 1, R.id.itemTitle));
        // The minimal MP4s round to 0.0MB.
        assertEquals("消防安全实操 · 0.0MB · 已缓存", rowText(lb.recycler, 1, R.id.itemInfo));
        assertEquals(cached.getString(R.string.video_cache_total, "0.0MB"), lb.totalSize.getText().toString());

        // Play: the offline screen plays the download, reports nothing and keeps the chapter list shut.
        View play = row(lb.recycler, 1).findViewById(R.id.itemAction);
        assertEquals("播放", ((TextView) play).getText().toString());
        // The server position before offline play, used below to show nothing was reported.
        long reported = serverVideo("1", "33").getVideoAt();
        play.performClick();
        Intent offline = shadowOf(cached).getNextStartedActivity();
        // The cached list starts the screen with the offline extra set.
        assertTrue(offline.getBooleanExtra("offline", false));
        ActivityController<VideoCourseActivity> oc = launch(VideoCourseActivity.class, offline);
        ActivityVideoCourseBinding ob = binding(oc.get());
        ExoPlayer offlinePlayer = ready(oc.get());
        assertEquals(url("33"), uri(offlinePlayer));
        assertEquals("video_33_1", cacheKey(offlinePlayer));
        assertEquals("视频已缓存,播放不消耗流量。", ob.tips.getText().toString());
        ob.otherSections.performClick();
        assertEquals(oc.get().getString(R.string.offline_mode_tip), ShadowToast.getTextOfLatestToast());
        // In offline mode the chapter list is not started; only a toast appears.
        assertNull(shadowOf(oc.get()).getNextStartedActivity());
        play(20);
        oc.pause().stop().destroy();
        // Twenty seconds of offline play are still saved locally, at 20000 ms or more.
        assertTrue(SharedUtil.getLong("video_position_33", 0) >= 20000);
        play(1);
        // After one more second the server's position is unchanged.
        assertEquals(reported, serverVideo("1", "33").getVideoAt());

        // Delete one after confirming, then clear all.
        row(lb.recycler, 0).findViewById(R.id.itemDelete).performClick();
        // Confirming the deletion queues a request that the download service must be given next.
        confirmDialog();
        runDownloadService();
        await(() -> count(lb.recycler) == 1);
        assertEquals("消防设施识别", rowText(lb.recycler, 0, R.id.itemTitle));
        lb.clearAll.performClick();
        confirmDialog();
        runDownloadService();
        await(() -> count(lb.recycler) == 0);
        assertEquals(View.VISIBLE, lb.emptyView.getVisibility());
        // Clearing all leaves no download in the download manager.
        assertTrue(DownloadVideoUtil.getDownloads(app).isEmpty());
    }

    @Test
    public void aVideoCourseNotOpenedForTheUserShowsTheServerMessageAndPlaysNothing() {
        // This user's course 2 is not opened, so the server's message is shown.
        loginAs("zhangsan", "654321");
        ActivityController<VideoCourseActivity> c = openVideoCourse("2");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("视频课程"));
        ActivityVideoCourseBinding b = binding(c.get());
        // The screen still has a player, but no media item was set on it.
        assertNull(b.videoView.getPlayer().getCurrentMediaItem());
        c.pause().stop().destroy();
    }

    /**
     * JUnit creates a new test instance for each test, so the controller and start id begin empty
     * and at 0 in every test.
     */
    private ServiceController<VideoDownloadService> downloadService;
    private int startId;

    /** Hands the requests sent to the download service to it, as the system would. */
    private void runDownloadService() {
        Intent intent;
        // Drains every queued service start, so requests made since the last call all reach the
        // service.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertEquals(VideoDownloadService.class.getName(), intent.getComponent().getClassName());
            if (downloadService == null) {
                // The service is created once, on the first request, and then receives every later
                // request.
                downloadService = Robolectric.buildService(VideoDownloadService.class, intent).create();
            }
            // Start ids count up 1, 2, 3 across the whole test.
            downloadService.withIntent(intent).startCommand(0, ++startId);
        }
    }

    private static int downloadState(String videoId, String csid) {
        Download d = DownloadVideoUtil.findDownload(RuntimeEnvironment.getApplication(), videoId, csid);
        // -1 is not one of the Download state values, so it stands for "no download".
        return d == null ? -1 : d.state;
    }

    /** A view of the overlay window that the service has added. */
    private static View overlay(ServiceController<FloatingWindowService> window, int id) {
        // The window manager's shadow lists the views the service added to it.
        ShadowWindowManagerImpl wm = Shadow.extract(window.get().getSystemService(Context.WINDOW_SERVICE));
        for (View root : wm.getViews()) {
            View v = root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // Reached when no added window contains a view with that id.
        throw new AssertionError("no overlay");
    }
}
