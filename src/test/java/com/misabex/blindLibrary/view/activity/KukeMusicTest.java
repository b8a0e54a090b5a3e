/*
 * Tests the music section with KukeMusicService playing an album's tracks. symphonies() opens the
 * first of five modules and returns the album list once its two albums are loaded. The main test
 * opens an album, starts its second track, checks the player title and the read-log post, then
 * steps next, previous, and through the catalogue. The other tests cover a failed module load with
 * retry and the sign-in needed for albums. setUp clears static player state and marks four track
 * files as playable; tearDown destroys the service when a test has started it.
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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.PlaybackParamsShadow;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.service.KukeMusicService;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.widget.palyer.KukeMusicPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.IOException;

import stubserver.StubServer;

/** The Home icon 库客音乐 → modules → albums → album → KukeMusicService plays its tracks (next, previous, catalogue). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackParamsShadow.class)
public class KukeMusicTest {

    /**
     * Base of the album's track files; 01 to 04 and .mp3 are appended.
     */
    private static final String TRACKS = "http://www.blc.org.cn/Upload/Music/kuke/KK1001/KK1001_";

    private StubServer server;
    private ServiceController<KukeMusicService> service;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        // Static fields keep their values between tests, so a player left by an earlier test is
        // cleared first.
        KukeMusicPlayingActivity.musicControl = null;
        KukeMusicPlayManager.mediaPlayer = null;
        // Four files, one for each of the album's four chapters.
        ListenHost.playable(TRACKS + "01.mp3", TRACKS + "02.mp3", TRACKS + "03.mp3", TRACKS + "04.mp3");
    }

    @After
    public void tearDown() {
        // Null when the test never started the service.
        if (service != null) service.destroy();
        server.stop();
    }

    private Activity symphonies() {
        Activity modules = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), KukeMusicCategoryActivity.class));
        AppHost.waitUntil(() -> rows(modules, R.id.rv_kuke_music_category) == 5);  // 交响乐 钢琴 小提琴 民乐合奏 戏曲选段
        tapRow(modules, R.id.rv_kuke_music_category, 0);
        Activity list = AppHost.next();
        assertTrue(list instanceof KukeMusicListActivity);
        // The list screen is titled with the module's name.
        assertEquals("交响乐", text(list, R.id.tv_title_common));
        AppHost.waitUntil(() -> rows(list, R.id.rv_kuke_music_list) == 2);
        return list;
    }

    @Test
    public void moduleAlbumThenPlayNextAndPrevious() {
        tapRow(symphonies(), R.id.rv_kuke_music_list, 0);
        Activity detail = AppHost.next();
        assertTrue(detail instanceof KukeMusicDetailActivity);
        AppHost.waitUntil(() -> "共4章".equals(text(detail, R.id.tv_chapter_size)));
        assertEquals("贝多芬：第五交响曲“命运”", text(detail, R.id.tv_bookname));
        assertEquals("中国国家交响乐团", text(detail, R.id.tv_author));

        tapRow(detail, R.id.rv_kukedetails, 1);                   // 第二乐章
        // Started by hand after the tap through ListenHost, then the player screen is taken.
        service = ListenHost.runService(KukeMusicService.class);
        Activity player = AppHost.next();
        assertTrue(player instanceof KukeMusicPlayingActivity);
        // Waits until the player is playing and the title shows the second movement.
        AppHost.waitUntil(() -> KukeMusicPlayManager.mediaPlayer.isPlaying()
                && "第二乐章 稍快的行板".equals(text(player, R.id.tv_title_common)));
        AppHost.waitUntil(() -> !server.stored("AddReadLog").isEmpty());
        JsonObject credit = server.stored("AddReadLog").get(0);
        // The read log carries the album's id, resource type 11 and ChapterIndex 1, the zero-based
        // index of row 1 tapped above.
        assertEquals("KK1001", credit.get("SysId").getAsString());
        assertEquals("11", credit.get("ResType").getAsString());
        assertEquals("1", credit.get("ChapterIndex").getAsString());

        // Next moves from the second movement to the third; the two previous taps then go to the
        // second and the first.
        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> "第三乐章 快板".equals(text(player, R.id.tv_title_common)));
        player.findViewById(R.id.button_play_last).performClick();
        AppHost.waitUntil(() -> "第二乐章 稍快的行板".equals(text(player, R.id.tv_title_common)));
        player.findViewById(R.id.button_play_last).performClick();
        AppHost.waitUntil(() -> "第一乐章 有活力的快板".equals(text(player, R.id.tv_title_common)));

        player.findViewById(R.id.iv_common_right).performClick();   // 目录
        // The catalogue is started for a result; its intent is taken from Robolectric and started
        // by hand.
        Intent chosen = shadowOf(player).getNextStartedActivityForResult().intent;
        Activity catalogue = AppHost.start(chosen);
        // Row 3 is the fourth movement; choosing it finishes the catalogue.
        tapRow(catalogue, R.id.rv_kuke_music_catalogue, 3);
        assertTrue(catalogue.isFinishing());
        // Passes the catalogue's result code and intent to the player as its activity result.
        shadowOf(player).receiveResult(chosen, shadowOf(catalogue).getResultCode(), shadowOf(catalogue).getResultIntent());
        AppHost.waitUntil(() -> "第四乐章 快板".equals(text(player, R.id.tv_title_common)));
        // Playback resumes on the chosen track.
        AppHost.waitUntil(() -> KukeMusicPlayManager.mediaPlayer.isPlaying());
    }

    @Test
    public void aFailedLoadOffersARetry() {
        String modules = "www.blc.org.cn/API/OtherAPIHandler.ashx#GetAllModule";
        // The module call fails, so the list shows its error row.
        server.route(modules, r -> {
            throw new IOException("module service offline");
        });
        Activity screen = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), KukeMusicCategoryActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_kuke_music_category);
        AppHost.waitUntil(() -> {
            // Lays the list out on each poll so a holder for row 0 can be bound.
            AppHost.layOut(list);
            return list.findViewHolderForAdapterPosition(0) != null;
        });
        ViewGroup error = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView;
        // The retry text sits in the first child of the error row's first child.
        assertEquals("网络异常，点击重试", ((TextView) ((ViewGroup) error.getChildAt(0)).getChildAt(0)).getText().toString());

        // The route is swapped before the retry so it loads the recorded five modules.
        server.route(modules, r -> StubServer.data("www.blc.org.cn/API/OtherAPIHandler.ashx/GetAllModule.json"));
        error.getChildAt(0).performClick();
        AppHost.waitUntil(() -> rows(screen, R.id.rv_kuke_music_category) == 5);
    }

    @Test
    public void albumsNeedSignIn() {
        // Signs out before walking to the albums.
        UserLocalManager.clearUser(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        tapRow(symphonies(), R.id.rv_kuke_music_list, 0);
        // The album tap opens LoginActivity instead of the album.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
