/*
 * Exercises video courses against the stub server and Robolectric's MediaPlayer shadow. setUp
 * registers three stream URLs as 60-second media and clears VideoPlayManager's RelationAssist,
 * which tearDown clears again. openCourse() walks from Home through 视频课程, a category and the
 * course list to the detail screen using icon() and tapRow(). The tests read the player from
 * VideoPlayManager.getVideoPlayer to check what it plays. Other tests start VideoListActivity
 * directly with a category code and name to check the login redirect, the end of a failed
 * pull-to-refresh, and resuming a course at its chosen chapter.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.IconBean;
import com.misabex.blindLibrary.model.GetVideoDetailBean;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubserver.StubServer;

/** Video courses from the Home icon 视频课程: category, list, detail playing in place, subtitles in the reader. */
@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest {

    private static final String MEDIA = "http://www.blc.org.cn/Upload/Video/";

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        VideoPlayManager.mRelationAssist = null; // a fresh phone: no player left by an earlier test
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // The phone can play the streams the server holds (Robolectric's MediaPlayer knows only what it is told).
        for (String stream : new String[]{"zytn/zytn_01.m3u8", "zytn/zytn_02.m3u8", "cjfq/cjfq_01.mp4"}) {
            // MediaInfo(60_000, 0) gives each stream a 60 000 ms duration and no preparation
            // delay; a URL not listed here has no media info in the shadow.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA + stream), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared again so that this test's player is not handed on to the next test.
        VideoPlayManager.mRelationAssist = null;
    }

    private static void tapRow(Activity screen, int list, int row) {
        RecyclerView rows = screen.findViewById(list);
        // Rows come from asynchronous loads, so the wanted index must exist in the adapter before
        // scrolling.
        AppHost.waitUntil(() -> rows.getAdapter().getItemCount() > row);
        // Scrolling gets the row laid out; until then findViewHolderForAdapterPosition returns
        // null for a row that is off screen.
        rows.scrollToPosition(row);
        AppHost.waitUntil(() -> rows.findViewHolderForAdapterPosition(row) != null);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The place of the Home icon with this label. */
    public static int icon(Activity home, String label) {
        RecyclerView icons = home.findViewById(R.id.rv_icon_first);
        // The icons load after the screen starts, so the adapter must exist and be non-empty
        // before it is searched.
        AppHost.waitUntil(() -> icons.getAdapter() != null && icons.getAdapter().getItemCount() > 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) icons.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The first icon whose title equals the label exactly is returned.
            if (label.equals(((IconBean) adapter.getItem(i)).getTitle())) return i;
        }
        throw new AssertionError("no icon " + label);
    }

    private VideoDetailActivity openCourse(int category, int course) {
        Activity home = AppHost.main();
        tapRow(home, R.id.rv_icon_first, icon(home, "视频课程"));
        Activity categories = AppHost.next();
        // Compares exact classes rather than using instanceof, so a subclass screen would fail
        // here.
        assertEquals(VideoCategoryActivity.class, categories.getClass());
        tapRow(categories, R.id.rv_videocategory, category);
        Activity list = AppHost.next();
        assertEquals(VideoListActivity.class, list.getClass());
        tapRow(list, R.id.rv_videolist, course);
        return (VideoDetailActivity) AppHost.next();
    }

    @Test
    public void aCoursePlaysInPlaceSwitchesEpisodesAndOpensItsSubtitles() {
        VideoDetailActivity detail = openCourse(0, 0);
        // The player is kept in VideoPlayManager's static field rather than in the activity, so
        // the test reads it from there.
        RelationAssist player = VideoPlayManager.getVideoPlayer(app);
        AppHost.waitUntil(player::isPlaying);
        assertEquals("中医推拿基础", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(MEDIA + "zytn/zytn_01.m3u8", player.getDataSource().getData());
        assertEquals("the video plays in the screen's own frame", 1, ((ViewGroup) detail.findViewById(R.id.frameLayout)).getChildCount());
        assertEquals("共4章", ((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString());
        // Opening a course is expected to send both an AddHistory and an AddReadLog request.
        AppHost.waitUntil(() -> has("AddHistory") && has("AddReadLog"));

        // Chapter row 1 is the second episode, so the source must switch from zytn_01 to zytn_02.
        tapRow(detail, R.id.rv_videochapter, 1);
        AppHost.waitUntil(() -> player.isPlaying() && player.getDataSource().getData().endsWith("zytn_02.m3u8"));

        // INTERNET is granted at install; storage as the user allowed it on an earlier tap
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone has room for the file (Aria checks the free space first)
        org.robolectric.shadows.ShadowStatFs.registerStats(app.getExternalFilesDir(null).getParentFile(), 1_000_000, 500_000, 500_000);
        detail.findViewById(R.id.iv_subtitle).performClick();
        // Aria fetches the episode's subtitle text, and its completion opens it in the reader
        AppHost.waitUntil(() -> has("GET", "/Upload/Video/zytn/zytn_02.txt"));
        assertTrue(AppHost.next() instanceof ReadActivity);
    }

    @Test
    public void aMissingStreamShowsTheErrorAndRetryPlaysTheFile() {
        VideoDetailActivity detail = openCourse(2, 0);
        AppHost.waitUntil(() -> detail.findViewById(R.id.tv_error_message) != null
                && detail.findViewById(R.id.tv_error_message).isShown());
        // The course's first stream cannot be played, so the error view shows; retry must then
        // land on the registered mp4 file.
        assertEquals("视频播放出错，请重试", ((TextView) detail.findViewById(R.id.tv_error_message)).getText().toString());
        detail.findViewById(R.id.tv_error_retry).performClick();
        RelationAssist player = VideoPlayManager.getVideoPlayer(app);
        AppHost.waitUntil(player::isPlaying);
        assertEquals(MEDIA + "cjfq/cjfq_01.mp4", player.getDataSource().getData());
    }

    @Test
    public void signedOutUsersAreSentToLogin() {
        // With no stored user, choosing a course must lead to LoginActivity instead of the detail
        // screen.
        UserLocalManager.clearUser(app);
        Activity list = AppHost.start(new Intent(app, VideoListActivity.class)
                .putExtra("CategoryCode", "VC02").putExtra("CategoryName", "信息无障碍"));
        tapRow(list, R.id.rv_videolist, 0);
        assertTrue(AppHost.next() instanceof com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity);
    }

    @Test
    public void aFailedPullToRefreshEndsTheSpinner() {
        Activity list = AppHost.start(new Intent(app, VideoListActivity.class)
                .putExtra("CategoryCode", "VC02").putExtra("CategoryName", "信息无障碍"));
        RecyclerView rows = list.findViewById(R.id.rv_videolist);
        // Waiting for the first load to fill its one row keeps the failing route, set next, from
        // affecting anything but the refresh.
        AppHost.waitUntil(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        server.route("www.blc.org.cn/API/VideoInterface.ashx#GetVideoDataList", r -> {
            // Throwing from the route makes the stub fail this request, so the list reload errors
            // out.
            throw new java.io.IOException("database offline");
        });
        com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout refresh = list.findViewById(R.id.pull_to_refresh);
        refresh.setToRefreshDirectly();
        assertTrue(refresh.isRefreshing());
        // idleFor advances the main looper's clock by 2 s so that the delayed reload is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list is asked for again after 2 s
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()); // the request has failed
        // A failed reload must still stop the refresh spinner rather than leave it turning.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void previousChapterInAContinuedSessionPlaysIt() {
        Activity list = AppHost.start(new Intent(app, VideoListActivity.class)
                .putExtra("CategoryCode", "VC01").putExtra("CategoryName", "保健按摩"));
        tapRow(list, R.id.rv_videolist, 0);
        VideoDetailActivity detail = (VideoDetailActivity) AppHost.next();
        // The player is fetched once and used for both detail screens, since VideoPlayManager
        // keeps it beyond the activity.
        RelationAssist player = VideoPlayManager.getVideoPlayer(app);
        tapRow(detail, R.id.rv_videochapter, 1);
        AppHost.waitUntil(() -> player.isPlaying() && player.getDataSource().getData().endsWith("zytn_02.m3u8"));
        // Going back keeps the list screen and the shared player, which stays on zytn_02.
        detail.onBackPressed();

        // the same course again: its playback goes on at chapter 2
        tapRow(list, R.id.rv_videolist, 0);
        VideoDetailActivity again = (VideoDetailActivity) AppHost.next();
        RecyclerView chapters = again.findViewById(R.id.rv_videochapter);
        // The wait checks the selected flag of adapter item 1 as well as the count, so it holds
        // only after the resumed chapter has been marked.
        AppHost.waitUntil(() -> chapters.getAdapter().getItemCount() == 3
                && ((GetVideoDetailBean.ItemsBean.SubItemListBean) ((BaseQuickAdapter<?, ?>) chapters.getAdapter()).getItem(1)).isSelect());
        assertEquals(MEDIA + "zytn/zytn_02.m3u8", player.getDataSource().getData());
        // iv_last steps back from item 1 to item 0, so the source must return to zytn_01.
        again.findViewById(R.id.iv_last).performClick();
        AppHost.waitUntil(player::isPlaying);
        assertEquals(MEDIA + "zytn/zytn_01.m3u8", player.getDataSource().getData());
    }

    private boolean has(String op) {
        // The log is read under the server's monitor, as in the other request checks of these
        // tests.
        synchronized (server) {
            return server.requests.stream().anyMatch(r -> op.equals(r.op));
        }
    }

    private boolean has(String method, String path) {
        // Both the HTTP method and the path must match, so a request to the same path with another
        // method does not count.
        synchronized (server) {
            return server.requests.stream().anyMatch(r -> method.equals(r.method) && path.equals(r.path));
        }
    }
}
