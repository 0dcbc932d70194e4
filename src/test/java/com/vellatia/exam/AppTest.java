package com.vellatia.exam;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.LoginBean;
import com.vellatia.exam.util.Util;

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

    /** Logs in through the app's own Api and stores the login as LoginActivity does. */
    protected static void loginAs(String user, String password) {
        BaseResponse<LoginBean> response = RetrofitManage.getInstance().getRequest(Api.class)
                .login(user, password).blockingFirst();
        if (!response.isSuccess()) {
            throw new AssertionError(response.getMessage());
        }
        Util.saveLoginInfo(user, password, response.getData().getAppToken());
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
