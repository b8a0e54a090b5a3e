package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadExecutor;
import com.misabex.blindLibrary.download.OfflineDownloadTest;
import com.misabex.blindLibrary.view.activity.AuthenActivity.ChangePasswordActivity;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import stubserver.StubServer;

/** On a phone (1080x1920 px at 480 dpi) every control the code binds a click or touch to can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioBookTest.PhoneMediaPlayer.class, qualifiers = AppHost.PHONE)
public class ControlsOnScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        AudioBookTest.playableAudio();
    }

    @After
    public void tearDown() {
        AudioBookTest.stopMusicService();
        server.stop();
    }

    /**
     * Lays the screen out on the phone (1080x1920 px, 360x640dp) and checks each shown view with a click or touch
     * listener: it starts on the screen or in a scrolling list, is at least 48dp high, shows an image or a word and
     * is what a finger tap at its centre reaches. Returns their ids.
     */
    public static List<Integer> tappable(Activity screen) {
        View root = screen.getWindow().getDecorView();
        AppHost.layOut(root);
        List<Integer> ids = new ArrayList<>();
        walk(root, root, 0, 0, false, ids);
        return ids;
    }

    private static void walk(View root, View view, int x, int y, boolean scrolled, List<Integer> ids) {
        if (view.getVisibility() != View.VISIBLE) return;
        x += view.getLeft();
        y += view.getTop();
        if (view.hasOnClickListeners() || shadowOf(view).getOnTouchListener() != null) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            String where = name + " at " + x + "," + y + " " + view.getWidth() + "x" + view.getHeight();
            assertTrue(where, view.getWidth() > 0 && x >= 0 && x < 1080 && y >= 0 && (scrolled || y < 1920));
            assertTrue(where + " is 48dp high", view.getHeight() >= 144);
            assertTrue(name + " shows an image or a word", shows(view) || shownOver(view));
            if (y + view.getHeight() / 2 < 1920) {
                assertSame(name + " is reached by a tap at its centre", view,
                        hit(root, x + view.getWidth() / 2f, y + view.getHeight() / 2f));
            }
            ids.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            scrolled |= view instanceof ScrollView || view instanceof NestedScrollView || view instanceof RecyclerView
                    || view instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(root, ((ViewGroup) view).getChildAt(i), x - view.getScrollX(), y - view.getScrollY(), scrolled, ids);
            }
        }
    }

    /** The view a tap at (x, y) in the parent's coordinates goes to: the top-most child under it that takes it, else the view. */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taken = hit(group.getChildAt(i), x - view.getLeft() + view.getScrollX(), y - view.getTop() + view.getScrollY());
                if (taken != null) return taken;
            }
        }
        return view.isClickable() || shadowOf(view).getOnTouchListener() != null ? view : null;
    }

    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A word laid over the control: a sibling with the same bounds that shows something. */
    private static boolean shownOver(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            if (other != view && other.getLeft() == view.getLeft() && other.getTop() == view.getTop()
                    && other.getRight() == view.getRight() && other.getBottom() == view.getBottom() && shows(other)) return true;
        }
        return false;
    }

    @Test
    public void theAudiobookPlayerReachesDownloadShareAndComment() {
        AudioPlayingActivity player = AudioBookTest.openSecondChapterOfSanguo();
        AppHost.waitUntil(() -> "第二回 张翼德怒鞭督邮".equals(AudioBookTest.text(player, R.id.tv_title_common)));
        assertTrue(tappable(player).containsAll(Arrays.asList(R.id.iv_download, R.id.iv_share, R.id.iv_comment,
                R.id.button_play_next, R.id.iv_common_right)));
    }

    @Test
    public void theEbookDetailButtonsHoldTheirWords() {
        Activity detail = AppHost.start(new Intent(app, BookDetailActivity.class)
                .putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0001").putExtra("CategoryFullName", "电子图书-科普读物"));
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        assertTrue(tappable(detail).containsAll(Arrays.asList(R.id.ll_read, R.id.ll_collection, R.id.ll_comment, R.id.ll_share)));
    }

    @Test
    public void changePasswordShowsItsWordOnItsButton() {
        Activity screen = AppHost.start(new Intent(app, ChangePasswordActivity.class));
        assertTrue(tappable(screen).contains(R.id.iv_sure));
        View sure = screen.findViewById(R.id.iv_sure);
        assertTrue(AudioBookTest.shows((View) sure.getParent(), "确定"));
    }

    /** A finger at the view's centre: a tap when dx is 0, else a quick swipe dx px sideways; then the main looper runs. */
    private static void finger(Activity screen, View view, int dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = screen.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dx != 0 && i <= 3; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Detail → 下载 → the chapters picked → 下载管理 → the book → its first chapter: the offline player. */
    private Activity downloadAndOpenOffline(Activity detail, int downloadIcon, int list, String sysId, Supplier<String> file) {
        detail.findViewById(downloadIcon).performClick();
        Activity pick = AppHost.next();
        assertTrue(tappable(pick).containsAll(Arrays.asList(R.id.iv_back, R.id.ib_download)));
        AudioBookTest.tapRow(pick, list, 0);
        pick.findViewById(R.id.ib_download).performClick();
        AppHost.waitUntil(() -> DownloadDBTools.getDownloadedChapterWithSysId(sysId).size() == 1);
        OfflineDownloadTest.network(ConnectivityManager.TYPE_WIFI, false);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.get()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity downloads = AppHost.start(new Intent(app, MyDownloadActivity.class));
        AudioBookTest.tapRow(downloads, R.id.rv_downloaded_list, 0);
        Activity chapters = AppHost.next();
        AppHost.waitUntil(() -> XimalayaAlbumTest.rows(chapters, R.id.rv_chapter_list) == 1);
        assertTrue(tappable(chapters).contains(View.NO_ID));   // the row (item_downloaded_chapter), which has no id
        AudioBookTest.tapRow(chapters, R.id.rv_chapter_list, 0);
        return AppHost.next();
    }

    @Test
    public void offlineAudioPlayerAndChapterDownloadScreensWorkByFinger() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OfflineDownloadTest.network(ConnectivityManager.TYPE_WIFI, true);
        OfflineDownloadTest.forgetDownloads();
        VideoPlayManager.mRelationAssist = null;
        Activity videos = AppHost.start(new Intent(app, VideoListActivity.class)
                .putExtra("CategoryCode", "VC02").putExtra("CategoryName", "信息无障碍"));
        AudioBookTest.tapRow(videos, R.id.rv_videolist, 0);
        Activity video = AppHost.next();
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(video, R.id.tv_chapter_size)));
        video.findViewById(R.id.ll_download).performClick();
        assertTrue(tappable(AppHost.next()).containsAll(Arrays.asList(R.id.iv_back, R.id.tv_common_right, R.id.ib_download)));
        VideoPlayManager.mRelationAssist = null;

        Activity detail = AppHost.start(new Intent(app, AudioDetailActivity.class)
                .putExtra("dbCode", "BLCSOUND").putExtra("sysId", "S10001").putExtra("CategoryFullName", "有声读物-中国古典"));
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        Activity player = downloadAndOpenOffline(detail, R.id.iv_audiodownload, R.id.rv_audio_list, "S10001",
                () -> DownloadDBTools.getDownloadedChapterWithSysId("S10001").get(0).getLocalFilePath());
        assertTrue(player instanceof AudioPlayingForDownloadActivity);
        AppHost.waitUntil(() -> "暂停".equals(player.findViewById(R.id.button_play_toggle).getContentDescription()));
        View gesture = player.findViewById(R.id.gestureRelativeLayout);
        assertTrue(tappable(player).containsAll(Arrays.asList(R.id.gestureRelativeLayout, R.id.button_play_toggle,
                R.id.button_play_last_time, R.id.button_play_next_time, R.id.tv_speed)));
        finger(player, gesture, 400);    // right: 3 s on
        int on = LocalTime.parse(AudioBookTest.text(player, R.id.text_view_progress)).toSecondOfDay();
        finger(player, gesture, -400);   // left: 3 s back
        assertEquals(on - 3, LocalTime.parse(AudioBookTest.text(player, R.id.text_view_progress)).toSecondOfDay());
        finger(player, gesture, 0);      // tap: pause
        assertEquals("播放", player.findViewById(R.id.button_play_toggle).getContentDescription());
        player.finish();
        DownLoadExecutor.shutdown();
        OfflineDownloadTest.forgetDownloads();
    }

    @Test
    public void offlineTingPlayerAndTrackDownloadScreenWorkByFinger() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OfflineDownloadTest.network(ConnectivityManager.TYPE_WIFI, true);
        OfflineDownloadTest.forgetDownloads();
        XimalayaAlbumTest.playableTracks();
        Activity detail = AppHost.start(new Intent(app, TingAlbumDetailActivity.class).putExtra("albumId", "103"));
        AppHost.waitUntil(() -> "共23章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        Activity player = downloadAndOpenOffline(detail, R.id.iv_trackdownload, R.id.rv_track_list, "103",
                () -> XmDownloadManager.getInstance().getDownloadInfo(10301, true).getDownloadedSaveFilePath());
        assertTrue(player instanceof TingAlbumPlayingForDownloadActivity);
        AppHost.waitUntil(() -> "暂停".equals(player.findViewById(R.id.button_play_toggle).getContentDescription()));
        assertTrue(tappable(player).containsAll(Arrays.asList(R.id.gestureRelativeLayout, R.id.button_play_toggle,
                R.id.button_play_last_time, R.id.button_play_next_time, R.id.tv_speed)));
        XmPlayerManager manager = XmPlayerManager.getInstance(app);
        View gesture = player.findViewById(R.id.gestureRelativeLayout);
        int at = manager.getPlayCurrPositon();
        finger(player, gesture, 400);    // right: 30 s on
        assertEquals(at + 30_000, manager.getPlayCurrPositon());
        finger(player, gesture, 0);      // tap: pause
        assertEquals("播放", player.findViewById(R.id.button_play_toggle).getContentDescription());
        finger(player, gesture, -400);   // left: 30 s back
        assertEquals(at, manager.getPlayCurrPositon());
        player.finish();
        XmPlayerManager.release();
        DownLoadExecutor.shutdown();
        OfflineDownloadTest.forgetDownloads();
    }
}
