/*
 * Tests the Home tab's accessible-films icon against a StubServer. Each test stores a signed-in
 * user or clears it, then taps the icon through tapFilms. It then checks which screen the app
 * starts, which operations the server received, and any dialog that was shown. setUp puts AppHost
 * in phone form and starts a new server before every test, and tearDown stops it.
 */
package com.misabex.blindLibrary.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.activity.VideoCourseTest;
import com.misabex.blindLibrary.view.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The Home icon 无障碍影视 signs the reader in to Youku's accessible films with a token from the library. */
@RunWith(RobolectricTestRunner.class)
public class AccessibleFilmsTest {

    /**
     * Replaced in every setUp; asked and the tests read its recorded requests and its stored rows.
     */
    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps 无障碍影视 on the Home tab and returns the screen the app opens, or null when it opens none. */
    private Intent tapFilms() {
        Activity home = AppHost.main();
        // Drops intents queued while Home opened, so the polling below only sees a screen started
        // by this tap.
        shadowOf(app).clearNextStartedActivities();
        RecyclerView icons = home.findViewById(R.id.rv_icon_first);
        int films = VideoCourseTest.icon(home, "无障碍影视");
        // The icon may be off screen, and a view holder exists only for a bound position, so the
        // list is scrolled and the test waits for the holder before clicking it.
        icons.scrollToPosition(films);
        AppHost.waitUntil(() -> icons.findViewHolderForAdapterPosition(films) != null);
        icons.findViewHolderForAdapterPosition(films).itemView.performClick();
        // The screen may start only after a server reply, such as the token, so the loop polls for
        // up to 3 seconds. Each turn lets pending work run, then takes the next started intent. If
        // nothing starts in that time, it returns null.
        long end = System.currentTimeMillis() + 3000;
        Intent[] started = new Intent[1];
        while (System.currentTimeMillis() < end && started[0] == null) {
            AppHost.waitUntil(() -> true);
            started[0] = shadowOf(app).getNextStartedActivity();
        }
        return started[0];
    }

    private boolean asked(String op) {
        // Reads the request list while holding the server object's monitor, so the stream does not
        // overlap with code that synchronizes on the same object.
        synchronized (server) {
            return server.requests.stream().anyMatch(r -> op.equals(r.op));
        }
    }

    @Test
    public void theReaderIsSignedInToYoukuWithTheIssuedToken() throws Exception {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        Intent web = tapFilms();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected URL is built from whatever token the server stored for GetYKToken, so the
        // check holds for any token value. The token goes into authCode as is, while returnUrl
        // stays percent-encoded.
        String token = server.stored("GetYKToken").get(0).get("Token").getAsString();
        assertEquals("https://cnpassport.youku.com/mini_login.htm?appName=youku&appEntrance=mangtu_oauth&authCode=" + token
                + "&returnUrl=https%3A%2F%2Ft.youku.com%2Fyep%2Fpage%2Fs%2FpspAccountAsync", web.getStringExtra("url"));
        assertEquals("无障碍影视", web.getStringExtra("bannerTitle"));
        // The same tap also leaves sys id 10017 in local storage.
        assertEquals("10017", UserLocalManager.getSysId(app));
    }

    @Test
    public void aMissingDisabilityCardOnlyWarns() {
        // For this account the films page still opens, and a dialog asking for the disability
        // certificate number is shown as well.
        UserLocalManager.putUser(app, "lixiaohong", "hong2020", "李晓红", "8", "R0002");
        Intent web = tapFilms();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(shows(ShadowDialog.getShownDialogs(), "请完善残疾人证件号"));
    }

    @Test
    public void unreviewedOrSignedOutReadersGetNoFilms() {
        // For this account no screen opens, and GetUserInfo is asked but GetYKToken never is, so
        // the check stops before a token is requested.
        UserLocalManager.putUser(app, "zhangwei88", "zw888888", "张伟", "9", "R0003");
        assertNull(tapFilms());
        assertTrue(asked("GetUserInfo"));
        assertFalse(asked("GetYKToken"));

        // Once the stored user is cleared, the same tap starts LoginActivity instead.
        UserLocalManager.clearUser(app);
        assertEquals(LoginActivity.class.getName(), tapFilms().getComponent().getClassName());
    }

    /**
     * Searches each dialog's decor view tree; a dialog with no window is skipped.
     */
    private static boolean shows(Iterable<Dialog> dialogs, String text) {
        for (Dialog dialog : dialogs) {
            if (dialog.getWindow() != null && holds(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. contentEquals compares
     * against the CharSequence without turning it into a String first.
     */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
