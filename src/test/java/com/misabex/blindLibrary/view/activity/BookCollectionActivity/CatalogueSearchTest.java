/*
 * Robolectric tests of catalogue search reached from the Mine tab, the detail of a hit, and
 * pre-lending a copy. setUp starts a stub server and stores a signed-in reader, and tearDown
 * clears the system property the dictation test sets. fromMine taps a Mine icon by its label and
 * returns the next started screen. typeAndOpenFirstHit chains fromMine, a typed query, the search
 * tap and a tap on the first hit. The tests cover a dictated query that pre-lends a free copy,
 * which then shows in the pre-lend list. They also cover a lent-out copy and a book without
 * holdings, both refused, and a signed-out reader sent to login.
 */
package com.misabex.blindLibrary.view.activity.BookCollectionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.PreferencesUtils;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.MyCurrentPrelendBookFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** 馆藏检索 from the Mine tab, a book's holdings and its pre-lend. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueSearchTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        // The property is cleared after each test, so a phrase set for dictation does not reach
        // later tests in the same JVM.
        System.clearProperty("iflytek.stub.phrase");
        server.stop();
    }

    private Activity fromMine(String icon) {
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        // The icon is found by its label text in the Mine icon list, and the screen it starts is
        // returned.
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), icon);
        return AppHost.next();
    }

    /** Types a query, searches, and opens the first hit's detail. */
    private Activity typeAndOpenFirstHit(String query) {
        // The query goes through the search box and tv_search, unlike the dictation test, which
        // never taps search.
        Activity search = fromMine("馆藏检索");
        ((EditText) search.findViewById(R.id.et_search_content)).setText(query);
        search.findViewById(R.id.tv_search).performClick();
        Activity list = AppHost.next();
        Tabs.row(list.findViewById(R.id.rv_audio_list), 0).performClick();
        return AppHost.next();
    }

    private static void touch(View v, int action) {
        long now = SystemClock.uptimeMillis();
        // The down and the up share the same time and both sit at x 0, y 0 with no meta state, so
        // they reach the view's touch handling as a press and release at its corner.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 0, 0, 0));
    }

    @Test
    public void aDictatedTitleFindsTheBookWhoseFreeCopyIsPrelentAndThenListed() {
        // Audio recording is granted first; the property holds the phrase the search must receive,
        // which the list screen then carries as its SearchWords extra.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        System.setProperty("iflytek.stub.phrase", "我与地坛");
        Activity search = fromMine("馆藏检索");
        assertTrue(search instanceof BookCollectionSearchActivity);
        View speech = search.findViewById(R.id.iv_speech);
        // Pressing and releasing the speech button alone is enough to open the result list; no
        // search tap follows.
        touch(speech, MotionEvent.ACTION_DOWN);
        touch(speech, MotionEvent.ACTION_UP);

        // Exactly one hit is expected, and its row must show the author's name.
        Activity list = AppHost.next();
        assertEquals("我与地坛", list.getIntent().getStringExtra("SearchWords"));
        RecyclerView hits = list.findViewById(R.id.rv_audio_list);
        View hit = Tabs.row(hits, 0);
        assertEquals(1, Tabs.rows(hits));
        assertTrue(Tabs.shows(hit, "史铁生"));
        hit.performClick();

        Activity detail = AppHost.next();
        assertTrue(detail instanceof BookCollectionBookDetailActivity);
        View prelend = detail.findViewById(R.id.qmuiRl_bottom);
        // The pre-lend bar is tapped only once it has a click listener, which it gets after the
        // holdings load.
        AppHost.waitUntil(prelend::hasOnClickListeners);
        prelend.performClick();
        // A successful pre-lend closes the detail screen; the toast and the barcode in the
        // doPrelend body are then checked.
        AppHost.waitUntil(detail::isFinishing);
        assertEquals("预借成功", ShadowToast.getTextOfLatestToast());
        assertEquals("A0040011", server.stored("doPrelend").get(0).get("barcode").getAsString());

        // The pre-lent copy must appear on the first page of 我的借阅 with both its title and its
        // barcode.
        Activity mine = fromMine("我的借阅");
        RecyclerView prelent = Tabs.tab(mine, 0, MyCurrentPrelendBookFragment.class).findViewById(R.id.rv_collectionlist);
        assertTrue(Tabs.shows(Tabs.row(prelent, 0), "我与地坛"));
        assertTrue(Tabs.shows(Tabs.row(prelent, 0), "A0040011"));
    }

    @Test
    public void aLentOutCopyOrABookWithoutHoldingsIsNotPrelent() {
        Activity lent = typeAndOpenFirstHit("活着");
        View prelend = lent.findViewById(R.id.qmuiRl_bottom);
        AppHost.waitUntil(prelend::hasOnClickListeners);
        prelend.performClick();
        // For a copy already lent out, the refusal is shown as a toast and the detail screen stays
        // open.
        AppHost.waitUntil(() -> "该册图书已借出，不能预借".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lent.isFinishing());

        Activity noCopies = typeAndOpenFirstHit("推拿");
        View none = noCopies.findViewById(R.id.qmuiRl_bottom);
        AppHost.waitUntil(none::hasOnClickListeners);
        none.performClick();
        // A book without holdings is refused on the screen itself: the toast is read at once,
        // without waiting, and no doPrelend body reaches the stub server.
        assertEquals("当前书籍不支持借阅", ShadowToast.getTextOfLatestToast());
        assertTrue(server.stored("doPrelend").isEmpty());
    }

    @Test
    public void aSignedOutReaderTappingAHitIsSentToLogin() {
        // A null user_name signs the reader out for this test only.
        PreferencesUtils.putString(app, "user_name", null);
        // The list is opened directly with an author query in dim retrieval mode, skipping the
        // search screen.
        Intent intent = new Intent(app, BookCollectionListActivity.class)
                .putExtra("SearchWords", "路遥").putExtra("SearchWap", "author").putExtra("RetrievalMode", "dim");
        Activity list = AppHost.start(intent);
        RecyclerView hits = list.findViewById(R.id.rv_audio_list);
        Tabs.row(hits, 0).performClick();
        // The list still loads two hits for a signed-out reader, but a tap on one starts
        // LoginActivity instead of the book detail.
        assertEquals(2, Tabs.rows(hits));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
