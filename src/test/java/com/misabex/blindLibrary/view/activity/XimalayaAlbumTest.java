/*
 * Robolectric tests that drive the Ximalaya album screens end to end against a StubServer. Each
 * test starts an activity through AppHost and waits for a list size or a label to reach a known
 * value. It then taps a row or button and checks the next activity, the player state and the
 * records the server stored (AddHistory, AddReadLog, AddCollect). setUp starts the server, signs a
 * user in and registers every track URL from the server's albums.json with ShadowMediaPlayer, so
 * the player can prepare those tracks. Some tests swap a route for one that throws, to drive the
 * screens' error and retry paths.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.PlaybackParamsShadow;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadExecutor;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.misabex.blindLibrary.utils.TingPlayerManagerUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** Ximalaya albums — categories, albums, search, detail, the player with its catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackParamsShadow.class)
public class XimalayaAlbumTest {

    /**
     * Route keys and data paths are this prefix plus a path, for example API + "albums.json" or
     * API + "categories/list".
     */
    static final String API = "api.ximalaya.com/openapi-gateway-app/";
    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // Every test starts signed in as reader01. albumsNeedSignInAndAFailedCatalogueCanBeRetried
        // clears the user to reach LoginActivity instead.
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // Must run before any player screen opens, since ShadowMediaPlayer has no media info for
        // these URLs until they are added.
        playableTracks();
    }

    @After
    public void tearDown() {
        // The player and the download executor are stopped before the server they were requesting
        // from.
        XmPlayerManager.release();
        DownLoadExecutor.shutdown();
        server.stop();
    }

    /** Gives MediaPlayer's host (Robolectric) every track sound the stand-in server serves, as 5-minute sounds. */
    static void playableTracks() throws IOException {
        // albums.json is an array of albums, and each album carries a "tracks" array whose entries
        // hold a play_url_64.
        for (JsonElement album : JsonParser.parseString(StubServer.data(API + "albums.json")).getAsJsonArray()) {
            for (JsonElement track : album.getAsJsonObject().getAsJsonArray("tracks")) {
                String url = track.getAsJsonObject().get("play_url_64").getAsString();
                assertTrue(StubServer.bytes(url.substring("http://".length())) != null);
                // MediaInfo takes the duration in milliseconds and a preparation delay, so each
                // track lasts 300_000 ms, which is 5 minutes, and prepares at once.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(300_000, 0));
            }
        }
    }

    /**
     * Counts every adapter item, so a footer or error view counts as a row. The category list
     * reports 1 when it holds only its error view.
     */
    static int rows(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    /** Taps the view a list row holds (the footer or error view the screen gave the list). */
    private static void tapInRow(Activity screen, int listId, int position) {
        // A Robolectric RecyclerView binds no rows until it is measured and laid out, so each
        // retry lays it out at 1080×1920 until a holder exists for the position.
        RecyclerView list = screen.findViewById(listId);
        AppHost.waitUntil(() -> {
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView).getChildAt(0).performClick();
    }

    /**
     * Reads the shared title bar, the one the player's track titles and the chapter list's album
     * name are checked against.
     */
    private static String title(Activity screen) {
        return AudioBookTest.text(screen, R.id.tv_title_common);
    }

    /**
     * Follows one album from the category list through the album list and detail to the player. It
     * then steps with next, picks a track from the catalogue, wraps past the last track and
     * pauses.
     */
    @Test
    public void categoryAlbumDetailThenPlayNextAndCatalogue() {
        // nothing in the app starts the category screen; it takes no extras
        Activity categories = AppHost.start(new Intent(app, TingCategoryActivity.class));
        // The server's category data holds four categories.
        AppHost.waitUntil(() -> rows(categories, R.id.rv_ting_cagetory) == 4);
        AudioBookTest.tapRow(categories, R.id.rv_ting_cagetory, 0);          // 有声书
        Activity albums = AppHost.next();
        assertEquals("有声书", title(albums));
        AppHost.waitUntil(() -> rows(albums, R.id.rv_ting_album_list) == 2);
        AudioBookTest.tapRow(albums, R.id.rv_ting_album_list, 0);            // 平凡的世界（有声版）
        Activity detail = AppHost.next();
        assertTrue(detail instanceof TingAlbumDetailActivity);
        AppHost.waitUntil(() -> "共4章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        assertEquals("李野默", AudioBookTest.text(detail, R.id.tv_author));
        // the first visit writes a history entry for the album
        AppHost.waitUntil(() -> !server.stored("AddHistory").isEmpty());
        // The album's id 101 is the history's SysId.
        assertEquals("101", server.stored("AddHistory").get(0).get("SysId").getAsString());

        detail.findViewById(R.id.ll_read).performClick();
        Activity player = AppHost.next();
        assertTrue(player instanceof TingAlbumPlayingActivity);
        XmPlayerManager manager = TingPlayerManagerUtils.getInstance().getPlayerManager();
        // Playing alone is not enough: the title must also show the first track before the
        // toggle's label is checked.
        AppHost.waitUntil(() -> manager.isPlaying() && "第一部 第一章".equals(title(player)));
        assertEquals("暂停", player.findViewById(R.id.button_play_toggle).getContentDescription());
        AppHost.waitUntil(() -> !server.stored("AddReadLog").isEmpty());
        // The read log's SysId joins the album id and the track id with ';': 101 and 10101 give
        // "101;10101".
        assertEquals("101;10101", server.stored("AddReadLog").get(0).get("SysId").getAsString());

        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> manager.isPlaying() && "第一部 第二章".equals(title(player)));
        // The history entry at index 0 follows the current track: after next its EnterPoint is the
        // second track's id, 10102.
        AppHost.waitUntil(() -> "10102".equals(server.stored("AddHistory").get(0).get("EnterPoint").getAsString()));

        player.findViewById(R.id.iv_common_right).performClick();          // 目录
        Intent catalogueIntent = shadowOf(player).getNextStartedActivityForResult().intent;
        Activity catalogue = AppHost.start(catalogueIntent);
        AppHost.waitUntil(() -> rows(catalogue, R.id.rv_album_tracks) == 4);
        // Position 3 is the fourth track. Tapping it finishes the catalogue with a result.
        AudioBookTest.tapRow(catalogue, R.id.rv_album_tracks, 3);
        assertTrue(catalogue.isFinishing());
        shadowOf(player).receiveResult(catalogueIntent, shadowOf(catalogue).getResultCode(), shadowOf(catalogue).getResultIntent());
        AppHost.waitUntil(() -> manager.isPlaying() && "第一部 第四章".equals(title(player)));
        // next after the last track starts the album again
        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> manager.isPlaying() && "第一部 第一章".equals(title(player)));

        player.findViewById(R.id.button_play_toggle).performClick();
        // Pausing flips the toggle's content description from "暂停" to "播放".
        AppHost.waitUntil(() -> "播放".equals(player.findViewById(R.id.button_play_toggle).getContentDescription()));
    }

    @Test
    public void theAlbumResumesAtTheTrackItsHistoryHolds() {
        // The history entry is seeded before the detail screen opens, so its SearchHistory request
        // finds EnterPoint 10103, the third track.
        JsonObject entry = new JsonObject();
        entry.addProperty("UserName", "reader01");
        entry.addProperty("SysId", "101");
        entry.addProperty("DbCode", "XiMaLaYa");
        entry.addProperty("EnterPoint", "10103");
        server.stored("AddHistory").add(entry);
        Activity detail = AppHost.start(new Intent(app, TingAlbumDetailActivity.class).putExtra("albumId", "101").putExtra("author", "李野默"));
        AppHost.waitUntil(() -> "共4章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)) && server.requests.stream()
                .anyMatch(r -> "SearchHistory".equals(r.op)));
        // A SearchHistory request being sent does not mean its reply has been applied, so the test
        // waits half a second of real time before tapping read.
        long asked = System.currentTimeMillis();
        AppHost.waitUntil(() -> System.currentTimeMillis() - asked > 500);   // the history answer arrives
        detail.findViewById(R.id.ll_read).performClick();
        Activity player = AppHost.next();
        XmPlayerManager manager = TingPlayerManagerUtils.getInstance().getPlayerManager();
        AppHost.waitUntil(() -> manager.isPlaying() && "第一部 第三章".equals(title(player)));
        // previous goes back within the page the server gave for the track
        player.findViewById(R.id.button_play_last).performClick();
        AppHost.waitUntil(() -> manager.isPlaying() && "第一部 第二章".equals(title(player)));
    }

    @Test
    public void searchFindsAlbumsByKeywordAndOpensOne() {
        // the 查看更多 footer of the search results passes only the keyword
        Activity results = AppHost.start(new Intent(app, TingAlbumListFromSearchActivity.class).putExtra("searchContent", "历史"));
        AppHost.waitUntil(() -> rows(results, R.id.rv_ting_album_list) == 2);
        AudioBookTest.tapRow(results, R.id.rv_ting_album_list, 1);           // 明朝那些事儿
        Activity detail = AppHost.next();
        AppHost.waitUntil(() -> "明朝那些事儿".equals(AudioBookTest.text(detail, R.id.tv_bookname)));
        assertEquals("王更新", AudioBookTest.text(detail, R.id.tv_author));
    }

    @Test
    public void detailFooterPagesThroughALongAlbumAndAddsItToTheShelf() {
        // Album 103 holds 23 tracks. The detail list shows 5 of them at first.
        Activity detail = AppHost.start(new Intent(app, TingAlbumDetailActivity.class).putExtra("albumId", "103"));
        AppHost.waitUntil(() -> "共23章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        RecyclerView tracks = detail.findViewById(R.id.rv_album_tracks);
        AppHost.waitUntil(() -> "加入书架".equals(AudioBookTest.text(detail, R.id.tv_bookrack)));
        // 5 tracks and the footer; the footer shows the first page and fetches the second
        assertEquals(5 + 1, tracks.getAdapter().getItemCount());
        // Position 5 is the footer behind tracks 0–4. Tapping it loads the rest: 23 tracks plus
        // the footer gives 24 rows.
        tapInRow(detail, R.id.rv_album_tracks, 5);
        AppHost.waitUntil(() -> tracks.getAdapter().getItemCount() == 23 + 1);
        // The footer now sits at position 23. Tapping it again removes it, leaving exactly the 23
        // tracks.
        tapInRow(detail, R.id.rv_album_tracks, 23);                        // the last page is known: footer goes
        assertEquals(23, tracks.getAdapter().getItemCount());

        // Adding to the shelf flips the label to "移除书架" and stores an AddCollect record with
        // DbCode "XiMaLaYa" and ResType "6".
        detail.findViewById(R.id.ll_collection).performClick();
        AppHost.waitUntil(() -> "移除书架".equals(AudioBookTest.text(detail, R.id.tv_bookrack)));
        assertEquals("XiMaLaYa", server.stored("AddCollect").get(0).get("DbCode").getAsString());
        assertEquals("6", server.stored("AddCollect").get(0).get("ResType").getAsString());
    }

    @Test
    public void albumsNeedSignInAndAFailedCatalogueCanBeRetried() {
        // Until it is replaced, every categories request fails with an IOException.
        server.route(API + "categories/list", r -> {
            throw new IOException("gateway down");
        });
        Activity categories = AppHost.start(new Intent(app, TingCategoryActivity.class));
        // the list then holds only the error view, which retries on a tap
        AppHost.waitUntil(() -> rows(categories, R.id.rv_ting_cagetory) == 1);
        // Puts back a route that serves the normal category data, so the retry can succeed.
        server.route(API + "categories/list", r -> StubServer.data(API + "categories/list.json"));
        // Position 0 is the error view. Tapping it asks for the categories again.
        tapInRow(categories, R.id.rv_ting_cagetory, 0);
        AppHost.waitUntil(() -> rows(categories, R.id.rv_ting_cagetory) == 4);

        // With no user stored, tapping an album opens LoginActivity instead of the album detail.
        UserLocalManager.clearUser(app);
        Activity albums = AppHost.start(new Intent(app, TingAlbumListActivity.class)
                .putExtra("CategoryName", "历史人文").putExtra("categoryId", "3"));
        AppHost.waitUntil(() -> rows(albums, R.id.rv_ting_album_list) == 2);
        AudioBookTest.tapRow(albums, R.id.rv_ting_album_list, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoTracksDownloadAndPlayFromTheDownloadedList() throws Exception {
        // The download screens then see granted storage permissions and a connected Wi-Fi network.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DBManager.getInstance().delete("DELETE FROM TB_DOWNLOADCHAPTER");
        DBManager.getInstance().delete("DELETE FROM TB_DOWNLOADRESOURCE");
        Constant.isDownload = false;

        Activity detail = AppHost.start(new Intent(app, TingAlbumDetailActivity.class).putExtra("albumId", "103"));
        AppHost.waitUntil(() -> "共23章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        detail.findViewById(R.id.iv_trackdownload).performClick();
        Activity choose = AppHost.next();
        assertTrue(choose instanceof TingTrackDownloadActivity);
        // Waits for the first page of the track choice, which holds 21 tracks.
        AppHost.waitUntil(() -> rows(choose, R.id.rv_track_list) >= 21);
        // Picks the first two tracks, then starts their download, which finishes the choice
        // screen.
        AudioBookTest.tapRow(choose, R.id.rv_track_list, 0);
        AudioBookTest.tapRow(choose, R.id.rv_track_list, 1);
        choose.findViewById(R.id.ib_download).performClick();
        assertTrue(choose.isFinishing());
        AppHost.waitUntil(() -> DownloadDBTools.getDownloadedChapterWithSysId("103").size() == 2);
        // Track 10302 is the second track of album 103. Its saved file must be as long as the
        // bytes the server serves for it.
        Track second = XmDownloadManager.getInstance().getDownloadInfo(10302, true);
        assertEquals(StubServer.bytes("api.ximalaya.com/audio/10302.mp3").length, new File(second.getDownloadedSaveFilePath()).length());

        // 下载管理 → 已下载 → the album → its second track → the offline player
        Activity downloads = AppHost.start(new Intent(app, MyDownloadActivity.class));
        // Only album 103 was downloaded, so the downloaded list holds one row.
        AppHost.waitUntil(() -> rows(downloads, R.id.rv_downloaded_list) == 1);
        AudioBookTest.tapRow(downloads, R.id.rv_downloaded_list, 0);
        Activity chapters = AppHost.next();
        assertEquals("三国演义（评书）", title(chapters));
        assertEquals(2, rows(chapters, R.id.rv_chapter_list));
        // The downloaded file is a new data source for the shadow player. Its 62_000 ms duration
        // is what the player shows as "00:01:02".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(second.getDownloadedSaveFilePath()), new ShadowMediaPlayer.MediaInfo(62_000, 0));
        AudioBookTest.tapRow(chapters, R.id.rv_chapter_list, 1);
        Activity player = AppHost.next();
        assertTrue(player instanceof TingAlbumPlayingForDownloadActivity);
        AppHost.waitUntil(() -> "00:01:02".equals(AudioBookTest.text(player, R.id.text_view_duration)));
        assertEquals("暂停", player.findViewById(R.id.button_play_toggle).getContentDescription());
    }

    @Test
    public void aFailedPageOfTheTrackChoiceIsFetchedAgainOnRetry() {
        // The handler the server already had for albums/browse. The wrapper below hands every
        // answer back to it except one.
        StubServer.Route browse = server.route(API + "albums/browse");
        AtomicBoolean failed = new AtomicBoolean();
        server.route(API + "albums/browse", r -> {
            // getAndSet returns false only on its first call, so the first request for page 2
            // throws and later ones pass through to the normal answer.
            if ("2".equals(r.param("page")) && !failed.getAndSet(true)) throw new IOException("gateway down");
            return browse.answer(r);
        });
        Activity choose = AppHost.start(new Intent(app, TingTrackDownloadActivity.class).putExtra("albumId", "103"));
        RecyclerView rv = choose.findViewById(R.id.rv_track_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Page 1 of album 103 holds 21 tracks.
        AppHost.waitUntil(() -> adapter.getData().size() == 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // load-more comes back on: the page is full
        // Scrolling to the last row triggers load-more for page 2, which fails once.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Idles the main looper until the failure has happened and the adapter has left its
            // loading state, so the footer shows the retry view.
            return failed.get() && !adapter.isLoading();
        });
        // the footer's retry asks for page 2 again: all 23 tracks can be chosen
        AppHost.layOut(rv);
        // The last row is the load-more footer. Clicking it asks for page 2 again.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppHost.layOut(rv);
            return adapter.getData().size() >= 23;
        });
        // Exactly 23 after the retry, so page 2 was added once and no track appears twice.
        assertEquals(23, adapter.getData().size());
    }
}
