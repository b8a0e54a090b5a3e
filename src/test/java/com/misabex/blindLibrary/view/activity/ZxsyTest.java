/*
 * Robolectric tests for the ZXSY screens. The category list leads to a goods list, where an audio
 * title opens a detail screen whose chapters MusicService plays. An e-book title has its chapters
 * fetched into the book cache and opens in ReadActivity. Because Robolectric does not run started
 * services, the audio test creates MusicService with ListenHost.runService right after the tap,
 * and tearDown destroys it. Static player fields are cleared in setUp so each test starts without
 * a player.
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

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.PlaybackParamsShadow;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.CacheConstant;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.widget.palyer.AudioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

import stubserver.StubServer;

/** ZXSY categories → goods → an audio title plays through MusicService, an e-book opens in the reader. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackParamsShadow.class)
public class ZxsyTest {

    /**
     * Chapter URLs are this prefix plus a two-digit chapter number and ".mp3", for example
     * CHAPTERS + "02.mp3".
     */
    private static final String CHAPTERS = "http://www.blc.org.cn/Upload/Music/zxsy/ZX10101/ZX10101_";

    private StubServer server;
    private ServiceController<MusicService> service;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        // These static fields outlive a test. Clearing them keeps an earlier test's player out of
        // this one.
        ZxsyAudioPlayingActivity.musicControl = null;
        AudioPlayManager.mediaPlayer = null;
        // Registers all three chapters of ZX10101 with the shadow player.
        ListenHost.playable(CHAPTERS + "01.mp3", CHAPTERS + "02.mp3", CHAPTERS + "03.mp3");
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        server.stop();
    }

    /**
     * Opens the first of the three categories and returns its goods list once both goods are
     * shown. Tests tap row 0 for the audio title and row 1 for the e-book.
     */
    private Activity management() {
        Activity categories = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), ZxsyCategoryActivity.class));
        AppHost.waitUntil(() -> rows(categories, R.id.rv_zxsy_category) == 3);
        tapRow(categories, R.id.rv_zxsy_category, 0);             // 经管励志
        Activity list = AppHost.next();
        assertTrue(list instanceof ZxsyListActivity);
        assertEquals("经管励志", text(list, R.id.tv_title_common));
        AppHost.waitUntil(() -> rows(list, R.id.rv_zxsy_list) == 2);
        return list;
    }

    @Test
    public void anAudioTitlePlaysChapterByChapter() {
        tapRow(management(), R.id.rv_zxsy_list, 0);               // 原则（精讲）
        Activity detail = AppHost.next();
        assertTrue(detail instanceof ZxsyAudioDetailActivity);
        AppHost.waitUntil(() -> "共3章".equals(text(detail, R.id.tv_chapter_size)));
        assertEquals("瑞·达利欧", text(detail, R.id.tv_author));

        // Position 1 is the second chapter.
        tapRow(detail, R.id.rv_audiodetails, 1);                  // 第二讲
        // The tap only records the service start, so the service is created here.
        service = ListenHost.runService(MusicService.class);
        Activity player = AppHost.next();
        assertTrue(player instanceof ZxsyAudioPlayingActivity);
        // The null check is needed because setUp clears the static player, and it stays null until
        // the service starts playing.
        AppHost.waitUntil(() -> AudioPlayManager.mediaPlayer != null && AudioPlayManager.mediaPlayer.isPlaying()
                && "第二讲 生活原则".equals(text(player, R.id.tv_title_common)));
        AppHost.waitUntil(() -> !server.stored("AddReadLog").isEmpty());
        JsonObject credit = server.stored("AddReadLog").get(0);
        // The read credit names the title ZX10101 with ResType "9".
        assertEquals("ZX10101", credit.get("SysId").getAsString());
        assertEquals("9", credit.get("ResType").getAsString());

        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> "第三讲 工作原则".equals(text(player, R.id.tv_title_common)));
    }

    @Test
    public void anEbookIsFetchedAndOpensInTheReader() {
        tapRow(management(), R.id.rv_zxsy_list, 1);               // 刻意练习
        Activity detail = AppHost.next();
        assertTrue(detail instanceof ZxsyBookDetailActivity);
        AppHost.waitUntil(() -> "共3章".equals(text(detail, R.id.tv_chapter_size)));
        // getFilesNum counts the chapter files kept for the book. All three are fetched before
        // reading.
        AppHost.waitUntil(() -> BaseUtils.getFilesNum("刻意练习") == 3);   // every chapter fetched and kept
        detail.findViewById(R.id.ll_read).performClick();

        Activity reader = AppHost.next();
        assertTrue(reader instanceof ReadActivity);
        AppHost.waitUntil(() -> "序言 天赋的礼物".equals(text(reader, R.id.tv_chapter_name)));
    }

    @Test
    public void goodsNeedSignIn() {
        // With no user stored, tapping a title opens LoginActivity.
        UserLocalManager.clearUser(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        tapRow(management(), R.id.rv_zxsy_list, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chaptersAfterOneThatFailsAreStillFetched() {
        String key = "www.blc.org.cn/API/ZXSYInterface.ashx#GetEbookContent";
        // The current handler for the e-book content. The wrapper below passes every request to it
        // except one.
        StubServer.Route content = server.route(key);
        server.route(key, r -> {
            // A ChapterIndex of "1" always fails, so the second chapter is never fetched.
            if ("1".equals(r.param("ChapterIndex"))) throw new IOException("the second chapter can't be read");
            return content.answer(r);
        });
        // Chapter files kept by an earlier test are deleted first, or the count would already be
        // 3. listFiles returns null when the folder does not exist.
        File[] kept = new File(CacheConstant.BOOK_CACHE_PATH + "刻意练习").listFiles();   // by an earlier test
        for (File chapter : kept == null ? new File[0] : kept) chapter.delete();
        tapRow(management(), R.id.rv_zxsy_list, 1);               // 刻意练习
        assertTrue(AppHost.next() instanceof ZxsyBookDetailActivity);
        // The first and third chapters are still kept, so fetching goes on past the failed one.
        AppHost.waitUntil(() -> BaseUtils.getFilesNum("刻意练习") == 2);   // the first and the third
    }
}
