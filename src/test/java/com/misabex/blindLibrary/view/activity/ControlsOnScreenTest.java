/*
 * Robolectric tests on a phone configuration, using the PhoneMediaPlayer shadow, that open screens
 * across the app and check that each control can be seen and tapped. tappable lays out a window
 * and calls walk, which carries each view's window position down the tree. For every visible view
 * with a click or touch listener, walk asserts position, a 48dp height, something shown and that a
 * tap at its centre reaches it, and it collects the ids. hit follows touch dispatch order from the
 * root to find the view a tap reaches. finger dispatches MotionEvent sequences to the root view
 * and runs the main looper; answersGestures and seeksByFinger use it to drive the players' gesture
 * areas and seek bars. Players and services a test opens are added to two lists that tearDown
 * destroys.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.service.TingFmService;
import com.misabex.blindLibrary.service.YunTingMusicService;
import com.misabex.blindLibrary.utils.TingPlayerManagerUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.ChangePasswordActivity;
import com.misabex.blindLibrary.view.fragment.HomeFeedTest;
import com.misabex.blindLibrary.view.fragment.HomeFragment;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;
import com.misabex.blindLibrary.view.widget.palyer.TingFmPlayManager;
import com.misabex.blindLibrary.view.widget.palyer.YunTingPlayManager;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.misabex.blindLibrary.service.KukeMusicService;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.view.widget.palyer.AudioPlayManager;
import com.misabex.blindLibrary.view.widget.palyer.KukeMusicPlayManager;
import com.misabex.blindLibrary.db.localdb.DownloadDBTools;
import com.misabex.blindLibrary.download.DownLoadExecutor;
import com.misabex.blindLibrary.download.OfflineDownloadTest;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.misabex.blindLibrary.view.fragment.BookrackFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalTime;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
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

    /** The players a test opened and the services it ran: ended after it, so none hears the next test's. */
    private final List<Activity> players = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void tearDown() {
        // Teardown runs from activities to services to the SDK player manager and the music
        // service, and the stub server is stopped last.
        for (Activity player : players) InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(player);
        services.forEach(ServiceController::destroy);
        XmPlayerManager.release();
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
        // The walk starts at offset 0,0 with scrolled false, since decor view coordinates are
        // window coordinates and nothing above the root scrolls.
        walk(root, root, 0, 0, false, ids);
        return ids;
    }

    /** The same check for a dialog, laid out as its window is: the phone's width, its content's height. */
    public static List<Integer> tappable(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // An EXACTLY width of 1080 and an AT_MOST height of 1920 let the dialog take its content's
        // height; layout then places it at the top-left of the screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The rules in walk are the same for a dialog: for example, a 700 px tall dialog is laid
        // out from y 0 to 700 and every control in it must fit those bounds.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<Integer> ids = new ArrayList<>();
        walk(root, root, 0, 0, false, ids);
        return ids;
    }

    /** The same for the controls in one part of the screen, e.g. a cover laid over the rest of it. */
    public static List<Integer> tappable(Activity screen, View part) {
        View root = screen.getWindow().getDecorView();
        AppHost.layOut(root);
        // walk adds a view's own left and top, so it is started from the parent's window location
        // minus the parent's scroll. Example: a parent at window y 300 scrolled by 100 gives a
        // start of 200, and a part with top 50 lands at y 250.
        View parent = (View) part.getParent();
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        List<Integer> ids = new ArrayList<>();
        walk(root, part, at[0] - parent.getScrollX(), at[1] - parent.getScrollY(), false, ids);
        return ids;
    }

    /**
     * Depth first: x and y enter as the parent's origin minus its scroll, and the view's left and
     * top are added. scrolled becomes true below any scrolling container and stays true for all
     * its descendants, which exempts them from the screen's bottom edge.
     */
    private static void walk(View root, View view, int x, int y, boolean scrolled, List<Integer> ids) {
        // An invisible or gone view returns before any check, together with all its children, so
        // hidden controls are never asserted on or collected.
        if (view.getVisibility() != View.VISIBLE) return;
        x += view.getLeft();
        y += view.getTop();
        // A control is any view with a click listener or a touch listener; the touch listener is
        // read through the Robolectric shadow, because View has no getter for it.
        if (view.hasOnClickListeners() || shadowOf(view).getOnTouchListener() != null) {
            // Views without an id are named by toString in the messages and collected as
            // View.NO_ID, which several tests look for to find id-less rows.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            String where = name + " at " + x + "," + y + " " + view.getWidth() + "x" + view.getHeight();
            // The left edge must be from 0 to 1079 and the top must not be negative; the top must
            // also be above 1920 unless the view is inside a scrolling container. The width only
            // needs to be positive, so only the left edge is held to the screen.
            assertTrue(where, view.getWidth() > 0 && x >= 0 && x < 1080 && y >= 0 && (scrolled || y < 1920));
            // 144 px is 48dp at this phone's density of 3 (480 dpi divided by 160).
            assertTrue(where + " is 48dp high", view.getHeight() >= 144);
            // A control passes if it or a descendant shows text or an image, or if a sibling with
            // exactly its bounds does.
            assertTrue(name + " shows an image or a word", shows(view) || shownOver(view));
            // Only controls whose centre is above the screen bottom are hit-tested. Example: a 144
            // px control whose top is at 1850 has its centre at 1922 and is skipped, while the
            // other checks still apply to it.
            if (y + view.getHeight() / 2 < 1920) {
                assertSame(name + " is reached by a tap at its centre", view,
                        hit(root, x + view.getWidth() / 2f, y + view.getHeight() / 2f));
            }
            ids.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            // The OR-assignment never resets scrolled to false, so every descendant of a
            // ScrollView, NestedScrollView, RecyclerView or AbsListView stays exempt from the 1920
            // limit.
            scrolled |= view instanceof ScrollView || view instanceof NestedScrollView || view instanceof RecyclerView
                    || view instanceof AbsListView;
            // Example for the pager test below: with a width of 1080 and scrollX 1080 the second
            // page is on show, and a first page spanning 0 to 1080 has its right edge at 1080 or
            // less, so it is skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // a pager's pages beside the one on show are reached by its tabs, not on the screen
                if (view instanceof ViewPager && (child.getRight() <= view.getScrollX()
                        || child.getLeft() >= view.getScrollX() + view.getWidth())) continue;
                // Children receive the group's origin minus its scroll, which matches where a
                // scrolled group draws them.
                walk(root, child, x - view.getScrollX(), y - view.getScrollY(), scrolled, ids);
            }
        }
    }

    /** The view a tap at (x, y) in the parent's coordinates goes to: the top-most child under it that takes it, else the view. */
    private static View hit(View view, float x, float y) {
        // x and y are in the parent's coordinates, so they are compared with the view's own left,
        // right, top and bottom, with the right and bottom edges exclusive.
        if (view.getVisibility() != View.VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, because later children draw on top and are
            // offered a touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                // Converts to this view's coordinates for its children: subtract its left and top,
                // then add its scroll.
                View taken = hit(group.getChildAt(i), x - view.getLeft() + view.getScrollX(), y - view.getTop() + view.getScrollY());
                if (taken != null) return taken;
            }
        }
        // A view that none of its children took receives the tap only if it is clickable or has a
        // touch listener; otherwise null lets the parent go on to siblings beneath.
        return view.isClickable() || shadowOf(view).getOnTouchListener() != null ? view : null;
    }

    /**
     * A view shows something when it, or any visible descendant, is a TextView with text or an
     * ImageView with a drawable. An empty TextView, or an ImageView with only a background, counts
     * as showing nothing.
     */
    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        // The loop condition checks instanceof before each cast, so a plain View falls through to
        // false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A word laid over the control: a sibling with the same bounds that shows something. */
    private static boolean shownOver(View view) {
        // Only exact matches on all four edges count; a sibling that only overlaps the control
        // does not.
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
        // The second chapter is opened so the checks run with a chapter both before and after it.
        AudioPlayingActivity player = AudioBookTest.openSecondChapterOfSanguo();
        AppHost.waitUntil(() -> "第二回 张翼德怒鞭督邮".equals(AudioBookTest.text(player, R.id.tv_title_common)));
        List<Integer> shown = tappable(player);
        assertTrue(shown.containsAll(Arrays.asList(R.id.iv_download, R.id.iv_share, R.id.iv_comment)));
        assertTrue(shown.containsAll(PLAYER_CONTROLS));
        players.add(player);
        // The supplier reads the static AudioPlayManager.mediaPlayer on every call, so the checks
        // follow whichever player the field holds at that moment.
        answersGestures(player, () -> AudioPlayManager.mediaPlayer);
        catalogueRowsFit(player, R.id.rv_audio_catalogue);
    }

    @Test
    public void theEbookDetailButtonsHoldTheirWords() {
        Activity detail = AppHost.start(new Intent(app, BookDetailActivity.class)
                .putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0001").putExtra("CategoryFullName", "电子图书-科普读物"));
        // The three-chapter count is waited for so that the detail's buttons have loaded before
        // tappable walks the screen.
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        assertTrue(tappable(detail).containsAll(Arrays.asList(R.id.ll_read, R.id.ll_collection, R.id.ll_comment, R.id.ll_share)));
    }

    @Test
    public void changePasswordShowsItsWordOnItsButton() {
        Activity screen = AppHost.start(new Intent(app, ChangePasswordActivity.class));
        // The confirm button must pass every check of tappable, not just be present.
        assertTrue(tappable(screen).contains(R.id.iv_sure));
        View sure = screen.findViewById(R.id.iv_sure);
        // The word is looked for in the button's parent rather than in the button itself.
        assertTrue(AudioBookTest.shows((View) sure.getParent(), "确定"));
    }

    @Test
    public void theGlobalSearchItsHistoryHotWordsAndTheLookMoreFooterAreTappable() {
        HomeFeedTest.tab(AppHost.main(), R.id.rb_home, HomeFragment.class).findViewById(R.id.iv_search).performClick();
        Activity search = AppHost.next();
        AppHost.waitUntil(() -> HomeFeedTest.find(search.getWindow().getDecorView(), "推拿") != null); // a hot word
        ((EditText) search.findViewById(R.id.et_search_content)).setText("的");
        search.findViewById(R.id.tv_search).performClick();
        Activity results = AppHost.next();
        AppHost.waitUntil(() -> HomeFeedTest.find(results.getWindow().getDecorView(), "查看更多") != null);
        assertTrue(tappable(results).contains(View.NO_ID)); // the footer and the rows
        assertTrue(tappable(search).containsAll(Arrays.asList(R.id.iv_back, R.id.tv_search, R.id.tv_clear_history, R.id.iv_delete)));
    }

    @Test
    public void theReadersBookSearchShowsItsBackArrowAndHits() {
        ReadActivity reader = ReaderTest.openReader();
        ReaderTest.stopReading(reader);
        reader.findViewById(R.id.ll_book_search).performClick();
        Activity search = ReaderTest.child(reader, BookSearchActivity.class);
        // Searching within the book is opened from the reader's menu after reading aloud has
        // stopped.
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("笔友");
        // Sending IME_ACTION_SEND to the box runs the search without a tap on any button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("共找到1条搜索结果", AudioBookTest.text(search, R.id.tv_nums));
        assertTrue(tappable(search).containsAll(Arrays.asList(R.id.iv_back, R.id.tv_cancel, View.NO_ID)));
        assertFalse(search.findViewById(R.id.tv_search).isShown()); // 搜索, which the code gives no click
    }

    @Test
    public void thesisAndCatalogueSearchesTheThesisTypesAndTheVersionScreenAreTappable() {
        // The thesis search is reached through the home feed entry, and its hot-word container
        // must have children before the screen is walked.
        View home = HomeFeedTest.tab(AppHost.main(), R.id.rb_home, HomeFragment.class);
        HomeFeedTest.tap(home, "学术研究");
        Activity thesis = AppHost.next();
        AppHost.waitUntil(() -> ((ViewGroup) thesis.findViewById(R.id.container)).getChildCount() > 0); // hot words
        assertTrue(tappable(thesis).containsAll(Arrays.asList(R.id.iv_back, R.id.tv_search, R.id.iv_speech, R.id.tv_tag)));
        ((EditText) thesis.findViewById(R.id.et_search_content)).setText("视障");
        thesis.findViewById(R.id.tv_search).performClick();
        Activity types = AppHost.next();
        // A single type row must show before the types screen is walked; that row is collected as
        // View.NO_ID.
        AppHost.waitUntil(() -> Tabs.rows(types.findViewById(R.id.rv_academic_thesis_search_type_list)) == 1);
        assertTrue(tappable(types).contains(View.NO_ID));

        // The catalogue search, and later the version screen, are opened from the same Mine
        // fragment view.
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "馆藏检索");
        Activity catalogue = AppHost.next();
        AppHost.waitUntil(() -> ((ViewGroup) catalogue.findViewById(R.id.container_type)).getChildCount() > 0);
        assertTrue(tappable(catalogue).containsAll(Arrays.asList(R.id.iv_back, R.id.tv_search, R.id.iv_speech, R.id.tv_tag)));
        // The Mine icon list obtained earlier is tapped again after the catalogue screen opened,
        // to reach the version screen.
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "当前版本");
        assertTrue(tappable(AppHost.next()).contains(R.id.ib_versionupdate));
    }

    /** What is checked on a player, given whether it plays and where it is (ms). */
    private interface PlayerCheck {
        void check(Activity player, BooleanSupplier playing, IntSupplier position);
    }

    /** Opens the TingFm, YunTing and Ximalaya players in turn, each from its album's detail screen on its first track. */
    private void eachOnlinePlayer(PlayerCheck check) throws IOException {
        // The static controls and media players are set to null before starting, so the waits on
        // TingFmPlayManager.mediaPlayer and YunTingPlayManager.mediaPlayer only see players made
        // in this test.
        TingFmPlayingActivity.musicControl = null;
        TingFmPlayManager.mediaPlayer = null;
        YunTingAlbumPlayingActivity.musicControl = null;
        YunTingPlayManager.mediaPlayer = null;
        ListenHost.playable("http://www.blc.org.cn/Upload/Music/tingfm/TT3101/TT3101_01.mp3",
                "http://www.blc.org.cn/Upload/Music/tingfm/TT3101/TT3101_02.mp3",
                "http://www.blc.org.cn/Upload/Music/yunting/5001/5001_01.mp3",
                "http://www.blc.org.cn/Upload/Music/yunting/5001/5001_02.mp3");
        XimalayaAlbumTest.playableTracks();
        Activity fmDetail = AppHost.start(new Intent(app, TingFmDetailActivity.class).putExtra("sysId", "TT3101"));
        AppHost.waitUntil(() -> "共5集".equals(ListenHost.text(fmDetail, R.id.tv_chapter_size)));
        ListenHost.tapRow(fmDetail, R.id.rv_ting_fm_details, 0);
        // The player's service is run by hand after the row tap and before the player screen is
        // taken, and it is added to services for teardown.
        services.add(ListenHost.runService(TingFmService.class));
        Activity fm = AppHost.next();
        AppHost.waitUntil(() -> TingFmPlayManager.mediaPlayer.isPlaying());
        check.check(fm, () -> TingFmPlayManager.mediaPlayer.isPlaying(), () -> TingFmPlayManager.mediaPlayer.getCurrentPosition());

        // Started services recorded by Robolectric are cleared before the second player is opened.
        shadowOf(app).clearStartedServices();
        Activity ytDetail = AppHost.start(new Intent(app, YunTingAlbumDetailActivity.class).putExtra("albumId", "5001"));
        AppHost.waitUntil(() -> "共23章".equals(ListenHost.text(ytDetail, R.id.tv_chapter_size)));
        ListenHost.tapRow(ytDetail, R.id.rv_album_tracks, 0);
        services.add(ListenHost.runService(YunTingMusicService.class));
        Activity yunTing = AppHost.next();
        AppHost.waitUntil(() -> YunTingPlayManager.mediaPlayer.isPlaying());
        check.check(yunTing, () -> YunTingPlayManager.mediaPlayer.isPlaying(), () -> YunTingPlayManager.mediaPlayer.getCurrentPosition());

        // The third, SDK-backed player is opened from ll_read on its album detail rather than from
        // a track row.
        Activity xmDetail = AppHost.start(new Intent(app, TingAlbumDetailActivity.class).putExtra("albumId", "101"));
        AppHost.waitUntil(() -> "共4章".equals(AudioBookTest.text(xmDetail, R.id.tv_chapter_size)));
        xmDetail.findViewById(R.id.ll_read).performClick();
        Activity ximalaya = AppHost.next();
        // Its state is read through the SDK's player manager rather than a MediaPlayer field, so
        // the check is given isPlaying and getPlayCurrPositon.
        XmPlayerManager manager = TingPlayerManagerUtils.getInstance().getPlayerManager();
        AppHost.waitUntil(manager::isPlaying);
        check.check(ximalaya, manager::isPlaying, manager::getPlayCurrPositon);
    }

    @Test
    public void theListenPlayersFitAPhoneAndAnswerTheirGesturesAndTingCategoryRowsAre48dp() throws IOException {
        List<Integer> controls = Arrays.asList(R.id.gestureRelativeLayout, R.id.button_play_last_time, R.id.button_play_last,
                R.id.button_play_toggle, R.id.button_play_next, R.id.button_play_next_time, R.id.tv_speed, R.id.iv_collection,
                R.id.iv_common_right);
        List<List<Integer>> shown = new ArrayList<>();
        // Each player is checked inside the callback while it is the one open; its ids are kept so
        // they can be asserted after all three have run.
        eachOnlinePlayer((player, playing, position) -> {
            shown.add(tappable(player));
            answersGestures(player, playing, position);
        });
        for (List<Integer> ids : shown) assertTrue(ids.containsAll(controls));
        // Order of the collected lists: TingFm, then YunTing, then the SDK player. The timer is
        // required of the first two, share and download of the third.
        assertTrue(shown.get(0).contains(R.id.iv_timing) && shown.get(1).contains(R.id.iv_timing));
        assertTrue(shown.get(2).containsAll(Arrays.asList(R.id.iv_share, R.id.iv_download)));
        Activity categories = AppHost.start(new Intent(app, TingCategoryActivity.class));
        // The category screen must list four rows before it is walked.
        AppHost.waitUntil(() -> ListenHost.rows(categories, R.id.rv_ting_cagetory) == 4);
        // Each of the four rows has a qmuiRl control, so that id is collected exactly four times.
        assertEquals(4, Collections.frequency(tappable(categories), R.id.qmuiRl));
    }

    /** A finger on the view: a tap at its centre (dx 0), or a quick swipe of dx px across it; then the main looper runs. */
    private static void finger(Activity screen, int id, int dx) {
        // The decor view is laid out first so the view's width and height, and its window
        // location, are set before the gesture is built.
        AppHost.layOut(screen.getWindow().getDecorView());
        finger(screen.findViewById(id), dx);
    }

    private static void finger(View area, int dx) {
        // The swipe starts at (width - dx) / 2 so it is centred: 600 px on a 1080 px area runs
        // from 240 to 840, and -600 px runs from 840 to 240.
        finger(area, (area.getWidth() - dx) / 2f, area.getHeight() / 2f, dx, 0);
    }

    /** A finger put down at (x, y) in the view, moved dx, dy px in 50 ms and lifted; then the main looper runs. */
    private static void finger(View area, float x, float y, int dx, int dy) {
        // Events are sent to the root view, so view-local coordinates are shifted by the view's
        // window location.
        View root = area.getRootView();
        int[] at = new int[2];
        area.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        // A swipe skips this 500 ms wait.
        if (dx == 0 && dy == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // not a double tap
        long t = SystemClock.uptimeMillis();
        List<MotionEvent> events = new ArrayList<>();
        events.add(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A swipe adds four moves 10 ms apart, each a quarter of the way. For a dx of 600 from x
        // 240 they land at 390, 540, 690 and 840.
        for (int i = 1; (dx != 0 || dy != 0) && i <= 4; i++) {
            events.add(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4f, y + dy * i / 4f, 0));
        }
        // The lift comes 50 ms after the press at the full offset, so a 600 px swipe moves at 12
        // px per ms, fast enough to be read as a fling.
        events.add(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        for (MotionEvent event : events) root.dispatchTouchEvent(event);
        // Running the main looper completes any work the gesture posted before the caller checks
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on the seek bar's 48dp row, 20dp above the bar's middle and three quarters along: the position moves. */
    private static void seeksByFinger(View bar, IntSupplier at) {
        // The seek bar view itself must be 144 px high, the 48dp row, so a tap above the drawn
        // line still lands on it.
        assertTrue(bar.getHeight() >= 144);
        int before = at.getAsInt();
        // x is three quarters along and y is 60 px (20dp) above the middle, which is still inside
        // a 144 px row.
        finger(bar, bar.getWidth() * 0.75f, bar.getHeight() / 2f - 60, 0, 0);
        // The position must move on by more than 30 000 ms from its value before the tap.
        AppHost.waitUntil(() -> at.getAsInt() - before > 30_000);
    }

    /** What the online players bind a click or touch to, besides their own extra buttons. */
    private static final List<Integer> PLAYER_CONTROLS = Arrays.asList(R.id.gestureRelativeLayout, R.id.iv_common_right,
            R.id.iv_collection, R.id.iv_timing, R.id.tv_speed, R.id.button_play_last_time, R.id.button_play_last,
            R.id.button_play_toggle, R.id.button_play_next, R.id.button_play_next_time);

    /**
     * The players' gesture listener, as their gesture area announces it: a tap pauses the playing chapter, a fling to
     * the right goes 30 s on, one to the left 30 s back, and another tap plays again; in the online players a fling
     * down plays the next chapter and one up the chapter before. Each gesture is a finger's MotionEvents. Then a tap
     * on the seek bar's row moves the position.
     */
    private static void answersGestures(Activity player, BooleanSupplier playing, IntSupplier at) {
        // The gesture area's content description is the contract being checked: it must begin with
        // the tap and left phrase and also mention the right swipe.
        View area = player.findViewById(R.id.gestureRelativeLayout);
        String said = area.getContentDescription().toString();
        assertTrue(said, said.startsWith("播放区域：单击播放或暂停，向左滑动快退") && said.contains("向右滑动快进"));
        // Only the offline SDK player counts as not online, and assertEquals checks both ways:
        // online players must announce the up and down swipes, and that one must not.
        boolean online = !(player instanceof TingAlbumPlayingForDownloadActivity);
        assertEquals(said, online, said.contains("向上滑动播放上一章，向下滑动播放下一章"));
        AppHost.waitUntil(playing);
        // A tap must stop playback; the paused position is the base for the exact jumps that
        // follow.
        finger(player, R.id.gestureRelativeLayout, 0);
        AppHost.waitUntil(() -> !playing.getAsBoolean());
        int paused = at.getAsInt();
        // A 600 px right fling while paused must land exactly 30 000 ms on; being paused keeps the
        // position from drifting during the wait.
        finger(player, R.id.gestureRelativeLayout, 600);
        AppHost.waitUntil(() -> at.getAsInt() == paused + 30_000);
        // The left fling must return exactly to the paused position.
        finger(player, R.id.gestureRelativeLayout, -600);
        AppHost.waitUntil(() -> at.getAsInt() == paused);
        // A second tap must resume playback.
        finger(player, R.id.gestureRelativeLayout, 0);
        AppHost.waitUntil(playing);
        if (online) {
            String chapter = AudioBookTest.text(player, R.id.tv_title_common);
            // The fling starts 200 px above the centre and moves 400 px down; the chapter title
            // must change. The upward one starts 200 px below and must bring the first title back.
            finger(area, area.getWidth() / 2f, area.getHeight() / 2f - 200, 0, 400);
            AppHost.waitUntil(() -> !chapter.equals(AudioBookTest.text(player, R.id.tv_title_common)));
            finger(area, area.getWidth() / 2f, area.getHeight() / 2f + 200, 0, -400);
            AppHost.waitUntil(() -> chapter.equals(AudioBookTest.text(player, R.id.tv_title_common)));
            AppHost.waitUntil(playing);
        }
        // The seek check runs last, with playback on.
        seeksByFinger(player.findViewById(R.id.seek_bar), at);
    }

    private static void answersGestures(Activity player, Supplier<MediaPlayer> media) {
        // The static player is waited for first, then read through the supplier on every check.
        AppHost.waitUntil(() -> media.get() != null);
        answersGestures(player, () -> media.get().isPlaying(), () -> media.get().getCurrentPosition());
    }

    /** The player's 目录 opens its catalogue, whose chapter rows pass tappable. */
    private static void catalogueRowsFit(Activity player, int listId) {
        // The catalogue is started for a result; the test takes that intent and starts the
        // catalogue itself.
        player.findViewById(R.id.iv_common_right).performClick();
        Activity catalogue = AppHost.start(shadowOf(player).getNextStartedActivityForResult().intent);
        RecyclerView rows = catalogue.findViewById(listId);
        // At least three items are needed so that the three-row check below has rows to look at.
        AppHost.waitUntil(() -> rows.getAdapter().getItemCount() >= 3);
        // Calling tappable runs its assertions on every control of the catalogue.
        tappable(catalogue);
        assertTrue(rows.getChildCount() >= 3 && rows.getChildAt(0).hasOnClickListeners());
    }

    @Test
    public void theZxsyPlayerFitsAPhoneAndAnswersItsGestures() throws Exception {
        // musicControl is set to null before the detail opens, so the player sets up its own.
        ZxsyAudioPlayingActivity.musicControl = null;
        String chapters = "http://www.blc.org.cn/Upload/Music/zxsy/ZX10101/ZX10101_";
        ListenHost.playable(chapters + "01.mp3", chapters + "02.mp3", chapters + "03.mp3");
        Activity detail = AppHost.start(new Intent(app, ZxsyAudioDetailActivity.class)
                .putExtra("sysId", "ZX10101").putExtra("dbCode", "ZXSYAudio").putExtra("CategoryFullName", "经管励志原则（精讲）"));
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        // Row 1 is the second chapter, whose title the player must show.
        ListenHost.tapRow(detail, R.id.rv_audiodetails, 1);
        // The music service is kept in AudioBookTest.service rather than in services.
        AudioBookTest.service = ListenHost.runService(MusicService.class);
        Activity player = AppHost.next();
        assertTrue(player instanceof ZxsyAudioPlayingActivity);
        players.add(player);
        AppHost.waitUntil(() -> "第二讲 生活原则".equals(AudioBookTest.text(player, R.id.tv_title_common)));
        List<Integer> shown = tappable(player);
        assertTrue(shown.containsAll(PLAYER_CONTROLS) && shown.containsAll(Arrays.asList(R.id.iv_comment, R.id.iv_share)));
        answersGestures(player, () -> AudioPlayManager.mediaPlayer);
        catalogueRowsFit(player, R.id.rv_audio_catalogue);
    }

    @Test
    public void theKukeMusicPlayerFitsAPhoneAndAnswersItsGestures() throws Exception {
        KukeMusicPlayingActivity.musicControl = null;
        KukeMusicPlayManager.mediaPlayer = null;
        String tracks = "http://www.blc.org.cn/Upload/Music/kuke/KK1001/KK1001_";
        ListenHost.playable(tracks + "01.mp3", tracks + "02.mp3", tracks + "03.mp3", tracks + "04.mp3");
        Activity detail = AppHost.start(new Intent(app, KukeMusicDetailActivity.class).putExtra("sysId", "KK1001"));
        AppHost.waitUntil(() -> "共4章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        // Row 1 is the second track, whose title the player must show.
        ListenHost.tapRow(detail, R.id.rv_kukedetails, 1);
        // The service is added to services so that tearDown destroys it.
        services.add(ListenHost.runService(KukeMusicService.class));
        Activity player = AppHost.next();
        assertTrue(player instanceof KukeMusicPlayingActivity);
        players.add(player);
        AppHost.waitUntil(() -> "第二乐章 稍快的行板".equals(AudioBookTest.text(player, R.id.tv_title_common)));
        assertTrue(tappable(player).containsAll(PLAYER_CONTROLS));
        answersGestures(player, () -> KukeMusicPlayManager.mediaPlayer);
        catalogueRowsFit(player, R.id.rv_kuke_music_catalogue);
    }

    /** Detail → 下载 → the chapters picked → 下载管理 → the book → its first chapter: the offline player. */
    private Activity downloadAndOpenOffline(Activity detail, int downloadIcon, int list, String sysId, Supplier<String> file) {
        // The download pick screen must itself pass tappable before its first row is picked and
        // the download started.
        detail.findViewById(downloadIcon).performClick();
        Activity pick = AppHost.next();
        assertTrue(tappable(pick).containsAll(Arrays.asList(R.id.iv_back, R.id.ib_download)));
        AudioBookTest.tapRow(pick, list, 0);
        pick.findViewById(R.id.ib_download).performClick();
        // Exactly one downloaded chapter of this sysId must be recorded before the network is
        // changed.
        AppHost.waitUntil(() -> DownloadDBTools.getDownloadedChapterWithSysId(sysId).size() == 1);
        // The Wi-Fi network is set to off before the offline screens open.
        OfflineDownloadTest.network(ConnectivityManager.TYPE_WIFI, false);
        // The file path is read through the supplier only after the download finished; the shadow
        // MediaPlayer gives that file a length of 600 000 ms, ten minutes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.get()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity downloads = AppHost.start(new Intent(app, MyDownloadActivity.class));
        AudioBookTest.tapRow(downloads, R.id.rv_downloaded_list, 0);
        Activity chapters = AppHost.next();
        // The downloaded book must list one chapter before the chapter screen is walked.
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
        // The video player helper is set to null before the video detail and again after its
        // download screen, so the video's player does not carry into the audio part.
        VideoPlayManager.mRelationAssist = null;
        Activity videos = AppHost.start(new Intent(app, VideoListActivity.class)
                .putExtra("CategoryCode", "VC02").putExtra("CategoryName", "信息无障碍"));
        // The first video of the category is opened only to check its download screen's controls.
        AudioBookTest.tapRow(videos, R.id.rv_videolist, 0);
        Activity video = AppHost.next();
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(video, R.id.tv_chapter_size)));
        video.findViewById(R.id.ll_download).performClick();
        assertTrue(tappable(AppHost.next()).containsAll(Arrays.asList(R.id.iv_back, R.id.tv_common_right, R.id.ib_download)));
        VideoPlayManager.mRelationAssist = null;

        Activity detail = AppHost.start(new Intent(app, AudioDetailActivity.class)
                .putExtra("dbCode", "BLCSOUND").putExtra("sysId", "S10001").putExtra("CategoryFullName", "有声读物-中国古典"));
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        // The downloaded file's path is read from the first downloaded chapter of S10001.
        Activity player = downloadAndOpenOffline(detail, R.id.iv_audiodownload, R.id.rv_audio_list, "S10001",
                () -> DownloadDBTools.getDownloadedChapterWithSysId("S10001").get(0).getLocalFilePath());
        assertTrue(player instanceof AudioPlayingForDownloadActivity);
        // 暂停 as the toggle's description means the offline player is playing.
        AppHost.waitUntil(() -> "暂停".equals(player.findViewById(R.id.button_play_toggle).getContentDescription()));
        assertTrue(tappable(player).containsAll(Arrays.asList(R.id.gestureRelativeLayout, R.id.button_play_toggle,
                R.id.button_play_last_time, R.id.button_play_next_time, R.id.tv_speed)));
        assertEquals("播放区域：单击播放或暂停，向左滑动快退，向右滑动快进", // its fling changes no chapter
                player.findViewById(R.id.gestureRelativeLayout).getContentDescription().toString());
        finger(player, R.id.gestureRelativeLayout, 400);    // right: 3 s on
        // The progress label is parsed as a LocalTime and turned into seconds of the day, so
        // "00:01:05" becomes 65. The left swipe must then give exactly 3 less.
        int on = LocalTime.parse(AudioBookTest.text(player, R.id.text_view_progress)).toSecondOfDay();
        finger(player, R.id.gestureRelativeLayout, -400);   // left: 3 s back
        assertEquals(on - 3, LocalTime.parse(AudioBookTest.text(player, R.id.text_view_progress)).toSecondOfDay());
        // The tap pauses; the toggle's description switches to the play word.
        finger(player, R.id.gestureRelativeLayout, 0);      // tap: pause
        assertEquals("播放", player.findViewById(R.id.button_play_toggle).getContentDescription());
        // The label gives whole seconds, so it is multiplied by 1000 to compare with the over-30
        // 000 ms move that seeksByFinger expects.
        seeksByFinger(player.findViewById(R.id.seek_bar),
                () -> LocalTime.parse(AudioBookTest.text(player, R.id.text_view_progress)).toSecondOfDay() * 1000);
        players.add(player);
        // The download executor is shut down and the downloads forgotten, so the next test starts
        // with none.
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
        // The file path comes from the SDK's download manager for id 10301.
        Activity player = downloadAndOpenOffline(detail, R.id.iv_trackdownload, R.id.rv_track_list, "103",
                () -> XmDownloadManager.getInstance().getDownloadInfo(10301, true).getDownloadedSaveFilePath());
        assertTrue(player instanceof TingAlbumPlayingForDownloadActivity);
        AppHost.waitUntil(() -> "暂停".equals(player.findViewById(R.id.button_play_toggle).getContentDescription()));
        assertTrue(tappable(player).containsAll(Arrays.asList(R.id.gestureRelativeLayout, R.id.button_play_toggle,
                R.id.button_play_last_time, R.id.button_play_next_time, R.id.tv_speed)));
        // This offline player goes through answersGestures as not online: tap, the two 30 s flings
        // and the seek, with no chapter swipes.
        XmPlayerManager manager = XmPlayerManager.getInstance(app);
        players.add(player);
        // The player is added to players before the gestures, so tearDown destroys it even if a
        // check fails.
        answersGestures(player, manager::isPlaying, manager::getPlayCurrPositon);
        DownLoadExecutor.shutdown();
        OfflineDownloadTest.forgetDownloads();
    }

    /** The reader's settings dialog, shown as 字体设置 shows it. */
    private static Dialog readSettings() {
        // The settings dialog is told apart from other shown dialogs by holding ll_night_time, and
        // only one still showing counts.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ll_night_time) != null) return dialog;
        }
        throw new AssertionError("the settings dialog is not shown");
    }

    @Test
    public void theReaderHidesItsMenuWhileReadingAndItsSettingsTakeAFinger() {
        // Day mode and the reading engine are set before the reader opens, so the switch to night
        // below is a real change.
        ReadSettingManager.getInstance().setNightMode(false);
        ReadSettingManager.getInstance().setSharedReadEngine("科大讯飞");
        ReadActivity reader = ReaderTest.openReader();
        // Reading aloud is on at first, and while it is, the bottom menu is gone.
        assertEquals("暂停", reader.findViewById(R.id.iv_play_pause).getContentDescription().toString()); // reading aloud
        assertEquals(View.GONE, reader.findViewById(R.id.read_ll_bottom_menu).getVisibility());

        // The menu entries are checked only after reading has stopped.
        ReaderTest.stopReading(reader);
        AppHost.layOut(reader.getWindow().getDecorView()); // the page draws its own text, so only the menu's entries are measured
        // Each of the six menu entries must be at least 144 px high, 48dp.
        for (int entry : new int[]{R.id.ll_book_search, R.id.ll_catelogue, R.id.ll_font_set, R.id.ll_read_setting, R.id.ll_timing, R.id.ll_skip}) {
            assertTrue(reader.findViewById(entry).getHeight() >= 144);
        }
        // A finger tap on the font entry, not performClick, must open the settings dialog.
        finger(reader.findViewById(R.id.ll_font_set), 0);
        Dialog settings = readSettings();
        assertTrue(tappable(settings).containsAll(Arrays.asList(R.id.tv_fontsize_12, R.id.tv_fontsize_20,
                R.id.sb_read_line_size, R.id.sb_read_letter_spacing, R.id.sb_read_brightness,
                R.id.ll_day_time, R.id.ll_night_time, R.id.read_setting_ll_menu, R.id.ll_custom_time)));
        assertEquals("屏幕亮度", settings.findViewById(R.id.sb_read_brightness).getContentDescription().toString());

        // A tap on the night entry must switch the setting to night.
        finger(settings.findViewById(R.id.ll_night_time), 0);
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        // The top bar's colour is read after the switch to night; white stands for the day bar in
        // the contrast check.
        int bar = ((ColorDrawable) reader.findViewById(R.id.read_abl_top_menu).getBackground()).getColor();
        int arrow = ((ImageView) reader.findViewById(R.id.iv_back)).getImageTintList().getDefaultColor();
        int chapter = ((TextView) reader.findViewById(R.id.tv_chapter_name)).getCurrentTextColor();
        // ColorUtils.calculateContrast gives the WCAG ratio between the two colours.
        for (int shown : new int[]{arrow, chapter}) { // 3:1 at least, on the night bar as on the white day bar
            assertTrue(ColorUtils.calculateContrast(shown, bar) >= 3 && ColorUtils.calculateContrast(shown, Color.WHITE) >= 3);
        }
        // A tap on the day entry must switch back before the dialog is dismissed.
        finger(settings.findViewById(R.id.ll_day_time), 0);
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        settings.dismiss();

        // The page-skip screen is opened from ll_skip as a child of the reader.
        reader.findViewById(R.id.ll_skip).performClick();
        Activity skip = ReaderTest.child(reader, SkipPageActivity.class);
        assertTrue(tappable(skip).containsAll(Arrays.asList(R.id.ll_subtract_page, R.id.ll_add_page)));
        EditText page = skip.findViewById(R.id.et_page);
        // The field starts at the current page; plus then minus returns it, and a second plus
        // leaves it one higher.
        int shown = Integer.parseInt(page.getText().toString());
        finger(skip, R.id.ll_add_page, 0);
        assertEquals(String.valueOf(shown + 1), page.getText().toString());
        finger(skip, R.id.ll_subtract_page, 0);
        assertEquals(String.valueOf(shown), page.getText().toString());
        finger(skip, R.id.ll_add_page, 0);
        // The submit is tapped by finger, and the result is then handed back to the reader.
        finger(skip, R.id.ib_updatesubmit, 0);
        ReaderTest.returnResult(reader, skip);
        // The reader's page label must then contain that page followed by a slash; for example a
        // start at page 4 looks for " 5/".
        AppHost.waitUntil(() -> ReaderTest.pages(reader).contains(" " + (shown + 1) + "/"));
    }

    @Test
    public void theReadersSettingsBookmarksAndCatalogueTakeAFinger() {
        // One bookmark is added to the stub's AddBookmark store before the reader opens, so the
        // bookmark list has one row.
        server.stored("AddBookmark").add(JsonParser.parseString("{\"Id\":1,\"UserName\":\"reader01\",\"BookId\":\"EB0001\","
                + "\"ChapterIndex\":0,\"ChapterTitle\":\"第一章 六个小点\",\"MarkName\":\"六个小点\",\"Begin\":0}").getAsJsonObject());
        ReadActivity reader = ReaderTest.openReader();
        ReaderTest.stopReading(reader);

        // The bookmark list must show the stored bookmark before the management mode is switched
        // on.
        reader.findViewById(R.id.iv_bookmark).performClick();
        Activity marks = ReaderTest.child(reader, BookMarkActivity.class);
        // The delete control appears only in management mode and must then pass tappable.
        AppHost.waitUntil(() -> EbookTest.rows(marks, R.id.rv_book_mark) == 1);
        marks.findViewById(R.id.tv_common_button).performClick(); // 管理
        AppHost.waitUntil(() -> marks.findViewById(R.id.tv_mark_delete) != null && marks.findViewById(R.id.tv_mark_delete).isShown());
        assertTrue(tappable(marks).contains(R.id.tv_mark_delete));

        // The read settings screen opens from the reader's menu as a child.
        reader.findViewById(R.id.ll_read_setting).performClick();
        Activity settings = ReaderTest.child(reader, BookReadSettingActivity.class);
        assertTrue(tappable(settings).size() > EbookTest.rows(settings, R.id.rv_read_setting)); // back, then each row

        // The catalogue opened from the reader's menu must at least offer its back arrow.
        reader.findViewById(R.id.ll_catelogue).performClick();
        Activity catalogue = ReaderTest.child(reader, BookCatalogueActivity.class);
        assertTrue(tappable(catalogue).contains(R.id.iv_back));
    }

    @Test
    public void theShelfItsImportAndTheGoodsRecordAreTappable() throws IOException {
        File book = new File(Environment.getExternalStorageDirectory(), "Download/骆驼祥子.txt");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), "第一章\n北平的洋车夫，有许多派。\n".getBytes(StandardCharsets.UTF_8));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LocalImportTest.MediaStoreStandIn());
        Activity main = AppHost.main();
        // The shelf tab is selected first so its header icons are on the main screen when it is
        // walked.
        View shelf = Tabs.tab(main, R.id.rb_bookrack, BookrackFragment.class);
        // The search, download, play, reading and import icons must all pass on the main screen.
        assertTrue(tappable(main).containsAll(Arrays.asList(R.id.iv_search, R.id.iv_download, R.id.iv_play,
                R.id.iv_readingload, R.id.iv_import)));
        shelf.findViewById(R.id.iv_import).performClick();
        Activity imports = AppHost.next();
        AppHost.waitUntil(() -> ((RecyclerView) imports.findViewById(R.id.local_file_content)).getAdapter().getItemCount() == 1);
        imports.findViewById(R.id.local_import_select_all).performClick(); // 删除 and 加入 wait for a checked file
        assertTrue(tappable(imports).containsAll(Arrays.asList(R.id.local_import_select_all, R.id.local_import_delete,
                R.id.local_import_add)));
        ((ViewPager) imports.findViewById(R.id.local_import_vp)).setCurrentItem(1, false); // the folders tab
        RecyclerView folders = imports.findViewById(R.id.file_category_content);
        // The folder list is laid out before its row is found by the text "Download" and tapped.
        AppHost.layOut(folders);
        // After opening the folder, select-all is tapped again so the delete and add controls are
        // shown, together with the back-to-parent control.
        HomeFeedTest.tap(folders, "Download");
        imports.findViewById(R.id.local_import_select_all).performClick();
        assertTrue(tappable(imports).containsAll(Arrays.asList(R.id.file_category_back_last, R.id.local_import_select_all,
                R.id.local_import_delete, R.id.local_import_add)));

        // The goods detail comes from the mall helper; its record entry opens the exchange record
        // screen.
        GoodsMallTest.goods("盲文笔记本").findViewById(R.id.goods_detail_record).performClick();
        Activity record = AppHost.next();
        assertTrue(tappable(record).contains(R.id.iv_common_right));
    }

    @Test
    public void homeIconScreensAndTheVideoPlayerAreTappable() {
        VideoPlayManager.mRelationAssist = null;
        // The stream is given a length of 60 000 ms, so a tap three quarters along the seek bar
        // seeks to about 45 s, more than 30 s past a start near zero.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.blc.org.cn/Upload/Video/zytn/zytn_01.m3u8"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        RecyclerView icons = Tabs.tab(AppHost.main(), R.id.rb_home, HomeFragment.class).findViewById(R.id.rv_icon_first);
        // Each home icon is tapped by its label on the first icon list, and the screen it starts
        // is taken next.
        Tabs.tap(icons, "资源推荐");
        Activity recommend = AppHost.next();
        // The pager must have seven pages before the screen is walked, and at least seven controls
        // are then expected.
        AppHost.waitUntil(() -> ((ViewPager) recommend.findViewById(R.id.viewpager)).getAdapter().getCount() == 7);
        assertTrue(tappable(recommend).size() >= 7); // its seven tabs

        Tabs.tap(icons, "新闻公告");
        Activity news = AppHost.next();
        // The news list must have 21 rows before the news, notice and right-hand controls are
        // checked.
        AppHost.waitUntil(() -> Tabs.rows(news.findViewById(R.id.rv_newslist)) == 21);
        assertTrue(tappable(news).containsAll(Arrays.asList(R.id.ib_news, R.id.ib_notice, R.id.iv_common_right)));

        Tabs.tap(icons, "专题资源");
        Activity topics = AppHost.next();
        // At least three topic rows must show, and they are collected as View.NO_ID.
        AppHost.waitUntil(() -> Tabs.rows(topics.findViewById(R.id.rv_special_topic_resource)) >= 3);
        assertTrue(tappable(topics).contains(View.NO_ID)); // its rows

        Tabs.tap(icons, "品牌活动");
        Activity activities = AppHost.next();
        // The first activity row opens a detail whose pager must have an adapter before it is
        // walked.
        AudioBookTest.tapRow(activities, R.id.rv_special_topic_activity_list, 0);
        Activity detail = AppHost.next();
        AppHost.waitUntil(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
        assertTrue(tappable(detail).size() >= 3); // its three tabs

        Tabs.tap(icons, "视频课程");
        Activity categories = AppHost.next();
        AudioBookTest.tapRow(categories, R.id.rv_videocategory, 0);
        AudioBookTest.tapRow(AppHost.next(), R.id.rv_videolist, 0);
        Activity video = AppHost.next();
        // The video must be playing before its controls are walked and the seek bar is tapped.
        AppHost.waitUntil(VideoPlayManager.getVideoPlayer(app)::isPlaying);
        assertTrue(tappable(video).containsAll(Arrays.asList(R.id.iv_last, R.id.cover_player_controller_image_view_play_state,
                R.id.iv_next, R.id.iv_collection, R.id.tv_speed, R.id.cover_player_controller_image_view_switch_screen)));
        // The video player's current position is read straight from the helper for the seek check.
        seeksByFinger(video.findViewById(R.id.cover_player_controller_seek_bar), VideoPlayManager.getVideoPlayer(app)::getCurrentPosition);

        AudioBookTest.tapRow(categories, R.id.rv_videocategory, 2); // its stream is missing: the error cover
        AudioBookTest.tapRow(AppHost.next(), R.id.rv_videolist, 0);
        Activity failed = AppHost.next();
        // The retry control of the error cover must be shown before the cover is walked.
        AppHost.waitUntil(() -> failed.findViewById(R.id.tv_error_retry) != null && failed.findViewById(R.id.tv_error_retry).isShown());
        View retry = failed.findViewById(R.id.tv_error_retry);
        // Only the error cover is walked, from the retry button's parent down, using that parent's
        // own window position.
        assertTrue(tappable(failed, (View) retry.getParent()).contains(R.id.tv_error_retry));
    }
}
