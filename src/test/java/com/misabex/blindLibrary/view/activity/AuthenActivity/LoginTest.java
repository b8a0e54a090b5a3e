/*
 * Checks signing in and out through LoginActivity and the main screen's Mine tab, with a
 * StubServer and an empty local database in each test. signIn() fills account and password and
 * presses the sign-in button; other tests here reuse it. A correct sign-in stores the user's name,
 * password, nickname, id and reader id and creates a database file named after the user. An empty
 * or wrong password, or a sign-in through the third-party platform that yields no openId, leaves
 * the user unset and the login screen open.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Sign in from a login gate, a refused password, WeChat sign-in without the platform, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        DBManager.getInstance().clearDB();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The Mine tab of the main screen. */
    private Activity mineTab() {
        Activity main = AppHost.main();
        main.findViewById(R.id.rb_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        return main;
    }

    static void signIn(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.iv_login).performClick();
    }

    private static boolean toast(String text) {
        // String.valueOf turns a missing toast into "null", so the match is false instead of
        // throwing; only the latest toast counts, where ShadowToast.showedToast finds any toast
        // shown.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInFromMineStoresTheUserAndOpensTheirDatabase() {
        // Signed out, iv_logout on the Mine tab opens LoginActivity; signOutFromMineClearsTheUser
        // shows that, signed in, the same button signs out.
        mineTab().findViewById(R.id.iv_logout).performClick();
        Activity login = AppHost.next();
        assertTrue(login instanceof LoginActivity);

        signIn(login, "reader01", "secret1");
        AppHost.waitUntil(() -> toast("登录成功"));
        assertTrue(login.isFinishing());
        assertEquals("reader01", UserLocalManager.getUserName(app));
        assertEquals("secret1", UserLocalManager.getPassword(app));
        assertEquals("reader01", UserLocalManager.getNickName(app));
        assertEquals("7", UserLocalManager.getUserId(app));
        assertEquals("R0001", UserLocalManager.getReadId(app));
        // A database file named after the user is created at sign-in.
        assertTrue(app.getDatabasePath("reader01").exists());
        // The second-to-last request is /api/token, so the token call comes right before the
        // sign-in request, which is the last.
        assertEquals("a token is fetched before the sign-in", "/api/token", server.requests.get(server.requests.size() - 2).path);
    }

    @Test
    public void emptyOrWrongPasswordIsRefused() {
        Activity login = AppHost.start(new Intent(app, LoginActivity.class));
        // A password of spaces only counts as empty and is refused before any request is sent.
        signIn(login, "reader01", "  ");
        AppHost.waitUntil(() -> toast("密码不能为空"));
        assertTrue(server.requests.isEmpty());

        signIn(login, "reader01", "secret2");
        AppHost.waitUntil(() -> toast("用户名或密码错误"));
        assertFalse(login.isFinishing());
        assertNull(UserLocalManager.getUserName(app));
    }

    @Test
    public void weChatSignInEndsWhenThePlatformIsUnavailable() {
        Activity login = AppHost.start(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.iv_login_wechat).performClick();
        // Waits until a dialog has been shown and then dismissed, which marks the end of the
        // attempt.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull("nothing to bind: no openId came back", shadowOf(app).getNextStartedActivity());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void signOutFromMineClearsTheUser() {
        // Stores a signed-in user so the Mine tab's button signs out instead of opening
        // LoginActivity.
        UserLocalManager.putUser(app, "reader01", "secret1", "reader01", "7", "R0001");
        mineTab().findViewById(R.id.iv_logout).performClick();
        AppHost.waitUntil(() -> ShadowToast.showedToast("注销成功"));
        assertNull(UserLocalManager.getUserName(app));
        assertNull(UserLocalManager.getPassword(app));
    }
}
