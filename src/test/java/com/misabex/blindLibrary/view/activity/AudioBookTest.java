/*
 * Drives the audiobook screens end to end under Robolectric against a StubServer, checking both
 * what the screens show and what the server stored. Before each test a user is stored locally, and
 * every chapter URL in the server's audio data is registered with ShadowMediaPlayer as a 25-minute
 * file the app's player can prepare and play. After each test the MusicService controller is
 * destroyed and the server is stopped. openSecondChapterOfSanguo walks the category, list and
 * detail screens, runs the service the app asked for and returns the player screen; three tests
 * build on it. The static service field carries that controller from the helper to tearDown.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.widget.palyer.AudioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import stubserver.StubServer;

/** A signed-in reader goes from the 有声读物 icon through category, list and detail to the player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioBookTest.PhoneMediaPlayer.class)
public class AudioBookTest {

    /** A phone's MediaPlayer keeps playback parameters (speed); Robolectric's leaves them out. */
    @Implements(MediaPlayer.class)
    public static class PhoneMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1.0, so a speed read before any set returns a value rather than null.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps the object as given, so a later getPlaybackParams returns the same instance
            // the app passed in.
            this.params = params;
        }
    }

    /**
     * Duration given to every registered chapter: 25 × 60 × 1000 = 1,500,000 ms.
     */
    static final int CHAPTER_MS = 25 * 60 * 1000;

    private StubServer server;
    /** The MusicService of the running test, if the app started one. */
    static ServiceController<MusicService> service;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        // A stored user lets screens that need sign-in go on instead of opening LoginActivity;
        // listNeedsSignIn... clears it again to test that path.
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        // Done in setUp so each test starts with registered media and no player left from an
        // earlier test.
        playableAudio();
    }

    @After
    public void tearDown() {
        // Destroys any MusicService the test started so it does not carry into the next test; this
        // does nothing when none was started.
        stopMusicService();
        server.stop();
    }

    /**
     * Gives MediaPlayer's host (Robolectric) every chapter file the stand-in server serves; the served files are
     * short silent stand-ins, each played as a 25-minute chapter. The player starts afresh as in a new process.
     */
    static void playableAudio() throws IOException {
        // Both fields are static and outlive a single test; nulling them makes the later waits on
        // AudioPlayManager.mediaPlayer != null see only this test's player.
        AudioPlayingActivity.musicControl = null;
        AudioPlayManager.mediaPlayer = null;
        // Walks each book in the served audio data: a book may carry its own AudioUrl, a
        // SubItemList of chapters each with an AudioUrl, or both.
        for (JsonElement book : JsonParser.parseString(
                StubServer.data("www.blc.org.cn/API/AudioInterface.ashx/audios.json")).getAsJsonArray()) {
            JsonObject b = book.getAsJsonObject();
            if (b.has("AudioUrl")) addServed(b.get("AudioUrl").getAsString());
            if (b.has("SubItemList")) {
                for (JsonElement chapter : b.getAsJsonArray("SubItemList")) {
                    // A chapter entry without AudioUrl makes get(...) return null, and getAsString
                    // then throws NullPointerException.
                    addServed(chapter.getAsJsonObject().get("AudioUrl").getAsString());
                }
            }
        }
    }

    private static void addServed(String url) throws IOException {
        URI uri = URI.create(url);
        if (StubServer.bytes(uri.getHost() + uri.getPath()) != null) {
            // MediaInfo(duration, preparation delay): 1,500,000 ms long with a delay of 0, so
            // preparing completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(CHAPTER_MS, 0));
        }
    }

    static void stopMusicService() {
        // Nulling the field after destroy keeps a second call from destroying the same controller
        // twice.
        if (service != null) service.destroy();
        service = null;
    }

    /** Plays the part of Android for the MusicService the app started: creates it and answers its binding. */
    static ServiceController<MusicService> runMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the next startService intent the app issued; if the app started none, this is null
        // and the next line throws NullPointerException.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        // create() then startCommand with flags 0 and start id 1 runs the service the way Android
        // would for a started service.
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        // Makes the app's bindService to this component receive the service's own binder from
        // onBind.
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), controller.get().onBind(started));
        return controller;
    }

    static void tapRow(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Rows exist only once the adapter has data and the list has been laid out, so the list is
        // laid out again on each check until the row's view holder appears.
        AppHost.waitUntil(() -> {
            AppHost.layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Clicking the row's itemView fires the same listener a tap on the row would.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Whether a text with these words is on show under the view. */
    static boolean shows(View view, String words) {
        // A TextView matches only on its whole text, not on part of it; a view that is neither
        // TextView nor ViewGroup gives false.
        if (view instanceof TextView) return words.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Depth-first over the children, returning at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), words)) return true;
            }
        }
        return false;
    }

    static String text(Activity screen, int id) {
        // Unchecked cast: an id that is not a TextView throws ClassCastException, and an id not
        // found gives NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Category → list → detail → the second chapter plays; next chapter and the catalogue switch chapters. */
    static AudioPlayingActivity openSecondChapterOfSanguo() {
        Application app = RuntimeEnvironment.getApplication();
        Activity categories = AppHost.start(new Intent(app, AudioCategoryFirstActivity.class));
        // The first tap shows the next category level in the same screen rather than starting a
        // new activity.
        tapRow(categories, R.id.rv_audiocategory, 0);             // 文学名著
        // Waiting for the new title makes sure the second tap below hits the new level's row 0,
        // not the first level's again.
        AppHost.waitUntil(() -> "文学名著".equals(text(categories, R.id.tv_title_common)));
        tapRow(categories, R.id.rv_audiocategory, 0);             // 中国古典
        Activity list = AppHost.next();
        assertTrue(list instanceof AudioListActivity);
        // The list's data is loaded asynchronously; the row tapped next is index 1.
        AppHost.waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_audio_list)).getAdapter().getItemCount() >= 3);
        tapRow(list, R.id.rv_audio_list, 1);                     // 三国演义（有声版）
        Activity detail = AppHost.next();
        assertTrue(detail instanceof AudioDetailActivity);
        // 共5章 shows the detail has loaded with five chapters, so the chapter list tapped below has
        // rows.
        AppHost.waitUntil(() -> "共5章".equals(text(detail, R.id.tv_chapter_size)));
        assertEquals("罗贯中", text(detail, R.id.tv_author));
        // records related by keyword: the other classics
        AppHost.waitUntil(() -> detail.findViewById(R.id.tv_helperlist).getVisibility() == View.VISIBLE);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
        // Positions are zero-based, so 1 is the second chapter, matching the ChapterIndex "1"
        // checked in the first test.
        tapRow(detail, R.id.rv_audiodetails, 1);                 // 第二回
        // The chapter tap makes the app start MusicService; it is created and bound here, and kept
        // in the static field so tearDown destroys it.
        service = runMusicService();
        // Throws ClassCastException if the tap started any other screen.
        return (AudioPlayingActivity) AppHost.next();
    }

    @Test
    public void categoryListDetailThenPlayAndSwitchChapters() {
        // a slow detail answer: the history entry is still written once the detail has come
        String detail = "www.blc.org.cn/API/AudioInterface.ashx#GetAudioDetail";
        // Keeps the route's original handler so the wrapper below can wait 500 ms and then answer
        // exactly as before.
        StubServer.Route answer = server.route(detail);
        server.route(detail, r -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Interruption is rethrown as IOException, which a route handler may throw.
                throw new IOException(e);
            }
            return answer.answer(r);
        });
        AudioPlayingActivity player = openSecondChapterOfSanguo();
        // Despite the 500 ms delay on the detail answer, a history entry must still reach the
        // server.
        AppHost.waitUntil(() -> !server.stored("AddHistory").isEmpty());
        assertEquals("S10002", server.stored("AddHistory").get(0).get("SysId").getAsString());
        // mediaPlayer is checked for null first because playableAudio reset it and the app creates
        // it only once playback starts.
        AppHost.waitUntil(() -> AudioPlayManager.mediaPlayer != null && AudioPlayManager.mediaPlayer.isPlaying());
        AppHost.waitUntil(() -> "第二回 张翼德怒鞭督邮".equals(text(player, R.id.tv_title_common)));
        // 暂停 (pause) is the description while playing; aChapterThatCannotLoadShowsPlayAgain
        // expects 播放 when playback fails.
        assertEquals("暂停", player.findViewById(R.id.button_play_toggle).getContentDescription());
        // credits for the chapter reached the server
        AppHost.waitUntil(() -> !server.stored("AddReadLog").isEmpty());
        // ChapterIndex is zero-based: the second chapter is "1".
        assertEquals("1", server.stored("AddReadLog").get(0).get("ChapterIndex").getAsString());

        // Next from index 1 moves to index 2, 第三回, and playback goes on there.
        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> "第三回 议温明董卓叱丁原".equals(text(player, R.id.tv_title_common)));
        AppHost.waitUntil(() -> AudioPlayManager.mediaPlayer.isPlaying());

        player.findViewById(R.id.iv_common_right).performClick();   // 目录
        // The player opens the catalogue for a result, so the test starts that intent itself and
        // hands the result back below.
        Intent catalogueIntent = shadowOf(player).getNextStartedActivityForResult().intent;
        Activity catalogue = AppHost.start(catalogueIntent);
        // Row 0 is 第一回; tapping it must finish the catalogue with a result.
        tapRow(catalogue, R.id.rv_audio_catalogue, 0);
        assertTrue(catalogue.isFinishing());
        // Passes the catalogue's result code and intent to the player as if Android had returned
        // them.
        shadowOf(player).receiveResult(catalogueIntent, shadowOf(catalogue).getResultCode(), shadowOf(catalogue).getResultIntent());
        AppHost.waitUntil(() -> "第一回 宴桃园豪杰三结义".equals(text(player, R.id.tv_title_common)));

        // Previous from index 0 wraps to index 4, the fifth and last chapter.
        player.findViewById(R.id.button_play_last).performClick();   // before the first comes the last
        AppHost.waitUntil(() -> "第五回 发矫诏诸镇应曹公".equals(text(player, R.id.tv_title_common)));
    }

    @Test
    public void collectingACategoryAndAChapter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioListActivity.class)
                .putExtra("CategoryCode", "A0102").putExtra("CategoryName", "外国名著")
                .putExtra("CategoryFullName", "有声读物-外国名著");
        Activity list = AppHost.start(intent);
        // getData() of BaseQuickAdapter is the loaded record list; category A0102 has two records.
        AppHost.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_audio_list)).getAdapter()).getData().size() == 2);
        // Tapping the title collects the category; the result shows only in the title's content
        // description.
        list.findViewById(R.id.tv_title_common).performClick();
        AppHost.waitUntil(() -> "外国名著，分类已收藏".contentEquals(list.findViewById(R.id.tv_title_common).getContentDescription()));
        assertEquals("A0102", server.stored("AddCategory").get(0).get("CategoryCode").getAsString());
        // A fresh list screen for the same category must read the collected state back.
        Activity again = AppHost.start(intent);
        AppHost.waitUntil(() -> "外国名著，分类已收藏".contentEquals(again.findViewById(R.id.tv_title_common).getContentDescription()));

        AudioPlayingActivity player = openSecondChapterOfSanguo();
        AppHost.waitUntil(() -> "第二回 张翼德怒鞭督邮".equals(text(player, R.id.tv_title_common)));
        // Collecting the chapter stores its zero-based index and title on the server.
        player.findViewById(R.id.iv_collection).performClick();
        AppHost.waitUntil(() -> "已收藏".contentEquals(player.findViewById(R.id.iv_collection).getContentDescription()));
        JsonObject chapter = server.stored("AddCollectChapter").get(0);
        assertEquals("1", chapter.get("Chapter").getAsString());
        assertEquals("第二回 张翼德怒鞭督邮", chapter.get("Title").getAsString());
        // A second tap removes the chapter again, leaving no AddCollectChapter entry on the
        // server.
        player.findViewById(R.id.iv_collection).performClick();
        AppHost.waitUntil(() -> "收藏".contentEquals(player.findViewById(R.id.iv_collection).getContentDescription()));
        assertTrue(server.stored("AddCollectChapter").isEmpty());
    }

    @Test
    public void shelfButtonChangesWhatTheServerHolds() {
        Application app = RuntimeEnvironment.getApplication();
        // Opens the detail directly with a database code, record id S10001 and the full category
        // name as extras.
        Intent intent = new Intent(app, AudioDetailActivity.class)
                .putExtra("dbCode", "BLCSOUND").putExtra("sysId", "S10001").putExtra("CategoryFullName", "有声读物-中国古典");
        Activity detail = AppHost.start(intent);
        // Waits for the three-chapter detail before reading the shelf label.
        AppHost.waitUntil(() -> "共3章".equals(text(detail, R.id.tv_chapter_size)));
        AppHost.waitUntil(() -> "加入书架".equals(text(detail, R.id.tv_bookrack)));

        detail.findViewById(R.id.ll_collection).performClick();
        AppHost.waitUntil(() -> "移除书架".equals(text(detail, R.id.tv_bookrack)));
        // Exactly one shelf entry, naming the book and the signed-in user.
        List<JsonObject> shelf = server.stored("AddCollect");
        assertEquals(1, shelf.size());
        assertEquals("红楼梦（有声版）", shelf.get(0).get("Title").getAsString());
        assertEquals("reader01", shelf.get(0).get("UserName").getAsString());

        // a new visit reads the state back from the service host
        Activity again = AppHost.start(intent);
        AppHost.waitUntil(() -> "共3章".equals(text(again, R.id.tv_chapter_size)));
        // The new screen shows 移除书架 only if it read the shelf state back from the server.
        AppHost.waitUntil(() -> "移除书架".equals(text(again, R.id.tv_bookrack)));
        again.findViewById(R.id.ll_collection).performClick();
        AppHost.waitUntil(() -> "加入书架".equals(text(again, R.id.tv_bookrack)));
        // Removing from the shelf leaves no AddCollect entry on the server.
        assertTrue(server.stored("AddCollect").isEmpty());
    }

    @Test
    public void listNeedsSignInAndShowsTheErrorViewWhenTheServerFails() {
        // Clears the user stored in setUp, so the list runs signed out.
        UserLocalManager.clearUser(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioListActivity.class)
                .putExtra("CategoryCode", "A0102").putExtra("CategoryName", "外国名著")
                .putExtra("CategoryFullName", "有声读物-外国名著");
        Activity list = AppHost.start(intent);
        // The list still loads both rows while signed out; only a row tap asks for sign-in.
        AppHost.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_audio_list)).getAdapter()).getData().size() == 2);
        tapRow(list, R.id.rv_audio_list, 0);
        // Signed out, a row tap starts LoginActivity instead of the detail.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // From here on every GetAudioDataList call fails with IOException.
        server.route("www.blc.org.cn/API/AudioInterface.ashx#GetAudioDataList", r -> {
            throw new IOException("database offline");
        });
        Activity failed = AppHost.start(intent);
        RecyclerView rows = failed.findViewById(R.id.rv_audio_list);
        // The error text is shown inside the list, so the list is laid out before each search.
        AppHost.waitUntil(() -> {
            AppHost.layOut(rows);
            return shows(rows, "网络异常，点击重试");
        });
    }

    @Test
    public void aChapterThatCannotLoadShowsPlayAgain() {
        // Reading chapter 3's file now throws IOException when the player sets it as the data
        // source; chapter 2 is unaffected and still plays.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://www.blc.org.cn/Upload/Audio/sanguo/sanguo_03.mp3"),
                new IOException("chapter file unreadable"));
        AudioPlayingActivity player = openSecondChapterOfSanguo();
        AppHost.waitUntil(() -> AudioPlayManager.mediaPlayer != null && AudioPlayManager.mediaPlayer.isPlaying());
        AppHost.waitUntil(() -> "暂停".contentEquals(player.findViewById(R.id.button_play_toggle).getContentDescription()));

        // Next still switches the title to 第三回, but with its file unreadable the toggle falls back
        // to 播放.
        player.findViewById(R.id.button_play_next).performClick();
        AppHost.waitUntil(() -> "第三回 议温明董卓叱丁原".equals(text(player, R.id.tv_title_common)));
        AppHost.waitUntil(() -> "播放".contentEquals(player.findViewById(R.id.button_play_toggle).getContentDescription()));
    }
}
