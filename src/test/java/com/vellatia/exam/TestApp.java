package com.vellatia.exam;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadService;

import com.alsavio.video.ExoCacheManager;
import com.lanlatra.base.util.ActivityManager;
import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.download.DownloadVideoUtil;
import com.vellatia.exam.util.FontSizeUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * The app's Application for tests (robolectric.properties). Robolectric starts a new Application
 * for each test in one JVM, where a device starts a new process: so this gives the JVM the device's
 * keystore, and drops what the previous test's App left in process-wide singletons, before
 * App.onCreate runs as usual.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // The key store has to be in place before App.onCreate opens the encrypted preferences.
        TestKeyStore.install();
        ExoCacheManager.getInstance().release();
        // This drops the instance built for the previous Application.
        clear(RetrofitManage.class, "instance");
        // The screens of the previous test are gone with it.
        clear(ActivityManager.class, "instance");
        ((List<?>) get(FontSizeUtil.class, "activityList")).clear();
        releaseDownloads();
        // Runs last, so App.onCreate sees only reset singletons.
        super.onCreate();
    }

    /**
     * DownloadVideoUtil keeps the download manager, its SimpleCache (which locks its folder) and
     * its database for the process, and DownloadService keeps the manager it was first given.
     */
    private static void releaseDownloads() {
        DownloadManager manager = (DownloadManager) get(DownloadVideoUtil.class, "downloadManager");
        // It is null in the first test of the JVM.
        if (manager != null) {
            try {
                manager.release();
            } catch (IllegalArgumentException e) {
                // Its network watcher's receiver went with the previous Application.
            }
        }
        Cache cache = (Cache) get(DownloadVideoUtil.class, "downloadCache");
        if (cache != null) {
            // Releasing the cache frees its folder lock, so this test's cache can open the same
            // folder.
            cache.release();
        }
        // Without this, DownloadService would keep the previous test's manager.
        DownloadService.clearDownloadManagerHelpers();
        // Every non-final static is reset, booleans to false and others to null; a field of any
        // other primitive type would make set throw.
        for (Field f : DownloadVideoUtil.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                clear(DownloadVideoUtil.class, f.getName());
            }
        }
    }

    private static Object get(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            // The null receiver limits this to static fields.
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the run here, rather than leaving state from the last test.
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? false : null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
