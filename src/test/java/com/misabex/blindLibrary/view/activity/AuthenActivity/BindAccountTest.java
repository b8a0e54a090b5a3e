/*
 * Checks the screen that binds an openId, passed as the "openId" extra, to an existing member's
 * account. A correct user name and password finish the screen with REGISTER_RESULT_CODE and store
 * the user locally, after which LoginAuthenApi signs in with the openId alone. A wrong password
 * leaves the screen open, stores no user and sends no request to the binding endpoint. Each test
 * starts a new StubServer and empties the local database first.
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
import android.widget.EditText;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.authen.httpApi.LoginAuthenApi;
import com.misabex.blindLibrary.authen.request.UserInfoBean;
import com.misabex.blindLibrary.db.localdb.DBManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * A WeChat openId the server doesn't know is bound to an account. The umeng stand-in yields no openId, so the
 * screen is started with the Intent LoginActivity builds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    private static final String OPEN_ID = "oWx_new_member_0042";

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

    private Activity open() {
        return AppHost.start(new Intent(app, BindAccountActivity.class).putExtra("openId", OPEN_ID));
    }

    private static void bind(Activity screen, String user, String password) {
        ((EditText) screen.findViewById(R.id.et_username)).setText(user);
        ((EditText) screen.findViewById(R.id.et_pass)).setText(password);
        screen.findViewById(R.id.iv_binding).performClick();
    }

    @Test
    public void bindingSignsInAndTheOpenIdThenSignsInAlone() {
        Activity screen = open();
        bind(screen, "reader01", "secret1");
        AppHost.waitUntil(() -> ShadowToast.showedToast("绑定成功"));
        assertTrue(screen.isFinishing());
        assertEquals(ActivityParam.REGISTER_RESULT_CODE, shadowOf(screen).getResultCode());
        assertEquals("7", UserLocalManager.getUserId(app));
        assertEquals("secret1", UserLocalManager.getPassword(app));

        // One-element array so the anonymous callbacks can write back; it stays null until either
        // callback runs, which is what the wait below checks.
        String[] signedIn = new String[1];
        new LoginAuthenApi(new LoginAuthenApi.LoginAuthenView() {
            @Override
            public void onLoginAuthenSuccess(UserInfoBean.DataBean data) {
                signedIn[0] = data.getUsername();
            }

            @Override
            public void onLoginAuthenError(String message) {
                // An error message lands in the same slot, so a failure shows as a mismatch in the
                // assertion below rather than a timeout.
                signedIn[0] = message;
            }
        }).loginAuthen(2, "", "", OPEN_ID);
        AppHost.waitUntil(() -> signedIn[0] != null);
        assertEquals("reader01", signedIn[0]);
    }

    @Test
    public void aWrongPasswordBindsNothing() {
        Activity screen = open();
        bind(screen, "reader01", "secret9");
        AppHost.waitUntil(() -> ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(screen.isFinishing());
        assertNull(UserLocalManager.getUserName(app));
        // Checks every recorded request: none may end with bindingOrUntyingOpenId, so the password
        // is refused before any binding call.
        assertTrue(server.requests.stream().noneMatch(r -> r.path.endsWith("bindingOrUntyingOpenId")));
    }
}
