/*
 * Drives the user centre and the screens it opens through Robolectric, checking the results in
 * three places: the screens themselves, what SharedUtil stores, and what the server replacement
 * answers through api(). Every test logs in first with loginAs; screens are built either directly
 * through open or from the intent a previous screen started, which awaitStarted returns. The
 * password test changes the server's stored password and sets the seed password back in a finally
 * block, because the other tests log in with it.
 */
package com.vellatia.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.lanlatra.base.util.SharedUtil;
import com.lanlatra.base.widget.PasswordView;
import com.lanlatra.base.widget.TopView;
import com.vellatia.exam.activity.AboutActivity;
import com.vellatia.exam.activity.LoginActivity;
import com.vellatia.exam.activity.LogoutAccountActivity;
import com.vellatia.exam.activity.MainActivity;
import com.vellatia.exam.activity.ModifyPasswordActivity;
import com.vellatia.exam.activity.UserCenterActivity;
import com.vellatia.exam.activity.VideoCacheListActivity;
import com.vellatia.exam.util.ErrorRedoSettingUtil;
import com.vellatia.exam.util.FontSizeUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user centre and what it opens: change password, font size, error-redo setting,
 * log out, About and account deletion.
 */
public class UserCentreJobsTest extends AppTest {

    /**
     * Runs the activity through create, start and resume with no starting intent.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Replaces the whole content, so text from an earlier call does not stay in front of the new
     * one.
     */
    private static void type(PasswordView field, String text) {
        field.getText().replace(0, field.getText().length(), text);
    }

    /**
     * Stores the given token and clears the cookie before asking for the user's info, and returns
     * the response's status code; the tests expect 401 for a token that has been ended.
     */
    private static int statusWithToken(String token) {
        SharedUtil.putString("app_token", token);
        SharedUtil.putString("cookie", null);
        return api().userInfo().blockingFirst().getStatusCode();
    }

    // Home → user centre with the user's name; its entries and About's open their screens.
    @Test
    public void userCentreShowsTheNameAndOpensItsEntries() {
        loginAs("student", "123456");
        MainActivity main = open(MainActivity.class);
        TopView top = main.findViewById(R.id.mainTop);
        // The top bar's last child holds its icons; the first icon opens the user centre.
        ViewGroup icons = (ViewGroup) top.getChildAt(top.getChildCount() - 1);
        tap(icons.getChildAt(0));
        // This open overload builds the screen from the intent the home screen started.
        UserCenterActivity centre = open(UserCenterActivity.class, awaitStarted(main));
        TextView name = centre.findViewById(R.id.userName);
        await(() -> "student".contentEquals(name.getText()));

        tap(centre.findViewById(R.id.amendPassword));
        assertEquals(ModifyPasswordActivity.class.getName(), awaitStarted(centre).getComponent().getClassName());
        tap(centre.findViewById(R.id.videoCache));
        assertEquals(VideoCacheListActivity.class.getName(), awaitStarted(centre).getComponent().getClassName());
        tap(centre.findViewById(R.id.aboutUse));
        AboutActivity about = open(AboutActivity.class, awaitStarted(centre));
        tap(about.findViewById(R.id.cancelUser));
        open(LogoutAccountActivity.class, awaitStarted(about));
    }

    // Local checks before any request, the server's refusal, success and the stored password.
    @Test
    public void changePasswordIsCheckedSentAndFollowedBySilentLogin() {
        loginAs("zhangsan", "654321");
        try {
            ModifyPasswordActivity screen = open(ModifyPasswordActivity.class);
            PasswordView old = screen.findViewById(R.id.old_password_edit_text);
            PasswordView neu = screen.findViewById(R.id.new_password_edit_text);
            PasswordView confirm = screen.findViewById(R.id.confirm_password_edit_text);
            View submit = screen.findViewById(R.id.submit_button);

            type(old, "654321");
            type(neu, "12345");
            type(confirm, "12345");
            tap(submit);
            // A five-character new password is refused on the screen itself.
            assertEquals("新密码长度至少6位", ShadowToast.getTextOfLatestToast());
            // Seven characters each, so the length check passes and the mismatch check is the one
            // that fires.
            type(neu, "abcdef1");
            type(confirm, "abcdef2");
            tap(submit);
            assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
            // Neither reached the server (it takes any confirmation): the old password still logs in.
            assertTrue(api().login("zhangsan", "654321").blockingFirst().isSuccess());

            // The confirmation now matches the new password, so only the old password is wrong:
            // the request is sent, refused by the server, and the screen stays open.
            type(old, "000000");
            type(confirm, "abcdef1");
            tap(submit);
            awaitToast("原密码错误");
            assertFalse(screen.isFinishing());

            // Only the old password changes, so the request now carries the right one and
            // succeeds.
            type(old, "654321");
            tap(submit);
            await(screen::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("abcdef1", SharedUtil.getString("password"));
            // The server answers the old password with 400 once it has been changed.
            assertEquals(400, api().login("zhangsan", "654321").blockingFirst().getStatusCode());
            assertTrue(api().login("zhangsan", "abcdef1").blockingFirst().isSuccess());

            // An old login date makes home log in silently with the stored password.
            String token = SharedUtil.getString("app_token");
            // A date of 1 ms after the epoch is older than any real login, which makes home log in
            // again; the silent login stores a newer date, so the check below sees a value above
            // 1.
            SharedUtil.putLong("date", 1L);
            open(MainActivity.class);
            // The silent login stores a new token, so the waiting ends once the stored token
            // differs from the one taken before.
            await(() -> !token.equals(SharedUtil.getString("app_token")));
            assertTrue(SharedUtil.getLong("date", 1L) > 1L);
        } finally {
            // The other tests use the seed password.
            if (api().login("zhangsan", "abcdef1").blockingFirst().isSuccess()) {
                // Runs even after a failed assertion, and only when the new password still works:
                // log in with it, then change it back to the seed.
                loginAs("zhangsan", "abcdef1");
                api().modifyPassword("abcdef1", "654321", "1").blockingFirst();
            }
            // Leaves the stored login on the seed password for the tests that follow.
            loginAs("zhangsan", "654321");
        }
    }

    // The error-redo choice is stored; the font size is stored and applied to open and new screens.
    @Test
    public void errorRedoAndFontSizeChoicesAreStoredAndApplied() {
        loginAs("student", "123456");
        AboutActivity about = open(AboutActivity.class);
        UserCenterActivity centre = open(UserCenterActivity.class);

        // Before any choice the mode is 1.
        assertEquals(1, ErrorRedoSettingUtil.getMode());
        tap(centre.findViewById(R.id.errorRedoSetting));
        // Row 0 of the option dialog's list stores mode 0.
        tap(row(ShadowDialog.getLatestDialog().findViewById(com.lanlatra.base.R.id.optionRec), 0));
        assertEquals(0, ErrorRedoSettingUtil.getMode());

        // Taken on a screen opened at the default size, for comparison after the change.
        float before = ((TextView) about.findViewById(R.id.copyright)).getTextSize();
        tap(centre.findViewById(R.id.fontSizeSetting));
        // Row 2 stores font size 2.
        tap(row(ShadowDialog.getLatestDialog().findViewById(com.lanlatra.base.R.id.optionRec), 2));
        assertEquals(2, FontSizeUtil.getFontSize());
        // The open screens are recreated, so they are built again at the new size.
        assertTrue(about.isDestroyed() && centre.isDestroyed());

        // A new start: the configuration is fresh, the first screen applies the stored size.
        RuntimeEnvironment.getApplication().getResources().getConfiguration().fontScale = 1f;
        AboutActivity next = open(AboutActivity.class);
        // Size 2 corresponds to a font scale of 1.3, which the new screen applies to the reset
        // configuration.
        assertEquals(1.3f, next.getResources().getConfiguration().fontScale, 0.001f);
        assertTrue(((TextView) next.findViewById(R.id.copyright)).getTextSize() > before);
    }

    // Log out ends the token on the server, clears the login and shows the login screen.
    @Test
    public void logOutEndsTheTokenAndShowsTheLoginScreen() {
        loginAs("student", "123456");
        String token = SharedUtil.getString("app_token");
        UserCenterActivity centre = open(UserCenterActivity.class);
        tap(centre.findViewById(R.id.loginOut));
        confirmDialog();
        await(centre::isFinishing);
        assertTrue(TextUtils.isEmpty(SharedUtil.getString("app_token")));
        // The default passed is true, so a false result shows the flag was stored as false rather
        // than missing.
        assertFalse(SharedUtil.getBoolean("is_enter", true));
        assertEquals(LoginActivity.class.getName(), awaitStarted(centre).getComponent().getClassName());
        // The token taken before logging out is now refused with 401.
        assertEquals(401, statusWithToken(token));
    }

    // A reason is required, then a confirmation; the account's login ends.
    @Test
    public void accountDeletionNeedsAReasonAndConfirmation() {
        loginAs("student", "123456");
        String token = SharedUtil.getString("app_token");
        LogoutAccountActivity screen = open(LogoutAccountActivity.class);
        View accept = screen.findViewById(R.id.acceptLogout);
        tap(accept);
        // Without a reason only a toast appears, and no confirmation dialog opens.
        assertEquals(screen.getString(R.string.please_select_a_reason_for_logout), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Row 4 of the reason group is picked.
        tap(row(screen.findViewById(R.id.reasonGroup), 4));
        tap(accept);
        // The first tap after picking shows no dialog; the confirmation comes with the second tap.
        assertNull(ShadowDialog.getLatestDialog());
        tap(accept);
        confirmDialog();
        await(screen::isFinishing);
        assertTrue(TextUtils.isEmpty(SharedUtil.getString("app_token")));
        assertFalse(SharedUtil.getBoolean("is_enter", true));
        assertEquals(401, statusWithToken(token));
    }
}
