/*
 * Robolectric tests of 我的借阅, whose three pager pages hold pre-lends, current loans and loan
 * history. setUp only starts the stub server, and each test stores the reader it needs before
 * opening the screen from the Mine tab. list moves the pager to a page and then looks the fragment
 * up by its class, passing 0 to Tabs.tab every time, so the class alone picks the list. The tests
 * cover a renewal that the server allows once, a rejected password with the empty view, and a
 * failed load followed by a retry.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.MyBookCollectHistoryFragment;
import com.misabex.blindLibrary.view.fragment.MyBookCollectingFragment;
import com.misabex.blindLibrary.view.fragment.MyCurrentPrelendBookFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

/** 我的借阅 (pre-lends, current loans with renewal, loan history) over the OPAC's SOAP service. */
@RunWith(RobolectricTestRunner.class)
public class MyLoansTest {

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

    private Activity openFromMine() {
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "我的借阅");
        return AppHost.next();
    }

    /**
     * Page 0 holds pre-lends, page 1 current loans and page 2 history, as the calls below use
     * them.
     */
    private static RecyclerView list(Activity screen, int tab, Class<? extends androidx.fragment.app.Fragment> type) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
        return Tabs.tab(screen, 0, type).findViewById(R.id.rv_collectionlist);
    }

    @Test
    public void aCurrentLoanIsRenewedOnceAndTheHistoryIsListed() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        Activity screen = openFromMine();
        assertTrue(screen instanceof MyBookCollectionActivity);

        // The history list must hold exactly two rows, the first showing a title and a return
        // time.
        RecyclerView history = list(screen, 2, MyBookCollectHistoryFragment.class);
        Tabs.row(history, 1);
        assertEquals(2, Tabs.rows(history));
        assertTrue(Tabs.shows(Tabs.row(history, 0), "我与地坛"));
        assertTrue(Tabs.shows(Tabs.row(history, 0), "2026-09-28 16:40:05"));

        // The first current loan is the one renewed below; its row shows the title and its due
        // date.
        View loan = Tabs.row(list(screen, 1, MyBookCollectingFragment.class), 0);
        assertTrue(Tabs.shows(loan, "活着"));
        assertTrue(Tabs.shows(loan, "2027-01-01"));
        loan.performClick();
        Activity detail = AppHost.next();
        assertTrue(detail instanceof BookCollectingDetailActivity);
        View renew = detail.findViewById(R.id.iv_sure);
        // A current loan's detail shows the bottom renew bar before the renewal.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.qmuiRl_bottom).getVisibility());
        renew.performClick();
        AppHost.waitUntil(() -> "续借成功".equals(ShadowToast.getTextOfLatestToast()));
        // the screen still offers renewal; the server refuses a second one
        renew.performClick();
        // The second refusal comes back from the server with the copy's barcode in front of the
        // message.
        AppHost.waitUntil(() -> "A0030011：已达最大续借次数，不能再续借；".equals(ShadowToast.getTextOfLatestToast()));

        // A freshly opened 我的借阅 loads the loans again, so the later due date shows the renewal was
        // kept by the server.
        View renewed = Tabs.row(list(openFromMine(), 1, MyBookCollectingFragment.class), 0);
        assertTrue(Tabs.shows(renewed, "2027-01-31"));
        renewed.performClick();
        // Once the loan has been renewed, its detail hides the renew bar.
        assertEquals(View.GONE, AppHost.next().findViewById(R.id.qmuiRl_bottom).getVisibility());
    }

    @Test
    public void aPasswordTheServerRefusesIsReportedAndNoLoansShowTheEmptyView() {
        // A second reader with a wrong password: the refusal must appear in a toast, and the
        // pre-lend page shows the retry text with no loan rows.
        UserLocalManager.putUser(app, "lixiaohong", "wrong", "李晓红", "8", "R0002");
        Activity screen = openFromMine();
        RecyclerView prelends = list(screen, 0, MyCurrentPrelendBookFragment.class);
        // String.valueOf turns a missing toast into "null", so contains never fails with a
        // NullPointerException while the load is still running.
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("读者证号或密码错误"));
        assertTrue(Tabs.shows(prelends, "网络异常，点击重试"));
        assertEquals(0, Tabs.rows(prelends));

        // With the right password the same reader has no loans, which is a different case from the
        // failed load above.
        UserLocalManager.putUser(app, "lixiaohong", "hong2020", "李晓红", "8", "R0002");
        RecyclerView history = list(openFromMine(), 2, MyBookCollectHistoryFragment.class);
        // The adapter holds one item while Tabs.rows counts none: that single item is the empty
        // view, not a loan, and it must not show the retry text.
        AppHost.waitUntil(() -> history.getAdapter().getItemCount() == 1 && Tabs.rows(history) == 0);
        assertFalse(Tabs.shows(history, "网络异常，点击重试"));
    }

    @Test
    public void currentLoansShowWhenARetryAfterAFailedLoadSucceeds() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // The key names the stub route of the loan web service, host and path without a scheme.
        String key = "203.0.113.10:8088/opac/webservice/loanWebservice";
        // The original route is kept so the wrapper below can pass requests on to it once the
        // outage is over.
        StubServer.Route loans = server.route(key);
        AtomicBoolean down = new AtomicBoolean(true);
        // While down is true, every request on this route fails with an IOException; afterwards
        // the original route answers as before.
        server.route(key, r -> {
            if (down.get()) throw new IOException("the library's server is down");
            return loans.answer(r);
        });
        RecyclerView current = list(openFromMine(), 1, MyBookCollectingFragment.class);
        AppHost.waitUntil(() -> Tabs.shows(current, "网络异常，点击重试"));

        // With the service back, the first child of the retry item at position 0 is clicked, and
        // the list must reload to show the loan.
        down.set(false);
        ((ViewGroup) current.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        assertTrue(Tabs.shows(Tabs.row(current, 0), "活着"));
    }
}
