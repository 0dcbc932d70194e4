package com.vellatia.exam;

import com.alsavio.video.ExoCacheManager;
import com.lanlatra.base.util.ActivityManager;
import com.lanlatra.network.RetrofitManage;

import java.lang.reflect.Field;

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
        clear(ActivityManager.class, "instance");
        super.onCreate();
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
