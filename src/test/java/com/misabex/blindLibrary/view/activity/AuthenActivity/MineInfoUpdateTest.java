/*
 * Robolectric tests of the profile-edit screen. Each test starts a stub server, empties the local
 * database and stores a signed-in user. It then opens MineInfoUpdateActivity with a credits extra
 * of 120. The first test edits the phone and address, submits, and reopens the screen to find both
 * values still there. The second submits a five-digit phone number and checks that no request to a
 * path ending in /modify reached the stub server.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** The signed-in member sees the profile the server holds (Mine's 信息修改 icon) and changes it. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoUpdateTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        // The local database is emptied before each test, so nothing stored by an earlier test
        // shows on this screen.
        DBManager.getInstance().clearDB();
        // The username stored here is the text open() later waits to see in tv_username.
        UserLocalManager.putUser(app, "reader01", "secret1", "reader01", "7", "R0001");
    }

    @After
    public void tearDown() {
        // Each test has its own server, started in setUp, and it is stopped here.
        server.stop();
    }

    private Activity open() {
        // The credits come only from this extra, so the first test expects exactly "120" in
        // tv_integral.
        Activity screen = AppHost.start(new Intent(app, MineInfoUpdateActivity.class).putExtra("credits", 120));
        // open() returns only after the username field reads reader01, so the assertions that
        // follow read loaded data rather than the layout's empty fields.
        AppHost.waitUntil(() -> text(screen, R.id.tv_username).equals("reader01"));
        return screen;
    }

    private static String text(Activity screen, int id) {
        // EditText is a TextView, so this helper reads the editable fields as well as the labels.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsShownAndChangesAreKept() {
        Activity screen = open();
        assertEquals("120", text(screen, R.id.tv_integral));
        assertEquals("王明", text(screen, R.id.tv_realname));
        assertEquals("13800138000", text(screen, R.id.tv_mobile));

        ((EditText) screen.findViewById(R.id.tv_mobile)).setText("13600002222");
        ((EditText) screen.findViewById(R.id.tv_addr)).setText("北京市海淀区中关村南大街33号");
        // The two fields edited above are set first, then a single submit sends them together.
        screen.findViewById(R.id.ib_updatesubmit).performClick();
        AppHost.waitUntil(() -> ShadowToast.showedToast("修改成功"));
        // A successful submit closes the screen.
        assertTrue(screen.isFinishing());

        // A new activity instance has fresh fields, so matching values show the change was kept by
        // the server, not just left in the old screen's boxes.
        Activity again = open();
        assertEquals("13600002222", text(again, R.id.tv_mobile));
        assertEquals("北京市海淀区中关村南大街33号", text(again, R.id.tv_addr));
    }

    @Test
    public void aMalformedPhoneNumberIsNotSent() {
        Activity screen = open();
        ((EditText) screen.findViewById(R.id.tv_mobile)).setText("12345");
        screen.findViewById(R.id.ib_updatesubmit).performClick();
        AppHost.waitUntil(() -> ShadowToast.showedToast("联系电话格式不正确"));
        // The toast alone would not prove that nothing was sent; the recorded request paths are
        // checked as well.
        assertTrue(server.requests.stream().noneMatch(r -> r.path.endsWith("/modify")));
    }
}
