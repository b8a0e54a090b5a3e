/*
 * Walks StartAppActivity through its launch paths against the stub server: the proxy notice, the
 * privacy dialog whose answer is kept in the isFirstStartApp preference, the splash ad and then
 * MainActivity. Dialog buttons are pressed through AppHost.tapInDialog, while the splash's skip
 * label is hit with real touch events from tap(). Other tests cover declining the policy, a device
 * fingerprint the app rejects, and a failing splash list that leads straight to the tabs.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.utils.PreferencesUtils;
import com.misabex.blindLibrary.utils.auth.AuthUtil;
import com.misabex.blindLibrary.view.fragment.FindFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher's device gate, privacy consent and splash ad, up to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launchShowsTheSplashAdThenTheTabs() {
        Activity start = AppHost.launch();
        assertTrue(start instanceof StartAppActivity);
        AppHost.tapInDialog(R.id.confirm); // the proxy notice: go on
        AppHost.tapInDialog(R.id.confirm); // the privacy policy: agree
        // Agreeing writes false; the default of true passed here would come back only if nothing
        // false had been stored.
        assertFalse(PreferencesUtils.getBoolean(start, "isFirstStartApp", true));

        Activity splash = AppHost.next();
        assertTrue(splash instanceof SplashAdActivity);
        // The launcher finishes itself once the splash ad has been started.
        assertTrue(start.isFinishing());
        tap(splash.findViewById(R.id.splash_skip)); // the "跳过 N" label
        Activity main = AppHost.next();
        assertTrue(main instanceof MainActivity);

        // the token asked for at start is stored, the calls that follow carry it, and no error shows
        AppHost.waitUntil(() -> !AuthUtil.getAuthData().isEmpty());
        // The token the stub handed out for getToken must be the one AuthUtil now holds.
        String token = server.stored("getToken").get(0).get("token").getAsString();
        assertEquals(token, AuthUtil.getAuthData());
        // Counting requests first lets the wait below look only at calls made after the Find tab
        // opens, so an earlier request carrying the token cannot satisfy it.
        int before = server.requests.size();
        Tabs.tab(main, R.id.rb_find, FindFragment.class);
        AppHost.waitUntil(() -> {
            synchronized (server) {
                return server.requests.stream().skip(before).anyMatch(r -> token.equals(r.headers.get("token")));
            }
        });
        assertFalse(ShadowToast.showedToast("网络错误(404)"));
    }

    /** A finger on the middle of the view, as the screen sends it. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (100, 200) sized 80 by 40 is tapped at (140,
        // 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        // Dispatching from the root view sends the touch through the normal view hierarchy, so
        // touch listeners on the label receive it, which performClick would bypass.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP follows DOWN at the same point 50 ms later, forming one short tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void declinedPrivacyAsksAgainAndExitLeaves() {
        Activity start = AppHost.launch();
        AppHost.tapInDialog(R.id.confirm);
        AppHost.tapInDialog(R.id.cancel);  // decline the policy
        AppHost.tapInDialog(R.id.cancel);  // "退出应用" on the notice that follows
        assertTrue(start.isFinishing());
        // Declining leaves the first-start flag at true, so the policy is asked for again on the
        // next launch.
        assertTrue(PreferencesUtils.getBoolean(start, "isFirstStartApp", true));
    }

    @Test
    public void emulatorsAreTurnedAway() {
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1.201013.001/6903271:userdebug/dev-keys");
        Activity start = AppHost.launch();
        assertTrue(start.isFinishing());
        assertEquals("本软件不支持在模拟器上使用", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void splashFailureGoesStraightToTheTabs() {
        server.route("203.0.113.10:8500/app/splash/list/searchList", r -> "{\"status\":\"fail\"}");
        // With the first start already done, the proxy notice is the only dialog before the splash
        // request.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstStartApp", false);
        AppHost.launch();
        AppHost.tapInDialog(R.id.confirm);
        assertTrue(AppHost.next() instanceof MainActivity);
    }
}
