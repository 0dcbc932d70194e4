package com.vellatia.exam;

/**
 * The app's Application for tests (robolectric.properties): it gives the JVM the device's keystore
 * before App.onCreate runs, since App initialises SharedUtil's encrypted preferences there.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        TestKeyStore.install();
        super.onCreate();
    }
}
