/*
 * Checks ChangePasswordActivity for the member setUp stores with password secret1. A new password
 * typed twice alike, with the right old one, finishes the screen, is saved locally and then signs
 * in through LoginActivity. A mismatched pair is refused before any request, and a wrong old
 * password leaves the stored password as it was.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.localdb.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The signed-in member changes the password from Mine's 修改密码 icon. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        DBManager.getInstance().clearDB();
        // secret1 is the current password the old-password field must match.
        UserLocalManager.putUser(app, "reader01", "secret1", "reader01", "7", "R0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void change(Activity screen, String old, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_old_pass)).setText(old);
        ((EditText) screen.findViewById(R.id.et_new_pass)).setText(password);
        ((EditText) screen.findViewById(R.id.et_new_pass_again)).setText(again);
        screen.findViewById(R.id.iv_sure).performClick();
    }

    @Test
    public void theNewPasswordIsKeptAndSignsIn() {
        Activity screen = AppHost.start(new Intent(app, ChangePasswordActivity.class));
        change(screen, "secret1", "abc12345", "abc12345");
        AppHost.waitUntil(() -> ShadowToast.showedToast("修改成功"));
        assertTrue(screen.isFinishing());
        assertEquals("abc12345", UserLocalManager.getPassword(app));

        Activity login = AppHost.start(new Intent(app, LoginActivity.class));
        // Reuses LoginTest's helper; the success toast shows the new password is accepted on
        // sign-in.
        LoginTest.signIn(login, "reader01", "abc12345");
        AppHost.waitUntil(() -> ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void mismatchedOrWrongOldPasswordChangesNothing() {
        Activity screen = AppHost.start(new Intent(app, ChangePasswordActivity.class));
        change(screen, "secret1", "abc12345", "abc54321");
        AppHost.waitUntil(() -> ShadowToast.showedToast("两次输入的密码不一致"));
        // The mismatch is caught before anything is sent: the server has recorded no request.
        assertTrue(server.requests.isEmpty());

        // The same screen is used again, since the refusal above leaves it open.
        change(screen, "secret0", "abc12345", "abc12345");
        AppHost.waitUntil(() -> ShadowToast.showedToast("旧密码不正确"));
        // A wrong old password leaves the stored password at secret1.
        assertEquals("secret1", UserLocalManager.getPassword(app));
    }
}
