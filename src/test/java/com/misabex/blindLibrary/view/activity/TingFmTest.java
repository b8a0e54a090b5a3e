/*
 * Follows an album from the TingFm categories to playback. The category list, album list and album
 * detail are opened in turn with the ListenHost helpers, and a row tap on the detail is followed
 * by ListenHost.runService bringing up TingFmService so the player screen can play. setUp clears
 * the static player fields and registers five episode URLs as playable, and tearDown destroys the
 * service if a test left it running. The history entry written on the first visit is later checked
 * for the episode index saved when the service is destroyed.
 */
package com.misabex.blindLibrary.view.activity;

import static com.misabex.blindLibrary.view.activity.ListenHost.rows;
import static com.misabex.blindLibrary.view.activity.ListenHost.tapRow;
import static com.misabex.blindLibrary.view.activity.ListenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.PlaybackParamsShadow;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.service.TingFmService;
import com.misabex.blindLibrary.view.widget.palyer.TingFmPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Home icon 听听FM → categories → albums → album → TingFmService plays its episodes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackParamsShadow.class)
public class TingFmTest {

    /**
     * Episode files are this prefix plus a two-digit number and .mp3, from 01 to 05, matching the
     * album's 共5集.
     */
    private static final String EPISODES = "http://www.blc.org.cn/Upload/Music/tingfm/TT3101/TT3101_";

    private StubServer server;
    private ServiceController<TingFmService> service;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        // These fields are static, so a player or control left by an earlier test would otherwise
        // carry over into this one.
        TingFmPlayingActivity.musicControl = null;
        TingFmPlayManager.mediaPlayer = null;
        ListenHost.playable(EPISODES + "01.mp3", EPISODES + "02.mp3", EPISODES + "03.mp3", EPISODES + "04.mp3", EPISODES + "05.mp3");
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        server.stop();
    }

    @Test
    public void categoryAlbumThenPlayNextAndKeepHistory() {
        Activity categories = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TingFmCategoryActivity.class));
        AppHost.waitUntil(() -> rows(categories, R.id.rv_ting_fm_category) == 3);
        // Row 0 is the first of the three categories, and its list screen must be titled 有声小说.
        tapRow(categories, R.id.rv_ting_fm_category, 0);         // 有声小说
        Activity list = AppHost.next();
        assertEquals("有声小说", text(list, R.id.tv_title_common));
        AppHost.waitUntil(() -> rows(list, R.id.rv_ting_fm_list) == 2);
        tapRow(list, R.id.rv_ting_fm_list, 0);                    // 平凡的世界
        Activity detail = AppHost.next();
        assertTrue(detail instanceof TingFmDetailActivity);
        AppHost.waitUntil(() -> "共5集".equals(text(detail, R.id.tv_chapter_size)));
        assertEquals("李野墨", text(detail, R.id.tv_author));
        // a first visit starts the album's history at the first episode
        AppHost.waitUntil(() -> !server.stored("AddHistory").isEmpty());

        tapRow(detail, R.id.rv_ting_fm_details, 1);               // 第二集
        service = ListenHost.runService(TingFmService.class);
        Activity player = AppHost.next();
        assertTrue(player instanceof TingFmPlayingActivity);
        AppHost.waitUntil(() -> TingFmPlayManager.mediaPlayer.isPlaying()
                && "第二集 双水村".equals(text(player, R.id.tv_title_common)));
        AppHost.waitUntil(() -> !server.stored("AddReadLog").isEmpty());
        // The read log is keyed by the album's sysId, not by the episode.
        assertEquals("TT3101", server.stored("AddReadLog").get(0).get("SysId").getAsString());

        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> "第三集 少安的心事".equals(text(player, R.id.tv_title_common)));

        // when the service stops it saves where the listener is, in the album's own history entry
        service.destroy();
        // Cleared so that tearDown does not destroy the same service a second time.
        service = null;
        JsonObject entry = server.stored("AddHistory").get(0);
        // The same stored object is polled, so the saved position must arrive as an update of the
        // first entry. Index 2 is the third episode, reached by the next tap from index 1.
        AppHost.waitUntil(() -> entry.get("LastChapterIndex").getAsInt() == 2);
        assertEquals("TT3101", entry.get("SysId").getAsString());
        assertEquals("TingFm", entry.get("DbCode").getAsString());
    }

    @Test
    public void anAlbumTheServerDoesNotHaveCannotBePlayed() {
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TingFmDetailActivity.class)
                .putExtra("sysId", "TT9999"));
        // Waiting for the GetTTFMAudios request makes sure the screen has asked for the album
        // before the tap, so the toast reflects the server's answer.
        AppHost.waitUntil(() -> server.requests.stream().anyMatch(r -> "GetTTFMAudios".equals(r.op)));
        detail.findViewById(R.id.ll_read).performClick();
        AppHost.waitUntil(() -> "暂无资源".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
