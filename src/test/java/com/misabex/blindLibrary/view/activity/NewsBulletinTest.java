/*
 * Checks the news and announcements list under Robolectric with a fresh StubServer per test,
 * reusing EbookTest's rows and tapRow. items counts the data list held by the list's
 * BaseQuickAdapter. The tests page through the list by scrolling to the end and moving the main
 * looper on, switch tabs with the notice and branch buttons, and read server.requests for the
 * dbCode and pageIndex each load sent. The last test fails page 2 once and asks for it again from
 * the footer.
 */
package com.misabex.blindLibrary.view.activity;

import static com.misabex.blindLibrary.view.activity.EbookTest.rows;
import static com.misabex.blindLibrary.view.activity.EbookTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import stubserver.StubServer;

/** News and announcements from Home's 新闻公告 icon. */
@RunWith(RobolectricTestRunner.class)
public class NewsBulletinTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        return AppHost.start(new Intent(app, NewsBulletinListActivity.class));
    }

    private static int items(Activity list) {
        // getData is the item list behind the adapter, so it stays at 0 while an empty view shows.
        // The branch-tab check pairs that with rows == 1, the empty view's one row.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_newslist)).getAdapter()).getData().size();
    }

    @Test
    public void theNewestNewsOpensAsItsPage() {
        Activity list = open();
        // Twenty-one items is the first page.
        AppHost.waitUntil(() -> items(list) == 21);
        RecyclerView rv = list.findViewById(R.id.rv_newslist);
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("本馆举办年度读者表彰活动",
                ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        tapRow(list, R.id.rv_newslist, 0);

        Activity detail = AppHost.next();
        assertTrue(detail instanceof NewsBulletinDetailActivity);
        String page = shadowOf((WebView) detail.findViewById(R.id.wv_newsdetail)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<img src=\"http://www.library.example/Upload/News/23.jpg\""));
        // requests.get(0) is the test's first request, the initial list load, which names the
        // BENGUANNEWS database.
        assertEquals("BENGUANNEWS", server.requests.get(0).param("dbCode"));
    }

    @Test
    public void eachTabListsItsOwnItemsAndTheListPagesOnToTheEnd() {
        Activity list = open();
        AppHost.waitUntil(() -> items(list) == 21);
        RecyclerView rv = list.findViewById(R.id.rv_newslist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // load-more comes back on: the page is full
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Waits for at least 23 items and then checks for exactly 23. Page 2 adds two items,
            // so 21 + 2 = 23, and nothing more should arrive after the last page.
            return items(list) >= 23;
        });
        assertEquals(23, items(list));
        assertEquals("2", server.requests.get(server.requests.size() - 1).param("pageIndex"));

        // The notice tab reloads from page 1 with its own two items, replacing the news list.
        list.findViewById(R.id.ib_notice).performClick();
        AppHost.waitUntil(() -> items(list) == 2);
        assertEquals("1", server.requests.get(server.requests.size() - 1).param("pageIndex"));

        list.findViewById(R.id.ib_branch).performClick(); // no branch news yet: the empty view
        // No data items but one adapter row means the empty view is showing, not a leftover list.
        AppHost.waitUntil(() -> items(list) == 0 && rows(list, R.id.rv_newslist) == 1);
        assertEquals("FENZHIGUANNEWS", server.requests.get(server.requests.size() - 1).param("dbCode"));
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnRetry() {
        String key = "www.blc.org.cn/API/InformationInterface.ashx#GetDataList";
        StubServer.Route news = server.route(key);
        boolean[] failed = {false};
        server.route(key, r -> {
            // Only the first request for page 2 fails. Later requests fall through to the stored
            // answer kept in news.
            if ("2".equals(r.param("pageIndex")) && !failed[0]) {
                failed[0] = true;
                throw new IOException("gateway down");
            }
            return news.answer(r);
        });
        Activity list = open();
        AppHost.waitUntil(() -> items(list) == 21);
        RecyclerView rv = list.findViewById(R.id.rv_newslist);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // load-more comes back on: the page is full
        rv.scrollToPosition(adapter.getItemCount() - 1);
        AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return failed[0] && !adapter.isLoading();
        });
        int footer = adapter.getItemCount() - 1;                        // the failed load-more row: tap to retry
        rv.scrollToPosition(footer);
        // The footer has to be scrolled into view and bound before its holder can be clicked.
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(footer) != null);
        rv.findViewHolderForAdapterPosition(footer).itemView.performClick();
        AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return items(list) >= 23;
        });
        assertEquals(23, items(list));
        // Both the count and the last pageIndex show that the retry asked for page 2 again.
        assertEquals("2", server.requests.get(server.requests.size() - 1).param("pageIndex"));
    }
}
