/*
 * Robolectric tests of member registration. Each test starts a stub server and empties the local
 * database, with no user signed in. fill types a fixed card number, name and phone and varies only
 * the username and the two passwords. Two tests reach the register screen through another screen:
 * login, or account binding with an openId. They then hand the register screen's result code back
 * to that screen by hand through receiveResult, so the tests can check that the earlier screen
 * also closes. The first test goes on to sign the new member in, earn sign-in credits on the Mine
 * tab and spend them in the mall.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.view.activity.GoodsMallTest;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.activity.WebViewActivity;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A new member registers with a disability card from the login screen, then signs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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

    /**
     * fill overwrites all six fields on each call, so the same screen can be filled again for a
     * second attempt.
     */
    private static void fill(Activity screen, String username, String password, String again) {
        // fill waits for the card field to exist, so it can be called straight after the register
        // screen is taken.
        AppHost.waitUntil(() -> screen.findViewById(R.id.et_card) != null);
        ((EditText) screen.findViewById(R.id.et_card)).setText("32010219880808123422");
        ((EditText) screen.findViewById(R.id.et_name)).setText("陈静");
        ((EditText) screen.findViewById(R.id.et_username)).setText(username);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_password_again)).setText(again);
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700001111");
    }

    @Test
    public void registeringCreatesTheMemberWhoCanThenSignIn() {
        Activity login = AppHost.start(new Intent(app, LoginActivity.class));
        login.findViewById(R.id.tv_register).performClick();
        // peek rather than get leaves the started intent queued for AppHost.next; the intent is
        // kept so it can later be passed to receiveResult as the original request.
        Intent toRegister = shadowOf(app).peekNextStartedActivity();
        Activity register = AppHost.next();
        assertTrue(register instanceof RegisterActivity);
        AppHost.waitUntil(() -> register.findViewById(R.id.et_card) != null);
        // getGlobalVisibleRect returns false when no part of the view is on screen, so this checks
        // that the card field can actually be seen, not only that it was inflated.
        assertTrue("the form shows under 注册", register.findViewById(R.id.et_card).getGlobalVisibleRect(new Rect()));

        register.findViewById(R.id.tv_give_tip).performClick();
        // getNextStartedActivity removes the privacy link's intent from the queue while reading
        // its target class and url extra.
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8500/PALM_IMAGE/announcement.html", privacy.getStringExtra("url"));

        fill(register, "chenjing", "jing1234", "jing1234");
        register.findViewById(R.id.tv_register).performClick();
        AppHost.waitUntil(() -> ShadowToast.showedToast("注册成功"));
        assertTrue(register.isFinishing());
        // The first register body held by the stub server is read back to check what the form
        // sent.
        JsonObject sent = server.stored("register").get(0);
        // terminalType 7 and the card number typed by fill must both appear in the body.
        assertEquals(7, sent.get("terminalType").getAsInt());
        assertEquals("32010219880808123422", sent.get("deformityid").getAsString());
        // The credits-log request is waited for rather than read at once, and its UserName must be
        // the newly registered name.
        AppHost.waitUntil(() -> !server.stored("GetCreditsLog").isEmpty());
        assertEquals("chenjing", server.stored("GetCreditsLog").get(0).get("UserName").getAsString());

        // The register screen's result code goes to the login screen with the peeked intent as the
        // request; the login screen must then finish as well.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertTrue("the login screen closes too", login.isFinishing());

        // A new login screen signs in with the name and password that were just registered.
        Activity again = AppHost.start(new Intent(app, LoginActivity.class));
        LoginTest.signIn(again, "chenjing", "jing1234");
        AppHost.waitUntil(() -> ShadowToast.showedToast("登录成功"));

        // the new member is a reader of the content server as well: Mine shows his credits, he signs in for the day
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        TextView credits = mine.findViewById(R.id.tv_integral);
        // The Mine label starts at 0 credits; after the day sign-in icon is tapped, the same label
        // must read 2.
        AppHost.waitUntil(() -> "积分：0（孩提）".contentEquals(credits.getText()));
        mine.findViewById(R.id.iv_singlelog).performClick();
        AppHost.waitUntil(() -> "积分：2（孩提）".contentEquals(credits.getText()));
        // and spends them in the mall
        GoodsMallTest.exchange(GoodsMallTest.goods("盲文书签"));
    }

    @Test
    public void aTakenNameOrMismatchedPasswordsAreRefused() {
        Activity register = AppHost.start(new Intent(app, RegisterActivity.class));
        fill(register, "chenjing", "jing1234", "jing4321");
        register.findViewById(R.id.tv_register).performClick();
        // Mismatched passwords are caught on the screen: the stub server's request list stays
        // empty.
        AppHost.waitUntil(() -> ShadowToast.showedToast("两次输入的密码不一致"));
        assertTrue(server.requests.isEmpty());

        // The second attempt differs only in using a name the stub server reports as already
        // registered.
        fill(register, "reader01", "jing1234", "jing1234");
        register.findViewById(R.id.tv_register).performClick();
        AppHost.waitUntil(() -> ShadowToast.showedToast("该用户名已被注册"));
        // After a refusal the register screen stays open for another try.
        assertFalse(register.isFinishing());
    }

    @Test
    public void registeringFromWeChatBindingTakesTheOpenIdAlong() {
        // The openId extra given to the binding screen must reach the register request body.
        Activity bind = AppHost.start(new Intent(app, BindAccountActivity.class).putExtra("openId", "oWx_chenjing_0007"));
        bind.findViewById(R.id.tv_register).performClick();
        Intent toRegister = shadowOf(app).peekNextStartedActivity();
        Activity register = AppHost.next();
        fill(register, "chenjing", "jing1234", "jing1234");
        register.findViewById(R.id.tv_register).performClick();
        AppHost.waitUntil(() -> ShadowToast.showedToast("注册成功"));
        assertEquals("oWx_chenjing_0007", server.stored("register").get(0).get("openId").getAsString());

        // The register result handed to the binding screen makes it finish with
        // REGISTER_RESULT_CODE as its own result, which passes the close on to the screen beneath
        // it.
        shadowOf(bind).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertTrue(bind.isFinishing());
        assertEquals("the login screen under it closes as well", ActivityParam.REGISTER_RESULT_CODE, shadowOf(bind).getResultCode());
    }
}
