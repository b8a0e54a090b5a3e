/*
 * Checks the collection screen reached from the Mine tab, where the user's collections are
 * whatever the test server has stored under its AddCategory and AddCollectChapter ops. collected
 * builds one such record, and each test adds records before opening the screen, whose two pages
 * list categories and chapters. The first test checks that an ebook category opens the book list
 * and that an audio chapter starts the audio player and the music service. The second collects a
 * video category through the video list itself. It then checks that the video category and chapter
 * reopen the video screens and that the stream plays.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.model.GetVideoDataListBean;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.view.fragment.ChapterCollectionFragment;
import com.misabex.blindLibrary.view.fragment.ClassifiedCollectionFragment;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/** 我的收藏, the collected categories and chapters of the reader. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest {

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

    private static JsonObject collected(String sysId, int resType, String category, String name, String chapter) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", "7");
        item.addProperty("UserName", "reader01");
        // Type 1 is filed under the sound database code and every other type under the ebook code;
        // the video test overwrites this with the video's own code.
        item.addProperty("DbCode", resType == 1 ? "BLCSOUND" : "BLCEBOOK");
        item.addProperty("SysId", sysId);
        item.addProperty("ResType", resType);
        item.addProperty("Title", name);
        item.addProperty("CategoryCode", category);
        // The one name fills Title, CategoryName and the last part of CategoryFullName.
        item.addProperty("CategoryName", name);
        item.addProperty("CategoryFullName", "电子图书/" + name);
        item.addProperty("Chapter", chapter);
        return item;
    }

    private Activity openFromMine() {
        // Opens the Mine tab of the main screen, taps the collections icon and returns the
        // activity that tap starts.
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "我的收藏");
        return AppHost.next();
    }

    @Test
    public void aCollectedCategoryOpensItsListAndACollectedChapterPlays() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // The collection tabs are filled from what the server holds under these two ops, so the
        // records go in before the screen opens.
        server.stored("AddCategory").add(collected(null, 2, "EB01", "成长励志", null));
        server.stored("AddCollectChapter").add(collected("S10001", 1, "A0101", "红楼梦（有声版）", "2"));

        Activity screen = openFromMine();
        assertTrue(screen instanceof MyCollectionActivity);
        RecyclerView categories = Tabs.tab(screen, 0, ClassifiedCollectionFragment.class).findViewById(R.id.rv_collectionlist);
        Tabs.row(categories, 0).performClick();
        // The category row starts the book list straight away, so its intent is already queued.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(BookListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("EB01", list.getStringExtra("CategoryCode"));

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView chapters = Tabs.tab(screen, 0, ChapterCollectionFragment.class).findViewById(R.id.rv_collectionlist);
        Tabs.row(chapters, 0).performClick();
        // A one-slot array lets the lambda keep the intent it found: getNextStartedActivity
        // removes it from the queue, so asking again after polling would lose it.
        Intent[] opened = new Intent[1];
        AppHost.waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent playing = opened[0];
        assertEquals(AudioPlayingActivity.class.getName(), playing.getComponent().getClassName());
        // The stored chapter "2" arrives as chapterIndex 2.
        assertEquals(2, playing.getIntExtra("chapterIndex", -1));
        // Playing a chapter also starts MusicService.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** A video category collected from its list reopens the video list; a collected video chapter opens and plays in a fresh app. */
    @Test
    public void aCollectedVideoCategoryAndChapterReopenTheVideoScreens() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        VideoPlayManager.mRelationAssist = null; // a fresh phone: no player left by an earlier test
        Activity videos = AppHost.start(new Intent(app, VideoListActivity.class).putExtra("CategoryCode", "VC01")
                .putExtra("CategoryName", "按摩推拿").putExtra("CategoryFullName", "视频课程/按摩推拿"));
        RecyclerView rows = videos.findViewById(R.id.rv_videolist);
        AppHost.waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // The first video's ids and title are reused to build the collected chapter, so the detail
        // screen can be matched by that title.
        GetVideoDataListBean.ItemsBean video = (GetVideoDataListBean.ItemsBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getItem(0);
        // The list's title button collects the category, and the server has stored it once the
        // request lands.
        videos.findViewById(R.id.tv_title_common).performClick();
        AppHost.waitUntil(() -> !server.stored("AddCategory").isEmpty());
        JsonObject chapter = collected(video.getSysId(), 3, "VC01", video.getTitle(), "1");
        chapter.addProperty("DbCode", video.getDbCode());
        server.stored("AddCollectChapter").add(chapter);
        String stream = "http://www.blc.org.cn/Upload/Video/zytn/zytn_02.m3u8"; // the course's second episode
        // A 60-second duration with no preparation delay lets the player reach playing without the
        // test advancing time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));

        Activity screen = openFromMine();
        RecyclerView categories = Tabs.tab(screen, 0, ClassifiedCollectionFragment.class).findViewById(R.id.rv_collectionlist);
        Tabs.row(categories, 0).performClick();
        // A video category reopens the video list rather than the book list.
        assertEquals(VideoListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView chapters = Tabs.tab(screen, 0, ChapterCollectionFragment.class).findViewById(R.id.rv_collectionlist);
        Tabs.row(chapters, 0).performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof VideoDetailActivity);
        // Waits for the detail to load the collected video, matched by its title.
        AppHost.waitUntil(() -> video.getTitle().equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        // Read from the same manager field that was cleared at the start of the test.
        RelationAssist player = VideoPlayManager.getVideoPlayer(app);
        AppHost.waitUntil(() -> player.getDataSource() != null);
        assertEquals(stream, player.getDataSource().getData());
        // Passes once the player reports that it is playing the registered stream.
        AppHost.waitUntil(player::isPlaying);
    }
}
