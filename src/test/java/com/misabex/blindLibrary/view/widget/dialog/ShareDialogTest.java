/*
 * Robolectric tests of ShareDialog opened from AudioDetailActivity for the audio book S10004, as
 * the signed-in reader01. Choosing the generic share option starts a system chooser that carries
 * the title and the book's link. It then sends an AddShareLog entry with ShareType OTHER to the
 * stub server and closes the dialog. With activity checking on, choosing WeChat shows a toast,
 * keeps the dialog open and logs nothing.
 */
package com.misabex.blindLibrary.view.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A reader shares an audiobook from its detail screen; the share is logged for credits. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens the detail screen, waits for the title served by the stub server, then taps share and
     * checks that the latest dialog is a ShareDialog.
     */
    private void openShareOnDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("dbCode", "BLCSOUND").putExtra("sysId", "S10004").putExtra("CategoryFullName", "有声读物-外国名著");
        Activity detail = AppHost.start(intent);
        // The title shows only after the detail response arrives, so tapping share earlier could
        // run before the book's data is on screen.
        AppHost.waitUntil(() -> ((android.widget.TextView) detail.findViewById(R.id.tv_bookname)).getText().toString().equals("老人与海"));
        detail.findViewById(R.id.ll_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void sharingHandsTheBookToTheChosenAppAndLogsIt() {
        openShareOnDetail();
        AppHost.tapInDialog(R.id.share_more);

        // The chooser is read straight away with no wait, so the tap must start it synchronously.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT. Its text is the title, a
        // newline, then the book's link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("老人与海\n") && text.endsWith("http://www.blc.org.cn/audio/S10004.html"));

        // The log request is sent after the chooser opens, so the test waits for the server to
        // record it before reading entry 0.
        AppHost.waitUntil(() -> !server.stored("AddShareLog").isEmpty());
        JsonObject log = server.stored("AddShareLog").get(0);
        assertEquals("reader01", log.get("UserName").getAsString());
        assertEquals("S10004", log.get("SysId").getAsString());
        assertEquals("OTHER", log.get("ShareType").getAsString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutWeChatNothingIsSharedOrLogged() {
        // With checkActivities on, Robolectric resolves only activities the test environment knows
        // about, so no WeChat activity is found.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openShareOnDetail();
        AppHost.tapInDialog(R.id.share_weixin);
        assertEquals("未安装微信", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No request of any kind may carry the AddShareLog operation, not only the stored entries.
        assertTrue(server.requests.stream().noneMatch(r -> "AddShareLog".equals(r.op)));
    }
}
