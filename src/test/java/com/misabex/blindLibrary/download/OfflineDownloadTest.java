/*
 * Drives the app's offline-download flow end to end under Robolectric. Chapter picker screens are
 * either started with hand-built detail beans or opened from the real detail page, then chapters
 * are queued, and each test polls the download tables until they reach the expected state. A stub
 * HTTP server supplies the chapter bytes, so finished files can be compared byte for byte with
 * what it serves, and its request log shows when a download was resumed. Observers registered on
 * the download manager block its worker thread at a chosen progress event, so a test can pause,
 * sign out or inspect the manager screen while a chapter is only partly written. setUp and
 * tearDown reset the shared tables, task map and download flag, because those singletons outlive
 * each test.
 */
package com.misabex.blindLibrary.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.PlaybackParamsShadow;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.constant.Constant;
import com.misabex.blindLibrary.db.entity.DownLoadChapter;
import com.misabex.blindLibrary.db.localdb.DBManager;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.model.GetAudioDetailBean;
import com.misabex.blindLibrary.model.GetVideoDetailBean;
import com.misabex.blindLibrary.view.activity.AudioChaptersDownloadActivity;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.AudioPlayingForDownloadActivity;
import com.misabex.blindLibrary.view.activity.DownloadChapterListActivity;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.activity.MyDownloadActivity;
import com.misabex.blindLibrary.view.activity.VideoChaptersDownloadActivity;
import com.misabex.blindLibrary.view.activity.VideoPlayingForDownloadActivity;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Offline downloads: chapters queued from the audio/video detail pages' download icons (the Intent those icons
 * build), managed in 下载管理 (progress, pause/resume, delete) and played from their files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlaybackParamsShadow.class)
public class OfflineDownloadTest {

    /**
     * Base location that audioDownload appends each file name to; StubServer.bytes takes the same
     * location without the scheme.
     */
    private static final String AUDIO = "http://www.blc.org.cn/Upload/Audio/hlm/";
    private StubServer server;
    private Application app;

    /**
     * Every test starts signed in as the same member, with storage granted and a connected Wi-Fi
     * network, so a download needs no consent dialog and its files land under a path holding that
     * member's account name.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        network(ConnectivityManager.TYPE_WIFI, true);
        // The tables are emptied before the test as well as after it, so rows or tasks left by
        // another test class don't count here.
        forgetDownloads();
        // ButterKnife's click debouncer is static and re-enabled by a main-looper post; a test that ended right after
        // a click leaves it off for the rest of the run, swallowing every @OnClick.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // Runs what is still posted on the main looper first, so the finished test's callbacks
        // fire while the executor, tables and server they may touch still exist.
        shadowOf(Looper.getMainLooper()).idle();
        DownLoadExecutor.shutdown();
        forgetDownloads();
        server.stop();
    }

    /** The app's singletons outlive a test: empty download tables, no tasks. */
    public static void forgetDownloads() {
        DBManager.getInstance().delete("DELETE FROM TB_DOWNLOADCHAPTER");
        DBManager.getInstance().delete("DELETE FROM TB_DOWNLOADRESOURCE");
        DownLoadManager.getInstance().mTaskMap.clear();
        // Constant.isDownload is static like the tables, so it is put back to false along with
        // them.
        Constant.isDownload = false;
    }

    public static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected flag picks both the detailed and the coarse state, so a disconnected
        // network of the given type is still reported as the active one; subtype 0 and available
        // true stay fixed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The chapters AudioDetailActivity's download icon passes on: those not yet in the download tables. */
    private Intent audioDownload(String sysId, String... files) {
        // For files {"hlm_001.mp3", "hlm_002.mp3"} this makes two chapters titled 第1回 and 第2回 with
        // chapter indexes 0 and 1, each URL being AUDIO plus its file name; the tests later read
        // their states under chapter ids "0" and "1".
        GetAudioDetailBean bean = new GetAudioDetailBean();
        bean.setTitle("红楼梦（评书）");
        bean.setDetailInfo("作者：曹雪芹\n播讲：王刚");
        bean.setImageUrl("http://www.blc.org.cn/Upload/Images/hlm.jpg");
        List<GetAudioDetailBean.SubItemListBean> items = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            GetAudioDetailBean.SubItemListBean item = new GetAudioDetailBean.SubItemListBean();
            item.setTitle("第" + (i + 1) + "回");
            item.setAudioUrl(AUDIO + files[i]);
            item.setChapterIndex(i);
            items.add(item);
        }
        bean.setSubItemList(items);
        Intent intent = new Intent(app, AudioChaptersDownloadActivity.class);
        intent.putExtra("audioBean", bean);
        intent.putExtra("sysId", sysId);
        return intent;
    }

    private static boolean done(String sysId, int count) {
        // The count must match exactly, so a resource with more downloaded chapters than expected
        // also reads as not done; the waits poll this until it turns true.
        return DownloadDBTools.getDownloadedChapterWithSysId(sysId).size() == count;
    }

    /**
     * Downloads both chapters, then follows the completion notification all the way to playback
     * with the network switched off, so the player can only be reading the local file.
     */
    @Test
    public void queuedAudioChaptersDownloadAndPlayOffline() throws Exception {
        Activity screen = AppHost.start(audioDownload("A1001", "hlm_001.mp3", "hlm_002.mp3"));
        screen.findViewById(R.id.tv_common_right).performClick();   // 全选
        screen.findViewById(R.id.ib_download).performClick();
        AppHost.waitUntil(() -> done("A1001", 2));
        // By the time both chapters are downloaded the picker has finished itself.
        assertTrue(screen.isFinishing());

        List<DownLoadChapter> chapters = DownloadDBTools.getDownloadedChapterWithSysId("A1001");
        File first = new File(chapters.get(0).getLocalFilePath());
        // The saved length equals the bytes the stub serves, and the path holds the member's
        // account name, so downloads are kept per member.
        assertEquals(StubServer.bytes("www.blc.org.cn/Upload/Audio/hlm/hlm_001.mp3").length, first.length());
        assertTrue(first.getPath().contains("reader01"));

        // the "download complete" notification opens 下载管理 → 已下载 → the book → its chapter → the offline player
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait expects exactly one posted notification after both chapters finished.
        AppHost.waitUntil(() -> shadowOf(notifications).size() == 1);
        Notification note = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT)).endsWith("下载完成"));
        // The notification's PendingIntent is unwrapped to the Intent it saved and started
        // directly, as tapping it would.
        Activity manager = AppHost.start(shadowOf(note.contentIntent).getSavedIntent());
        assertTrue(manager instanceof MyDownloadActivity);
        RecyclerView downloaded = manager.findViewById(R.id.rv_downloaded_list);
        AppHost.waitUntil(() -> downloaded.getAdapter().getItemCount() == 1);
        // Rows only get view holders after layout, which is why every list is laid out before
        // findViewHolderForAdapterPosition is used.
        AppHost.layOut(downloaded);
        downloaded.findViewHolderForAdapterPosition(0).itemView.performClick();
        DownloadChapterListActivity list = (DownloadChapterListActivity) AppHost.next();
        RecyclerView rows = list.findViewById(R.id.rv_chapter_list);
        AppHost.layOut(rows);
        assertEquals(2, rows.getAdapter().getItemCount());
        network(ConnectivityManager.TYPE_WIFI, false);   // offline from here on
        // The duration is registered for the local path before the player opens it; 62 000 ms is
        // 62 s, which the player shows as 00:01:02.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.getPath()), new ShadowMediaPlayer.MediaInfo(62_000, 0));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AudioPlayingForDownloadActivity player = (AudioPlayingForDownloadActivity) AppHost.next();
        AppHost.waitUntil(() -> "00:01:02".equals(((TextView) player.findViewById(R.id.text_view_duration)).getText().toString()));
        assertEquals("第1回", ((TextView) player.findViewById(R.id.tv_title_common)).getText().toString());
    }

    private Intent videoDownload(String sysId) {
        GetVideoDetailBean.ItemsBean bean = new GetVideoDetailBean.ItemsBean();
        bean.setTitle("长江风情");
        bean.setImageUrl("http://www.blc.org.cn/Upload/Video/cjfq/cover.png");
        GetVideoDetailBean.ItemsBean.SubItemListBean item = new GetVideoDetailBean.ItemsBean.SubItemListBean();
        item.setTitle("上集 源头与峡江");
        item.setVideoUrl("http://www.blc.org.cn/Upload/Video/cjfq/cjfq_01.mp4");
        item.setSpeaker("陈立");
        item.setChapterIndex(0);
        List<GetVideoDetailBean.ItemsBean.SubItemListBean> items = new ArrayList<>();
        items.add(item);
        bean.setSubItemList(items);
        Intent intent = new Intent(app, VideoChaptersDownloadActivity.class);
        intent.putExtra("videoBean", bean);
        intent.putExtra("sysId", sysId);
        return intent;
    }

    private static int state(String sysId, String chapterId) {
        return DownloadDBTools.getStateFromChapter(sysId, chapterId);
    }

    /**
     * Queues two audio chapters and one video chapter, holds the first while the manager's
     * downloading tab is checked, pauses all, resumes all, then plays the film and deletes the
     * book from the 已下载 tab.
     */
    @Test
    public void downloadsPauseResumeFinishAndDelete() throws Exception {
        // The download thread is held after its second block of the first chapter, while the user looks.
        CountDownLatch held = new CountDownLatch(1), go = new CountDownLatch(1);
        // A one-element array is the counter the anonymous observer can change.
        int[] blocks = {0};
        DownLoadObserver hold = new DownLoadObserverAdapter() {
            @Override
            public void onProgress(DownLoadChapter bean) {
                // onProgress runs on the download thread, so blocking here stalls that download;
                // the sysId check keeps the film's progress out of the count, and == 2 matches
                // only once.
                if (bean.getSysId().equals("A1001") && ++blocks[0] == 2) {
                    held.countDown();
                    try {
                        // The 10 s bound lets the thread go on even if the test fails before
                        // releasing it.
                        go.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        };
        DownLoadManager.getInstance().registerObserver(hold);
        Activity audio = AppHost.start(audioDownload("A1001", "hlm_001.mp3", "hlm_002.mp3"));
        audio.findViewById(R.id.tv_common_right).performClick();
        audio.findViewById(R.id.ib_download).performClick();
        // The film is queued while the book's first chapter is held, so it is among the waiting
        // downloads the pause must keep from starting.
        Activity video = AppHost.start(videoDownload("VD0004"));
        video.findViewById(R.id.tv_common_right).performClick();
        video.findViewById(R.id.ib_download).performClick();
        // Goes on only once the download thread is parked after the second block of hlm_001.
        assertTrue(held.await(10, TimeUnit.SECONDS));

        // Page 1 of the manager's pager is the one holding the downloading list.
        Activity manager = AppHost.start(new Intent(app, MyDownloadActivity.class));
        ((ViewPager) manager.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.waitUntil(() -> true);
        ExpandableListView downloading = manager.findViewById(R.id.downloading_list);
        AppHost.layOut(downloading);
        // Groups are resources and children their chapters; group 0 must be the book, as only it
        // has two chapters.
        assertEquals("two resources: the book and the film", 2, downloading.getExpandableListAdapter().getGroupCount());
        assertEquals(2, downloading.getExpandableListAdapter().getChildrenCount(0));
        // The child view is built straight from the adapter, and its bar lies strictly between 0
        // and 100 because the chapter is held mid-file.
        ProgressBar first = (ProgressBar) ((ViewGroup) downloading.getExpandableListAdapter()
                .getChildView(0, 0, false, null, downloading)).findViewById(R.id.progressBar);
        assertTrue(first.getProgress() > 0 && first.getProgress() < 100);

        // 暂停下载: the running chapter stops at its next block, the waiting ones don't start
        manager.findViewById(R.id.ib_pause_start_all).performClick();
        // Released only after the pause click, so the thread reaches its next block with the pause
        // already set.
        go.countDown();
        DownLoadManager.getInstance().unRegisterObserver(hold);
        // The test expects state 3 for all three chapters once paused: the held one and the two
        // that had not begun.
        AppHost.waitUntil(() -> state("A1001", "0") == 3 && state("A1001", "1") == 3 && state("VD0004", "0") == 3);
        File partial = new File(DownloadDBTools.getChapterDataInfo("A1001", "0").getLocalFilePath());
        long size = StubServer.bytes("www.blc.org.cn/Upload/Audio/hlm/hlm_001.mp3").length;
        // The held chapter's file is partly written: longer than 0 and shorter than the whole
        // hlm_001 file.
        assertTrue(partial.length() > 0 && partial.length() < size);

        // 开始下载: the first chapter resumes where it stopped (a ranged GET), all finish
        manager.findViewById(R.id.ib_pause_start_all).performClick();
        AppHost.waitUntil(() -> done("A1001", 2) && done("VD0004", 1));
        // Equal bytes after resuming show that the second request continued from the partial
        // file's end instead of writing the whole file again.
        assertTrue(Arrays.equals(StubServer.bytes("www.blc.org.cn/Upload/Audio/hlm/hlm_001.mp3"),
                Files.readAllBytes(partial.toPath())));
        assertEquals("size probe, first GET, resumed GET", 3,
                server.requests.stream().filter(r -> r.path.endsWith("hlm_001.mp3")).count());

        // 已下载 tab: the film plays from its file; a long press deletes the book with its files
        Activity fresh = AppHost.start(new Intent(app, MyDownloadActivity.class));
        RecyclerView downloaded = fresh.findViewById(R.id.rv_downloaded_list);
        AppHost.waitUntil(() -> downloaded.getAdapter().getItemCount() == 2);
        AppHost.layOut(downloaded);
        // The downloaded rows are taken to follow getDownloadedList's order, so the film's row is
        // 0 if that list starts with VD0004 and 1 otherwise; 1 - film is then the book.
        int film = "VD0004".equals(DownloadDBTools.getDownloadedList().get(0).getSysId()) ? 0 : 1;
        downloaded.findViewHolderForAdapterPosition(film).itemView.performClick();
        Activity episodes = AppHost.next();
        RecyclerView rows = episodes.findViewById(R.id.rv_chapter_list);
        AppHost.layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Read with getNextStartedActivity instead of AppHost.next so the Intent can be checked
        // before the player starts; the local path travels in the extra named audioUrl even for a
        // video.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayingForDownloadActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(DownloadDBTools.getChapterDataInfo("VD0004", "0").getLocalFilePath(), play.getStringExtra("audioUrl"));
        AppHost.start(play);

        // Long-pressing the book and confirming removes its chapters and files: partial, by now
        // the complete first chapter, no longer exists, and only the film is left.
        downloaded.findViewHolderForAdapterPosition(1 - film).itemView.performLongClick();
        AppHost.tapInDialog(R.id.confirm);
        assertFalse(partial.exists());
        assertEquals(0, DownloadDBTools.getDownloadedChapterWithSysId("A1001").size());
        assertEquals(1, DownloadDBTools.getDownloadedList().size());
    }

    /**
     * On mobile data a download needs a selection first and then the member's consent; declining,
     * or having no network at all, leaves the chapter at state -2 each time.
     */
    @Test
    public void downloadsWaitForWifiOrConsent() {
        network(ConnectivityManager.TYPE_MOBILE, true);
        Activity screen = AppHost.start(audioDownload("A1001", "hlm_001.mp3"));
        screen.findViewById(R.id.ib_download).performClick();
        // With nothing selected the download click gives this toast.
        assertEquals("请选择要下载的章节!", String.valueOf(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_common_right).performClick();
        screen.findViewById(R.id.ib_download).performClick();
        assertEquals("正在使用数据流量，继续下载吗?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        AppHost.tapInDialog(R.id.cancel);
        assertEquals(-2, state("A1001", "0"));

        // A Wi-Fi network that is not connected gives the no-network toast on the next click.
        network(ConnectivityManager.TYPE_WIFI, false);
        screen.findViewById(R.id.ib_download).performClick();
        assertEquals("暂无网络，无法下载！", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(-2, state("A1001", "0"));
    }

    @Test
    public void aDownloadFailsWhenTheServerCannotBeReached() {
        // The stopped server's port is kept and plain-HTTP requests that honour the standard proxy
        // properties are sent there, so the download's connection goes to a closed local port and
        // fails.
        int port = server.port();
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            Activity screen = AppHost.start(audioDownload("A1001", "hlm_001.mp3"));
            screen.findViewById(R.id.tv_common_right).performClick();
            screen.findViewById(R.id.ib_download).performClick();
            // State 5 is what this test waits for as the failed state, and no file is left behind
            // for the chapter.
            AppHost.waitUntil(() -> state("A1001", "0") == 5);
            assertFalse(new File(DownloadDBTools.getChapterDataInfo("A1001", "0").getLocalFilePath()).exists());
        } finally {
            // Cleared in finally so later tests reach the stub server directly even when an
            // assertion here fails.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void mineDownloadIconOpensTheManagerWithoutLogin() {
        // Signed out, the Mine tab's download icon still opens the manager, and both of its tabs
        // show their empty state.
        UserLocalManager.clearUser(app);
        Activity main = AppHost.main();
        main.findViewById(R.id.rb_mine).performClick();
        AppHost.waitUntil(() -> true);
        RecyclerView icons = main.findViewById(R.id.rv_mine_icon);
        AppHost.layOut(icons);
        icons.findViewHolderForAdapterPosition(2).itemView.performClick();   // 下载管理
        Activity manager = AppHost.next();
        assertTrue(manager instanceof MyDownloadActivity);
        RecyclerView downloaded = manager.findViewById(R.id.rv_downloaded_list);
        AppHost.waitUntil(() -> downloaded.getAdapter().getItemCount() == 1);   // just the empty view
        ((ViewPager) manager.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.waitUntil(() -> manager.findViewById(R.id.ll_nodata).isShown());
    }

    @Test
    public void theDetailPageOffersOnlyChaptersNotYetDownloaded() {
        // The detail page loads S10001 from the stub server, whose answer gives three chapters.
        Intent detailIntent = new Intent(app, AudioDetailActivity.class)
                .putExtra("dbCode", "BLCSOUND").putExtra("sysId", "S10001").putExtra("CategoryFullName", "有声读物-中国古典");
        Activity detail = AppHost.start(detailIntent);
        AppHost.waitUntil(() -> "共3章".equals(((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString()));
        detail.findViewById(R.id.iv_audiodownload).performClick();
        Activity pick = AppHost.next();
        RecyclerView chapters = pick.findViewById(R.id.rv_audio_list);
        AppHost.layOut(chapters);
        assertEquals(3, chapters.getAdapter().getItemCount());
        chapters.findViewHolderForAdapterPosition(0).itemView.performClick();   // 第一回 only
        pick.findViewById(R.id.ib_download).performClick();
        AppHost.waitUntil(() -> done("S10001", 1));

        detail.findViewById(R.id.iv_audiodownload).performClick();
        Activity rest = AppHost.next();
        RecyclerView left = rest.findViewById(R.id.rv_audio_list);
        AppHost.layOut(left);
        // The second time, only the two chapters not yet downloaded are offered.
        assertEquals(2, left.getAdapter().getItemCount());
        rest.findViewById(R.id.tv_common_right).performClick();
        rest.findViewById(R.id.ib_download).performClick();
        // The total reaches 3: one chapter from the first pass and two from the select-all second
        // pass.
        AppHost.waitUntil(() -> done("S10001", 3));

        detail.findViewById(R.id.iv_audiodownload).performClick();
        // With all three downloaded, the icon gives this toast.
        assertEquals("下载管理已存在当前资源，请查看！", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Downloads the first chapter of two different books and plays each offline; their files must
     * have different paths, so the second download can't replace the first.
     */
    @Test
    public void firstChaptersOfTwoBooksBothStayAndPlayOffline() throws Exception {
        String[] books = {"S10007", "S10003"};   // 苏东坡传, 西游记: one member downloads chapter 1 of each
        for (String sysId : books) {
            Activity detail = AppHost.start(new Intent(app, AudioDetailActivity.class)
                    .putExtra("dbCode", "BLCSOUND").putExtra("sysId", sysId).putExtra("CategoryFullName", "有声读物"));
            // Waiting for the page to report two chapters means its detail has loaded before the
            // download icon is tapped.
            AppHost.waitUntil(() -> "共2章".equals(((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString()));
            detail.findViewById(R.id.iv_audiodownload).performClick();
            Activity pick = AppHost.next();
            RecyclerView chapters = pick.findViewById(R.id.rv_audio_list);
            AppHost.layOut(chapters);
            chapters.findViewHolderForAdapterPosition(0).itemView.performClick();
            pick.findViewById(R.id.ib_download).performClick();
            AppHost.waitUntil(() -> done(sysId, 1));
        }
        network(ConnectivityManager.TYPE_WIFI, false);
        Activity manager = AppHost.start(new Intent(app, MyDownloadActivity.class));
        RecyclerView downloaded = manager.findViewById(R.id.rv_downloaded_list);
        AppHost.waitUntil(() -> downloaded.getAdapter().getItemCount() == 2);
        AppHost.layOut(downloaded);
        for (int i = 0; i < 2; i++) {
            // The chapter is looked up through getDownloadedList so it matches the row at adapter
            // position i, the same ordering assumption the pause test makes.
            DownLoadChapter chapter = DownloadDBTools.getDownloadedChapterWithSysId(
                    DownloadDBTools.getDownloadedList().get(i).getSysId()).get(0);
            File file = new File(chapter.getLocalFilePath());
            assertTrue(file.getPath().contains("reader01"));
            // StubServer.bytes is keyed by host and path, so the scheme is cut from the chapter's
            // download URL before the comparison.
            assertTrue(Arrays.equals(StubServer.bytes(chapter.getDownloadUrl().substring("http://".length())),
                    Files.readAllBytes(file.toPath())));
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(62_000, 0));
            downloaded.findViewHolderForAdapterPosition(i).itemView.performClick();
            RecyclerView rows = AppHost.next().findViewById(R.id.rv_chapter_list);
            AppHost.layOut(rows);
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            AudioPlayingForDownloadActivity player = (AudioPlayingForDownloadActivity) AppHost.next();
            AppHost.waitUntil(() -> "00:01:02".equals(((TextView) player.findViewById(R.id.text_view_duration)).getText().toString()));
            assertEquals(chapter.getChapterName(), ((TextView) player.findViewById(R.id.tv_title_common)).getText().toString());
        }
        // Same chapter index in two books, yet the local paths differ.
        assertFalse(DownloadDBTools.getChapterDataInfo("S10007", "0").getLocalFilePath()
                .equals(DownloadDBTools.getChapterDataInfo("S10003", "0").getLocalFilePath()));
    }

    @Test
    public void aChapterTheServerDoesNotHaveFails() {
        queueAChapterTheServerDoesNotHave();
    }

    /**
     * Queues hlm_003.mp3 and waits for state 5; later tests call it to leave a failed chapter in
     * the tables before their own steps.
     */
    private void queueAChapterTheServerDoesNotHave() {
        Activity screen = AppHost.start(audioDownload("A1001", "hlm_003.mp3"));
        screen.findViewById(R.id.tv_common_right).performClick();
        screen.findViewById(R.id.ib_download).performClick();
        AppHost.waitUntil(() -> state("A1001", "0") == 5);
    }

    @Test
    public void theOfflinePlayerPlaysOnceStorageIsAllowed() {
        // Read access is denied first so the player has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Only media info is registered for this path; no file is created there.
        String file = new File(app.getFilesDir(), "hlm_001.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(62_000, 0));
        Activity player = AppHost.start(new Intent(app, AudioPlayingForDownloadActivity.class)
                .putExtra("title", "第1回").putExtra("audioUrl", file));
        // the user allows storage in the system's dialog
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        // Robolectric doesn't answer a permission request, so the result the system dialog would
        // give is delivered by hand, using the request's own code and permissions.
        player.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.waitUntil(() -> "00:01:02".equals(((TextView) player.findViewById(R.id.text_view_duration)).getText().toString()));
        // The toggle's description reads 暂停 once playback has started.
        assertEquals("暂停", player.findViewById(R.id.button_play_toggle).getContentDescription());
    }

    @Test
    public void signingOutPausesTheRunningDownloadAndStartsNoFailedOne() throws Exception {
        // Leaves A1001's chapter failed, so the sign-out can be checked for not restarting it.
        queueAChapterTheServerDoesNotHave();

        // the next chapter is held after its second block while the member signs out
        CountDownLatch held = new CountDownLatch(1), go = new CountDownLatch(1), stopped = new CountDownLatch(1);
        List<String> started = new ArrayList<>();
        int[] blocks = {0};
        // Unlike the pause test's observer, this one counts progress from every resource.
        DownLoadObserver watch = new DownLoadObserverAdapter() {
            @Override
            public void onStart(DownLoadChapter bean) {
                started.add(bean.getSysId());
            }

            @Override
            public void onProgress(DownLoadChapter bean) {
                if (++blocks[0] == 2) {
                    held.countDown();
                    try {
                        go.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }

            @Override
            public void onStop(DownLoadChapter bean) {
                stopped.countDown();
            }
        };
        DownLoadManager.getInstance().registerObserver(watch);
        Activity audio = AppHost.start(audioDownload("A1002", "hlm_001.mp3"));
        audio.findViewById(R.id.tv_common_right).performClick();
        audio.findViewById(R.id.ib_download).performClick();
        assertTrue(held.await(10, TimeUnit.SECONDS));
        File partial = new File(DownloadDBTools.getChapterDataInfo("A1002", "0").getLocalFilePath());

        // Starts recorded while A1002 got going are dropped, so only starts after the sign-out
        // count.
        started.clear();
        // The member signs out from the Mine tab while A1002 is parked.
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        mine.findViewById(R.id.iv_logout).performClick();
        // Released after the logout click, so the thread meets the sign-out at its next block.
        go.countDown();
        assertTrue("the running chapter stops", stopped.await(10, TimeUnit.SECONDS));
        DownLoadManager.getInstance().unRegisterObserver(watch);
        assertTrue("the failed chapter isn't started again", started.isEmpty());
        // The file stays shorter than the whole hlm_001 file, so the chapter stopped instead of
        // finishing.
        assertTrue(partial.length() < StubServer.bytes("www.blc.org.cn/Upload/Audio/hlm/hlm_001.mp3").length);
    }

    @Test
    public void pausingAllStartsNoFailedChapter() {
        queueAChapterTheServerDoesNotHave();
        List<String> started = new ArrayList<>();
        DownLoadObserver watch = new DownLoadObserverAdapter() {
            @Override
            public void onStart(DownLoadChapter bean) {
                started.add(bean.getSysId());
            }
        };
        // With only a failed chapter queued, pausing everything must start nothing, and that
        // chapter's state stays 5.
        DownLoadManager.getInstance().registerObserver(watch);
        Activity manager = AppHost.start(new Intent(app, MyDownloadActivity.class));
        ((ViewPager) manager.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.waitUntil(() -> true);
        manager.findViewById(R.id.ib_pause_start_all).performClick();   // 暂停下载
        DownLoadManager.getInstance().unRegisterObserver(watch);
        assertTrue(started.isEmpty());
        assertEquals(5, state("A1001", "0"));
    }
}
