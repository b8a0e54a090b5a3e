/*
 * Robolectric tests for the YunTing album screens. Album list, album detail (tracks 20 to a page)
 * and the player, whose tracks YunTingMusicService plays through YunTingPlayManager's static
 * MediaPlayer. Because Robolectric does not run started services, a test that plays creates the
 * service itself with ListenHost.runService right after the tap. tearDown destroys it. Static
 * player fields are cleared in setUp, so no player survives from an earlier test.
 */
package com.misabex.blindLibrary.view.activity;

import static com.misabex.blindLibrary.view.activity.ListenHost.rows;
import static com.misabex.blindLibrary.view.activity.ListenHost.tapRow;
import static com.misabex.blindLibrary.view.activity.ListenHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.PlaybackParamsShadow;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.YunTingAlbumBean;
import com.misabex.blindLibrary.service.YunTingMusicService;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.widget.palyer.YunTingPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubserver.StubServer;

/**
 * YunTing albums → album (tracks 20 a page) → YunTingMusicService plays them; the service's report library
 * (YTDecipher, native) is the stand-in built from stubs/native.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackParamsShadow.class)
public class YunTingTest {

    /**
     * Track URLs are this prefix plus a two-digit track number and ".mp3", for example TRACKS +
     * "20.mp3".
     */
    private static final String TRACKS = "http://www.blc.org.cn/Upload/Music/yunting/5001/5001_";

    private StubServer server;
    private ServiceController<YunTingMusicService> service;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        // These static fields outlive a test. Clearing them stops a player left by an earlier test
        // from being seen here.
        YunTingAlbumPlayingActivity.musicControl = null;
        YunTingPlayManager.mediaPlayer = null;
        // Only the track files these tests play are registered with the shadow player.
        ListenHost.playable(TRACKS + "03.mp3", TRACKS + "19.mp3", TRACKS + "20.mp3", TRACKS + "21.mp3");
    }

    @After
    public void tearDown() {
        // Null in tests that never start playback.
        if (service != null) service.destroy();
        server.stop();
    }

    private Activity albums() {
        Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), YunTingAlbumListActivity.class));
        // The default album list data holds three albums.
        AppHost.waitUntil(() -> rows(list, R.id.rv_ting_album_list) == 3);
        return list;
    }

    @Test
    public void albumThenPlayAcrossItsPages() {
        tapRow(albums(), R.id.rv_ting_album_list, 0);            // 中国之声·新闻纵横, 23 tracks
        Activity detail = AppHost.next();
        assertTrue(detail instanceof YunTingAlbumDetailActivity);
        AppHost.waitUntil(() -> "共23章".equals(text(detail, R.id.tv_chapter_size)));
        assertEquals("中国之声·新闻纵横", text(detail, R.id.album_title));
        AppHost.waitUntil(() -> !server.stored("AddHistory").isEmpty());
        assertEquals("5001", server.stored("AddHistory").get(0).get("SysId").getAsString());

        tapRow(detail, R.id.rv_album_tracks, 19);                 // the last track of the first page
        // The tap only records the service start, so the service is created here before the player
        // screen is taken.
        service = ListenHost.runService(YunTingMusicService.class);
        Activity player = AppHost.next();
        assertTrue(player instanceof YunTingAlbumPlayingActivity);
        AppHost.waitUntil(() -> YunTingPlayManager.mediaPlayer.isPlaying()
                && "新闻纵横 第20期".equals(text(player, R.id.tv_title_common)));

        // the next track is on the second page, which the service fetched itself
        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> "新闻纵横 第21期".equals(text(player, R.id.tv_title_common)));
        AppHost.waitUntil(() -> YunTingPlayManager.mediaPlayer.isPlaying());
        // The first read credit carries the album 5001, ResType "8" and ChapterIndex "19", the
        // position of the row tapped at the start.
        AppHost.waitUntil(() -> !server.stored("AddReadLog").isEmpty());
        JsonObject credit = server.stored("AddReadLog").get(0);
        assertEquals("5001", credit.get("SysId").getAsString());
        assertEquals("8", credit.get("ResType").getAsString());
        assertEquals("19", credit.get("ChapterIndex").getAsString());

        player.findViewById(R.id.button_play_last).performClick();
        AppHost.waitUntil(() -> "新闻纵横 第20期".equals(text(player, R.id.tv_title_common)));

        player.findViewById(R.id.iv_common_right).performClick();   // 目录, the album's first page
        Intent chosen = shadowOf(player).getNextStartedActivityForResult().intent;
        Activity catalogue = AppHost.start(chosen);
        // The catalogue holds at least the 20 tracks of the first page.
        AppHost.waitUntil(() -> rows(catalogue, R.id.rv_album_catalogue) >= 20);
        // Position 2 is the third track, "新闻纵横 第3期".
        tapRow(catalogue, R.id.rv_album_catalogue, 2);
        assertTrue(catalogue.isFinishing());
        shadowOf(player).receiveResult(chosen, shadowOf(catalogue).getResultCode(), shadowOf(catalogue).getResultIntent());
        AppHost.waitUntil(() -> "新闻纵横 第3期".equals(text(player, R.id.tv_title_common)));
        AppHost.waitUntil(() -> YunTingPlayManager.mediaPlayer.isPlaying());
    }

    @Test
    public void albumsNeedSignIn() {
        // With no user stored, tapping an album opens LoginActivity.
        UserLocalManager.clearUser(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        tapRow(albums(), R.id.rv_ting_album_list, 1);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadMoreKeepsOnlyPublishedAlbums() {
        // page 1: 20 published albums; page 2: one published, one not (22 in all)
        server.route("www.blc.org.cn/API/YGYTInterface.ashx#GetAlbumList", r -> {
            // Page 1 returns albums 6000–6019, all with pubState 1. Any other page returns 6020
            // with pubState 1 and 6021 with pubState 0. total stays 22 either way.
            boolean first = "1".equals(r.param("pageIndex"));
            JsonArray rows = new JsonArray();
            for (int i = 0; i < (first ? 20 : 2); i++) {
                JsonObject album = new JsonObject();
                album.addProperty("albumId", (first ? 6000 : 6020) + i);
                album.addProperty("pubState", first || i == 0 ? 1 : 0);
                album.addProperty("albumTitle", "专辑" + i);
                rows.add(album);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("total", 22);
            answer.add("rows", rows);
            return answer.toString();
        });
        Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), YunTingAlbumListActivity.class));
        RecyclerView rv = list.findViewById(R.id.rv_ting_album_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        AppHost.waitUntil(() -> adapter.getData().size() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // load-more comes back on: the page is full
        // Each try scrolls to the last row, lays the list out and idles the looper, until
        // load-more has added page 2.
        AppHost.waitUntil(() -> {
            rv.scrollToPosition(rows(list, R.id.rv_ting_album_list) - 1);
            AppHost.layOut(rv);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return adapter.getData().size() > 20;
        });
        // 20 from page 1 plus the one published album of page 2. The unpublished album 6021 is
        // dropped.
        assertEquals(21, adapter.getData().size());
        for (Object album : adapter.getData()) assertEquals(1, ((YunTingAlbumBean) album).getPubState());
    }
}
