/*
 * Checks the app's entry screens: the agreement dialog on StartActivity, login and trial login on
 * LoginActivity, the agreement links inside the checkbox text, and the login headers and cookie
 * that WebViewActivity attaches to its pages. The outcome of each flow is read from SharedUtil
 * keys (the agreement flag, app_token, cookie, is_enter, isTest), from the next activity that was
 * started and from toasts. tapAndAwaitToast returns the toast a tap produces by comparing toast
 * counts before and after the tap. press builds real touch events at the pixel position of a
 * link's first character, and request wraps a URL for passing to the WebViewClient.
 */
package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;


import com.lanlatra.base.util.SharedUtil;
import com.vellatia.exam.activity.LoginActivity;
import com.vellatia.exam.activity.MainActivity;
import com.vellatia.exam.activity.StartActivity;
import com.vellatia.exam.activity.WebViewActivity;
import com.vellatia.exam.databinding.ActivityLoginBinding;
import com.vellatia.exam.util.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** Start and agreement, login, trial login, agreement links, in-app web pages. */
public class StartLoginJobsTest extends AppTest {

    @Test
    public void firstStartShowsTheAgreementAndAgreeingGoesToLogin() {
        // No flag is set yet, so starting the screen shows the agreement dialog at once and starts
        // nothing else.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(com.lanlatra.base.R.id.dialogMessage)).getText().toString();
        // The dialog's message contains each of the five protocol strings.
        for (int id : new int[]{R.string.protocol_1, R.string.protocol_2, R.string.protocol_3, R.string.protocol_4, R.string.protocol_5}) {
            assertTrue(message.contains(activity.getString(id)));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(com.lanlatra.base.R.id.dialogPositive).performClick();
        // Agreeing stores the flag, opens LoginActivity and closes the start screen.
        assertTrue(SharedUtil.getBoolean(App.IS_SIGN_AGREEMENT, false));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(com.lanlatra.base.R.id.dialogNegative).performClick();
        assertTrue(activity.isFinishing());
        // Refusing closes the app's start screen without storing the flag or starting anything.
        assertFalse(SharedUtil.getBoolean(App.IS_SIGN_AGREEMENT, false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreedAndLoggedInStartGoesHome() {
        // With the flag already stored and a login in place, the start screen skips the dialog and
        // goes home.
        SharedUtil.putBoolean(App.IS_SIGN_AGREEMENT, true);
        loginAs("student", "123456");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageThenTheRightOneLogsIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = binding(activity);
        b.userName.setText("student");
        b.userPassword.setText("wrong");
        b.checkBox.setChecked(true);
        // The toast shows the server's own refusal text, and nothing is stored or started.
        assertEquals("用户名或密码错误", tapAndAwaitToast(b.loginButton));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedUtil.getBoolean("is_enter", false));

        b.userPassword.setText("123456");
        tap(b.loginButton);
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String token = SharedUtil.getString("app_token");
        assertEquals("student", SharedUtil.getString("user_name"));
        // CacheInterceptor kept the server's cookie, and the stored token alone identifies the user.
        assertEquals("exam_token=" + token, SharedUtil.getString("cookie"));
        // With the cookie removed, userInfo still returns "student", so the token alone is enough
        // for the server to know the user.
        SharedUtil.remove("cookie");
        assertEquals("student", api().userInfo().blockingFirst().getData().getUserName());
    }

    @Test
    public void emptyFieldsOrUntickedAgreementAreRefusedBeforeAnyRequest() throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = binding(activity);
        // A filled wxNumber shows the config request has finished, so the toast count taken next
        // cannot include a toast from it.
        await(() -> b.wxNumber.length() > 0); // the config request is done
        int toasts = ShadowToast.shownToastCount();

        b.checkBox.setChecked(true);
        b.userPassword.setText("123456");
        // Checks run in order: an empty name first, then an empty password, then the unticked
        // agreement, which refuses both buttons.
        assertEquals(activity.getString(R.string.hint_user_name), tapAndAwaitToast(b.loginButton));
        b.userName.setText("student");
        b.userPassword.setText("");
        assertEquals(activity.getString(R.string.hint_password), tapAndAwaitToast(b.loginButton));
        // Valid credentials and the trial button, but the agreement is not ticked.
        b.userPassword.setText("123456");
        b.checkBox.setChecked(false);
        String refused = activity.getString(R.string.please_read_and_agree_to_the_agreement_first);
        assertEquals(refused, tapAndAwaitToast(b.loginButton));
        assertEquals(refused, tapAndAwaitToast(b.loginTryOutButton));

        // No request went out: a refused login would have added the server's message as a toast,
        // an accepted one a token and the home screen.
        Thread.sleep(300);
        idle();
        assertEquals(toasts + 4, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(SharedUtil.getBoolean("is_enter", false));
        assertTrue(SharedUtil.getString("app_token", "").isEmpty());
    }

    @Test
    public void trialLoginGoesHomeAsTheTrialAccount() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding b = binding(activity);
        b.checkBox.setChecked(true);
        b.loginTryOutButton.performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertTrue(SharedUtil.getBoolean("isTest", false));
        // The trial login stores no user name, yet the server knows the session as "trial".
        assertEquals("", SharedUtil.getString("user_name"));
        assertEquals("trial", api().userInfo().blockingFirst().getData().getUserName());
    }

    /**
     * The links open on a tap; a long press (ClickSpan times the press) does nothing.
     * Native graphics give the text real widths, so a press lands on the link as it would on a device.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementLinksOpenOnATap() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView box = ((ActivityLoginBinding) binding(activity)).checkBox;
        // Held for 1000 ms the press counts as a long press and opens nothing; held for 50 ms it
        // counts as a tap and opens the page.
        press(box, activity.getString(R.string.protocol_2), 1000);
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(box, activity.getString(R.string.protocol_2), 50);
        Intent user = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), user.getComponent().getClassName());
        // Each link carries its own URL, and the title of the page is the link's text.
        assertEquals(Const.PROTOCOL_USER, user.getStringExtra("url"));
        assertEquals(activity.getString(R.string.protocol_2), user.getStringExtra("title"));
        press(box, activity.getString(R.string.protocol_4), 50);
        assertEquals(Const.PROTOCOL_PRIVACY, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // Starting WebViewActivity with the captured intent loads the agreement URL, and fetching
        // that URL returns the agreement page.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, user).setup().get();
        assertEquals(Const.PROTOCOL_USER, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(fetch(Const.PROTOCOL_USER, Collections.emptyMap()).contains("<title>用户协议</title>"));
    }

    @Test
    public void webPagesCarryTheLoginAndTheLoginRouteGoesToLogin() throws IOException {
        loginAs("student", "123456");
        String url = Util.getBaseUrl() + "index.php?exam-phone-score";
        // The intent is built by WebViewActivity.loadUrl, so the test gets the extras the app
        // itself sets.
        WebViewActivity activity = open(WebViewActivity.class, startedBy(c -> WebViewActivity.loadUrl(c, url, "成绩单")));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        assertEquals("android", headers.get("app_type"));
        assertEquals(SharedUtil.getString("app_token"), headers.get("APP_TOKEN"));
        // The stored cookie has been placed in the WebView's CookieManager for this URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains(SharedUtil.getString("cookie")));
        assertTrue(fetch(url, headers).contains("考生：student"));

        // Without the login the server sends the page to its login route, which opens LoginActivity.
        HttpURLConnection anonymous = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are not followed, so the response's Location header, the server's login route,
        // can be read.
        anonymous.setInstanceFollowRedirects(false);
        String loginRoute = anonymous.getHeaderField("Location");
        // The client takes over the login route itself and returns true: it opens LoginActivity
        // and closes the web page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(loginRoute)));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Taps after the button's 500 ms debounce and returns the toast the tap shows. */
    private static String tapAndAwaitToast(View view) {
        afterClickDebounce();
        // The count is read before the tap, so the wait ends on the toast this tap shows and not
        // on an older one.
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the middle of the link's first character for the given time, as a finger does. */
    private static void press(TextView view, String link, long heldMillis) {
        // The character offset of the link's first character; the link must occur in the text,
        // because an offset of -1 would break the layout lookups.
        int offset = view.getText().toString().indexOf(link);
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is the midpoint between the left edges of that character and the next one, plus
        // padding; if they sit at 40 and 54 px, x is padding + 47.
        float x = view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the main looper's clock makes the up event arrive heldMillis after the down
        // event, which is how ClickSpan tells a tap from a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        // Both events share the same down time, so they form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static WebResourceRequest request(String url) {
        // Reports a main-frame redirect GET, like the server's redirect to its login route.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
