/*
 * Checks phone-sized layouts with real measurement: screens are laid out under the phone
 * qualifiers and positions are read in pixels with getLocationInWindow. top lays out the whole
 * window before reading a position, rowsOnScreen counts rows that end within the 1920 px height,
 * and barFirst and titleThenIcons check that the title bar sits at the top and holds the title and
 * icons. The tests reach history, mall, category, shelf, goods record and news screens through the
 * main tabs and the stub server's data.
 */
package com.misabex.blindLibrary.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.GoodsMallTest;
import com.misabex.blindLibrary.view.activity.ReadingHistoryTest;
import com.misabex.blindLibrary.view.fragment.BookrackFragment;
import com.misabex.blindLibrary.view.fragment.GoodsListFragment;
import com.misabex.blindLibrary.view.fragment.HomeFragment;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** On a phone (1080x1920 px at 480 dpi) lists show several rows at once, and each screen's title bar comes first, at the top. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppHost.PHONE)
public class ScreenLayoutTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Signed in, since the history seeded below belongs to reader01.
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Where the view's top is on the screen, laid out as a 1080x1920 phone does. */
    private static int top(Activity screen, View view) {
        // The whole decor view is laid out on every call, so positions reflect data that arrived
        // since; at[1] is the y of the view's top edge.
        AppHost.layOut(screen.getWindow().getDecorView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int rowsOnScreen(Activity screen, RecyclerView list) {
        // Called for its layout only; the returned position is ignored.
        top(screen, list);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts when it has height and its bottom is at or above 1920, the phone's
            // height in pixels; a row at 1800 with height 150 ends at 1950 and is left out.
            if (row.getHeight() > 0 && top(screen, row) + row.getHeight() <= 1920) shown++;
        }
        return shown;
    }

    /** The bar is at the top of the screen and holds the title; the content starts below it. */
    private static void barFirst(Activity screen, int content) {
        View bar = screen.findViewById(R.id.toolbar_common);
        assertEquals(0, top(screen, bar));
        View title = screen.findViewById(R.id.tv_title_common);
        while (title != null && title != bar) title = (View) title.getParent();
        assertTrue(title == bar && bar.getHeight() > 0);
        // Since the bar starts at 0, content must begin no higher than the bar's bottom edge.
        assertTrue(top(screen, screen.findViewById(content)) >= bar.getHeight());
    }

    /** The bar at the top holds the title, then the icons one after another, the last at its right end. */
    private static void titleThenIcons(Activity screen, View title, View... icons) {
        // The title's direct parent is taken as the bar.
        View bar = (View) title.getParent();
        assertEquals(0, top(screen, bar));
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // end tracks the right edge of the last element checked; each icon must start at or after
        // it and end within the bar's height.
        int end = at[0] + title.getWidth();
        for (View icon : icons) {
            icon.getLocationInWindow(at);
            assertTrue(icon + " after the title", at[0] >= end && at[1] + icon.getHeight() <= bar.getHeight());
            end = at[0] + icon.getWidth();
        }
        // 16dp at 480 dpi is 16 × 480 / 160 = 48 px, so the last icon must end within 48 px of the
        // 1080 px right edge.
        assertTrue("the icons end at the right end, " + end, end >= 1080 - 48); // the toolbar's 16dp inset at most
    }

    @Test
    public void listsShowSeveralRowsBelowTheirTitleBar() {
        for (int i = 1; i <= 3; i++) {
            // Three history records, EB0001 to EB0003, are seeded on the stub server so the list
            // has three rows.
            server.stored("AddHistory").add(ReadingHistoryTest.read("reader01", "BLCEBOOK", "EB000" + i, 2, "书" + i, 0));
        }
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "阅读历史");
        Activity history = AppHost.next();
        RecyclerView read = history.findViewById(R.id.rv_resourceslist);
        AppHost.waitUntil(() -> Tabs.rows(read) == 3);
        // All three must fit on the screen, not just exist as children of the list.
        assertEquals(3, rowsOnScreen(history, read));
        barFirst(history, R.id.rv_resourceslist);

        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "积分商城");
        Activity mall = AppHost.next();
        RecyclerView goods = Tabs.tab(mall, 0, GoodsListFragment.class).findViewById(R.id.goods_content);
        // Six goods must load, and more than two of them must fit fully on the screen.
        AppHost.waitUntil(() -> Tabs.rows(goods) == 6);
        assertTrue(rowsOnScreen(mall, goods) > 2);
        barFirst(mall, R.id.tablayout);
    }

    @Test
    public void categoryScreensShowTheirTitleBarFirst() {
        View home = Tabs.tab(AppHost.main(), R.id.rb_home, HomeFragment.class);
        RecyclerView icons = home.findViewById(R.id.rv_icon_first);
        Tabs.tap(icons, "库客音乐");
        barFirst(AppHost.next(), R.id.rv_kuke_music_category);

        Tabs.tap(icons, "专题资源");
        RecyclerView topics = AppHost.next().findViewById(R.id.rv_special_topic_resource);
        // The first topic row opens the category screen checked next.
        Tabs.row(topics, 0).performClick();
        barFirst(AppHost.next(), R.id.rv_voice_cagetory);
    }

    @Test
    public void theShelfGoodsRecordAndNewsShowTheTitleThenTheIconsAtTheRightEnd() {
        Activity main = AppHost.main();
        View shelf = Tabs.tab(main, R.id.rb_bookrack, BookrackFragment.class);
        titleThenIcons(main, shelf.findViewById(R.id.tv_title), shelf.findViewById(R.id.iv_search),
                shelf.findViewById(R.id.iv_download), shelf.findViewById(R.id.iv_play));
        // The shelf's refresh area starts below its own title bar, whose height is taken from the
        // title's parent.
        assertTrue(top(main, shelf.findViewById(R.id.pull_to_refresh)) >= ((View) shelf.findViewById(R.id.tv_title).getParent()).getHeight());

        // The record button on the view GoodsMallTest.goods returns for this item opens the record
        // screen.
        GoodsMallTest.goods("盲文笔记本").findViewById(R.id.goods_detail_record).performClick();
        Activity record = AppHost.next();
        barFirst(record, R.id.goods_record_animator);
        titleThenIcons(record, record.findViewById(R.id.tv_title_common), record.findViewById(R.id.iv_common_right));

        Tabs.tap(Tabs.tab(main, R.id.rb_home, HomeFragment.class).findViewById(R.id.rv_icon_first), "新闻公告");
        Activity news = AppHost.next();
        barFirst(news, R.id.ib_news);
        titleThenIcons(news, news.findViewById(R.id.tv_title_common), news.findViewById(R.id.iv_common_right));
    }
}
