/*
 * Tests what the splash screen's tap and incoming VIEW links open. splash() launches the app,
 * confirms the two startup dialogs and returns the splash screen. The stub's splash answer decides
 * whether a tap on the background opens a news detail or, for a resource ad and a signed-out
 * reader, LoginActivity. link() builds a browsable intent resolved through the manifest to
 * MainActivity. On a fresh install a link goes on to StartAppActivity and sends nothing until both
 * dialogs are confirmed; after an earlier start it opens the bound audiobook for a signed-in
 * reader.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.PreferencesUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.widget.dialog.PrivacyNoticeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Splash tap routes and wake-up links. */
@RunWith(RobolectricTestRunner.class)
public class LaunchLinksTest {

    /** The data an OpenInstall link binds: an audiobook. */
    private static final String BOUND = "{\"testKey\":\"{\\\"resType\\\":\\\"1\\\",\\\"dbCode\\\":\\\"BLCSOUND\\\",\\\"sysId\\\":\\\"S10001\\\"}\"}";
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

    /**
     * The two dialogs must be confirmed in this order before the splash screen is started.
     */
    private Activity splash() {
        AppHost.launch();
        AppHost.tapInDialog(R.id.confirm); // the proxy notice
        AppHost.tapInDialog(R.id.confirm); // the privacy policy
        return AppHost.next();
    }

    @Test
    public void tappingTheNewsAdOpensTheNews() {
        // The default splash answer is a news ad, so the tap opens the news detail with its title.
        splash().findViewById(R.id.splash_bg).performClick();
        Intent news = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsBulletinDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("新书上架", news.getStringExtra("title"));
    }

    @Test
    public void aResourceAdAsksASignedOutReaderToSignIn() {
        // Replaces the splash list with one resource ad of splash type 1; no user is stored, so
        // the tap should ask for sign-in.
        server.route("203.0.113.10:8500/app/splash/list/searchList", r -> "{\"status\":\"success\",\"imagesInfo\":[{"
                + "\"imageAddr\":\"http://203.0.113.10:8500/PALM_IMAGE/banner_hongloumeng.png\",\"title\":\"红楼梦\","
                + "\"splashType\":\"1\",\"resType\":\"1\",\"dbCode\":\"BLCSOUND\",\"sysId\":\"S10001\"}]}");
        splash().findViewById(R.id.splash_bg).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** On a fresh install: the link goes through the start's checks and privacy notice, sending nothing first. */
    @Test
    public void aLinkOnAFreshInstallWaitsForConsent() {
        // With no earlier start recorded, MainActivity passes the link to StartAppActivity instead
        // of opening the resource.
        AppHost.start(link("blclib://open?channelCode=share&data=" + Uri.encode(BOUND)));
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(StartAppActivity.class.getName(), start.getComponent().getClassName());
        // Robolectric only records the launch, so the start screen is started by hand.
        AppHost.start(start);
        AppHost.tapInDialog(R.id.confirm); // the proxy notice
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PrivacyNoticeDialog);
        // While the privacy dialog is waiting, no request has reached the server.
        assertTrue(server.requests.isEmpty());
        AppHost.tapInDialog(R.id.confirm); // the privacy policy
        AppHost.waitUntil(() -> !server.requests.isEmpty());
    }

    /** A wake-up link's bound data opens its resource for a signed-in reader; a link without data opens nothing. */
    @Test
    public void aWakeUpLinkOpensItsBoundResource() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        PreferencesUtils.putBoolean(app, "isFirstStartApp", false); // agreed on an earlier start
        // The bound data's resType 1 with sysId S10001 opens AudioDetailActivity with that id.
        AppHost.start(link("blclib://open?channelCode=share&data=" + Uri.encode(BOUND)));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("S10001", opened.getStringExtra("sysId"));

        // Query parameters alone, without a data parameter, open no screen.
        AppHost.start(link("blclib://open?resType=1&sysId=S10001"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A link as the system fires it: a browsable VIEW intent, resolved through the manifest's intent filters. */
    private Intent link(String uri) {
        // Browsable category plus VIEW is how a link from another app arrives; resolveActivity
        // matches it against the manifest's filters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        assertEquals(MainActivity.class.getName(), target.name);
        // Only an exported activity can be started from outside the app.
        assertTrue(target.exported);
        // Made explicit so AppHost.start launches the resolved activity.
        return link.setClassName(target.packageName, target.name);
    }
}
