/*
 * Checks the version screen against the stub server: check() opens VersionUpdateActivity and
 * presses its check button. The default stub reply offers a newer version, which is shown in a
 * dialog with its update notes. A routed reply giving version 35 with empty fields instead
 * produces the 已经是最新版本！ toast and no visible dialog.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Mine's 当前版本 icon asks the app-management server for a newer version. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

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

    private void check() {
        VersionUpdateActivity screen = (VersionUpdateActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), VersionUpdateActivity.class));
        screen.findViewById(R.id.ib_versionupdate).performClick();
    }

    @Test
    public void aNewerVersionIsOffered() {
        check();
        // The dialog appears only after the server answers, so the wait requires it to be showing
        // and to contain update_info before the text is read.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_info) != null);
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.update_info);
        assertTrue(info.getText().toString().contains("朗读更流畅"));
    }

    @Test
    public void theSameVersionIsReportedAsLatest() {
        server.route("203.0.113.10:8500/app/version/list/searchList",
                r -> "{\"status\":\"success\",\"versionInfo\":{\"version\":\"35\",\"updateInfo\":\"\",\"contentUrl\":\"\"}}");
        check();
        AppHost.waitUntil(() -> "已经是最新版本！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Passes both when no dialog was ever created and when one exists but is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
