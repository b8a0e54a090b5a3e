/*
 * Robolectric tests for XinYuPlayingActivity. Opened with a signed-in user, it asks the StubServer
 * for the XinYu channel and loads the returned page into its WebView. An empty channel or a
 * failing request ends in a toast instead.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** The Home icon 新语听书 shows the XinYu channel's page. */
@RunWith(RobolectricTestRunner.class)
public class XinYuTest {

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
     * Every test starts the screen the same way, with no extras.
     */
    private XinYuPlayingActivity open() {
        return (XinYuPlayingActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), XinYuPlayingActivity.class));
    }

    @Test
    public void theChannelPageIsShown() {
        XinYuPlayingActivity screen = open();
        ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.xin_yu_playing));
        // The page arrives through loadDataWithBaseURL. The test waits until the WebView shadow
        // has recorded such a call.
        AppHost.waitUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("盲人心语：用耳朵读世界"));
        assertEquals("新语听书", ListenHost.text(screen, R.id.tv_title_common));
        // The most recent request the server received must carry apitype "2".
        assertEquals("2", server.requests.get(server.requests.size() - 1).param("apitype"));
    }

    @Test
    public void anEmptyChannelOrAServerFailureIsTold() {
        // The route key names the operation after '#'. An answer with no exception but an empty
        // Data string makes the screen toast "暂无资源".
        server.route("www.blc.org.cn/API/OtherAPIHandler.ashx#GetXinYu", r -> "{\"IsException\":false,\"Data\":\"\"}");
        open();
        AppHost.waitUntil(() -> "暂无资源".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        server.route("www.blc.org.cn/API/OtherAPIHandler.ashx#GetXinYu", r -> {
            throw new java.io.IOException("channel offline");
        });
        open();
        // A failed request shows a message other than the empty-channel one.
        AppHost.waitUntil(() -> !"暂无资源".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
