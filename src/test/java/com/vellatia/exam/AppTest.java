package com.vellatia.exam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import examserver.ExamServer;

/**
 * Base of the job tests: the app runs under Robolectric against the exam server replacement,
 * started once on a free local port, to which the app's address setting points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ExamServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ExamServer.start(0);
        }
        System.setProperty("exam.base_url", server.baseUrl());
        System.setProperty("exam.pdf_host", server.baseUrl());
    }

    /** Runs the main looper until the condition holds: requests run on io threads and answer there. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
