package com.vellatia.exam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.vellatia.exam.activity.VideoCourseActivity;
import com.vellatia.exam.databinding.ActivityVideoCourseBinding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class VideoJobsTest extends AppTest {
    @Before
    public void login() {
        loginAs("student", "123456");
    }

    private static <T extends ViewDataBinding> T binding(Activity a) {
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void explore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoCourseActivity.start(host, "1", null);
        ActivityController<VideoCourseActivity> c = Robolectric.buildActivity(VideoCourseActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        ActivityVideoCourseBinding b = binding(c.get());
        await(() -> b.chapter.getText().length() > 0);
        ExoPlayer p = (ExoPlayer) b.videoView.getPlayer();
        System.out.println("XX item " + p.getCurrentMediaItem().localConfiguration.uri + " state " + p.getPlaybackState());
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try { Thread.sleep(100); } catch (InterruptedException e) {}
            System.out.println("XX state " + p.getPlaybackState() + " pos " + p.getCurrentPosition() + " err " + p.getPlayerError() + " dur " + p.getDuration());
        }
    }
}
