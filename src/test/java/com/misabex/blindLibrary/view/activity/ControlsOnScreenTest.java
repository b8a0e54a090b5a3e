package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.ChangePasswordActivity;
import com.misabex.blindLibrary.view.fragment.BookrackFragment;
import com.misabex.blindLibrary.view.fragment.HomeFeedTest;
import com.misabex.blindLibrary.view.fragment.HomeFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;
import com.misabex.blindLibrary.view.widget.palyer.VideoPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    /** The same for the controls in one part of the screen, e.g. a cover laid over the rest of it. */
    public static List<Integer> tappable(Activity screen, View part) {
        View root = screen.getWindow().getDecorView();
        AppHost.layOut(root);
        View parent = (View) part.getParent();
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        List<Integer> ids = new ArrayList<>();
        walk(root, part, at[0] - parent.getScrollX(), at[1] - parent.getScrollY(), false, ids);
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
                View child = ((ViewGroup) view).getChildAt(i);
                // a pager's pages beside the one on show are reached by its tabs, not on the screen
                if (view instanceof ViewPager && (child.getRight() <= view.getScrollX()
                        || child.getLeft() >= view.getScrollX() + view.getWidth())) continue;
                walk(root, child, x - view.getScrollX(), y - view.getScrollY(), scrolled, ids);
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

    @Test
    public void theShelfItsImportAndTheGoodsRecordAreTappable() throws IOException {
        File book = new File(Environment.getExternalStorageDirectory(), "Download/骆驼祥子.txt");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), "第一章\n北平的洋车夫，有许多派。\n".getBytes(StandardCharsets.UTF_8));
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LocalImportTest.MediaStoreStandIn());
        Activity main = AppHost.main();
        View shelf = Tabs.tab(main, R.id.rb_bookrack, BookrackFragment.class);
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
        AppHost.layOut(folders);
        HomeFeedTest.tap(folders, "Download");
        imports.findViewById(R.id.local_import_select_all).performClick();
        assertTrue(tappable(imports).containsAll(Arrays.asList(R.id.file_category_back_last, R.id.local_import_select_all,
                R.id.local_import_delete, R.id.local_import_add)));

        GoodsMallTest.goods("盲文笔记本").findViewById(R.id.goods_detail_record).performClick();
        Activity record = AppHost.next();
        assertTrue(tappable(record).contains(R.id.iv_common_right));
    }

    @Test
    public void homeIconScreensAndTheVideoPlayerAreTappable() {
        VideoPlayManager.mRelationAssist = null;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.blc.org.cn/Upload/Video/zytn/zytn_01.m3u8"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        RecyclerView icons = Tabs.tab(AppHost.main(), R.id.rb_home, HomeFragment.class).findViewById(R.id.rv_icon_first);
        Tabs.tap(icons, "资源推荐");
        Activity recommend = AppHost.next();
        AppHost.waitUntil(() -> ((ViewPager) recommend.findViewById(R.id.viewpager)).getAdapter().getCount() == 7);
        assertTrue(tappable(recommend).size() >= 7); // its seven tabs

        Tabs.tap(icons, "新闻公告");
        Activity news = AppHost.next();
        AppHost.waitUntil(() -> Tabs.rows(news.findViewById(R.id.rv_newslist)) == 21);
        assertTrue(tappable(news).containsAll(Arrays.asList(R.id.ib_news, R.id.ib_notice, R.id.iv_common_right)));

        Tabs.tap(icons, "专题资源");
        Activity topics = AppHost.next();
        AppHost.waitUntil(() -> Tabs.rows(topics.findViewById(R.id.rv_special_topic_resource)) >= 3);
        assertTrue(tappable(topics).contains(View.NO_ID)); // its rows

        Tabs.tap(icons, "品牌活动");
        Activity activities = AppHost.next();
        AudioBookTest.tapRow(activities, R.id.rv_special_topic_activity_list, 0);
        Activity detail = AppHost.next();
        AppHost.waitUntil(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
        assertTrue(tappable(detail).size() >= 3); // its three tabs

        Tabs.tap(icons, "视频课程");
        Activity categories = AppHost.next();
        AudioBookTest.tapRow(categories, R.id.rv_videocategory, 0);
        AudioBookTest.tapRow(AppHost.next(), R.id.rv_videolist, 0);
        Activity video = AppHost.next();
        AppHost.waitUntil(VideoPlayManager.getVideoPlayer(app)::isPlaying);
        assertTrue(tappable(video).containsAll(Arrays.asList(R.id.iv_last, R.id.cover_player_controller_image_view_play_state,
                R.id.iv_next, R.id.iv_collection, R.id.tv_speed, R.id.cover_player_controller_image_view_switch_screen)));

        AudioBookTest.tapRow(categories, R.id.rv_videocategory, 2); // its stream is missing: the error cover
        AudioBookTest.tapRow(AppHost.next(), R.id.rv_videolist, 0);
        Activity failed = AppHost.next();
        AppHost.waitUntil(() -> failed.findViewById(R.id.tv_error_retry) != null && failed.findViewById(R.id.tv_error_retry).isShown());
        View retry = failed.findViewById(R.id.tv_error_retry);
        assertTrue(tappable(failed, (View) retry.getParent()).contains(R.id.tv_error_retry));
    }
}
