package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import com.lanlatra.network.RetrofitManage;
import com.vellatia.exam.bean.BaseResponse;
import com.vellatia.exam.bean.LoginBean;
import com.vellatia.exam.util.Util;

import examserver.ExamServer;

/**
 * Base of the job tests: the app runs under Robolectric against the exam server replacement,
 * started once on a free local port, to which the app's address setting points. Also the steps
 * that the job tests share: taps, screens, lists, the network, toasts and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ExamServer server;

    @BeforeClass
    public static void startServer() {
        // Only the first call starts a server. Port 0 lets the system choose a free one.
        if (server == null) {
            server = ExamServer.start(0);
        }
        // Set on every call, before any screen builds its client, so each test class sends the
        // app's requests and PDF links to this server.
        System.setProperty("exam.base_url", server.baseUrl());
        System.setProperty("exam.pdf_host", server.baseUrl());
    }

    /** The app's own Api, as its screens get it. */
    protected static Api api() {
        return RetrofitManage.getInstance().getRequest(Api.class);
    }

    /** Logs in through the app's own Api and stores the login as LoginActivity does. */
    protected static void loginAs(String user, String password) {
        // blockingFirst holds the test thread until the login answer arrives. A refused login ends
        // the test with the server's own message.
        BaseResponse<LoginBean> response = api().login(user, password).blockingFirst();
        if (!response.isSuccess()) {
            throw new AssertionError(response.getMessage());
        }
        Util.saveLoginInfo(user, password, response.getData().getAppToken());
    }

    /** Runs the main looper until the condition holds: requests run on io threads and answer there. */
    protected static void await(BooleanSupplier condition) {
        // The limit is 15 s of wall clock. Each round runs the main looper and then sleeps 10 ms,
        // so answers that io threads post can arrive.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs whatever the last answer posted along with meeting the condition.
        idle();
    }

    /**
     * Lets the requests a test leaves running answer while its screens still exist: an answer that
     * arrived after Robolectric's tear-down would be run on the main looper of the next test before
     * that test's Application exists.
     */
    @After
    public void letRequestsSettle() throws InterruptedException {
        // Gives about 25 rounds of looper work, 20 ms apart.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits out the app's click debounce: its click wrappers drop a tap within 500 ms (wall clock) of the last. */
    protected static void afterClickDebounce() {
        try {
            // The 500 ms window plus a 10 ms margin. This has to be a real sleep, because the
            // debounce reads the wall clock and idling the looper does not advance it.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps like a user, after the click debounce, and runs what the tap posted. */
    protected static void tap(View view) {
        afterClickDebounce();
        // performClick returns false when the view has no click listener, so a view that cannot be
        // tapped fails here.
        assertTrue(view.performClick());
        idle();
    }

    /** Confirms the latest dialog with its positive button. */
    protected static void confirmDialog() {
        tap(ShadowDialog.getLatestDialog().findViewById(com.lanlatra.base.R.id.dialogPositive));
    }

    /** Waits for a toast with the text (the latest one shown). */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The data binding of the screen's layout. */
    protected static <T extends ViewDataBinding> T binding(Activity a) {
        // The first child of the content frame is the root view that the screen's data binding
        // inflated. getBinding gives null for a view without a binding.
        return DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Builds and starts the screen from the intent, which must be there and name that screen. */
    protected static <A extends Activity> ActivityController<A> launch(Class<A> type, Intent intent) {
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its first requests are
        // already sent.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** The intent with which the code's own start method opens a screen, called from a plain screen. */
    protected static Intent startedBy(Consumer<Activity> start) {
        // A plain Activity is the caller, so the intent can be read without building the target
        // screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Waits for the next screen that the activity starts and returns its intent. */
    protected static Intent awaitStarted(Activity from) {
        // peek leaves the intent queued. get then removes it, so a later call sees the next screen
        // started.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the next screen that the activity starts, which must be of the type. */
    protected static <A extends Activity> A openNext(Activity from, Class<A> type) {
        return open(type, awaitStarted(from));
    }

    /** Lays the list out and returns the row view at the position. */
    protected static View row(RecyclerView rv, int position) {
        // Rows get view holders only after an exact measure and layout. Without them,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static String rowText(RecyclerView rv, int position, int textId) {
        return ((TextView) row(rv, position).findViewById(textId)).getText().toString();
    }

    /** The texts of the TextViews in the view's tree. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Subclasses of TextView such as buttons and checkboxes count as text. Texts come depth
        // first, in child order.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The page as a WebView would get it with these headers. */
    protected static String fetch(String url, Map<String, String> headers) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Headers must be set before getInputStream, because that call sends the request. An
            // error status raises IOException, which fails the test.
            headers.forEach(connection::setRequestProperty);
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static NetworkInfo network;

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the device's network away and tells the app as the system does. */
    protected static void networkOff() {
        ConnectivityManager cm = connectivity();
        // Remembers the active network so networkOn can put it back. A second networkOff keeps the
        // network remembered the first time.
        if (cm.getActiveNetworkInfo() != null) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        // Setting the info alone tells the app nothing. Its receivers react only to this
        // broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /**
     * Brings the network (back) up and tells the app: as on a device, the connected network has
     * validated internet access, which NetworkStateReceiver and the downloads ask for.
     */
    protected static void networkOn() {
        ConnectivityManager cm = connectivity();
        if (cm.getActiveNetworkInfo() == null) {
            shadowOf(cm).setActiveNetworkInfo(network);
        }
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Capabilities are keyed by the active network, so they are set after the network is
        // restored.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }
}
