package com.vellatia.exam;

import com.alsavio.video.ExoCacheManager;
import com.lanlatra.base.util.ActivityManager;
import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.util.FontSizeUtil;

import java.lang.reflect.Field;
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
        TestKeyStore.install();
        ExoCacheManager.getInstance().release();
        clear(RetrofitManage.class, "instance");
        // The screens of the previous test are gone with it.
        clear(ActivityManager.class, "instance");
        ((List<?>) get(FontSizeUtil.class, "activityList")).clear();
        super.onCreate();
    }

    private static Object get(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String field) {
        try {
            Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
