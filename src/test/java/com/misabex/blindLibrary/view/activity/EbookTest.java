/*
 * Drives the e-book screens under Robolectric against a StubServer that is started for each test
 * and stopped after it. Tests either start a screen directly with the extras the app passes
 * between screens, or reach it by tapping rows. They then poll with AppHost.waitUntil, because
 * catalogue, detail and chapter loads finish asynchronously. The main path runs from categories
 * through a book list and a book's detail into ReadActivity. The other tests cover sign-in, a
 * failed catalogue with retry, failed chapters, a detail answer without chapters, and returning to
 * a detail screen after another one was opened.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.model.adapter.BookCategoryAdapter;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.utils.BaseUtils;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** From Home's 电子图书 icon through a category and its list to a book's detail, then into the reader. */
@RunWith(RobolectricTestRunner.class)
public class EbookTest {

    /**
     * Made new in each setUp; tests use route to replace one answer, stored to read what the app
     * posted, and requests to see which operations were called.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so each one is stopped here, even when the
        // test fails.
        server.stop();
    }

    /**
     * Scrolls first because RecyclerView only binds holders for rows in its laid-out range; until
     * that holder exists findViewHolderForAdapterPosition returns null, so the click waits for it.
     */
    static void tapRow(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.scrollToPosition(position);
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Counts adapter items rather than visible children, and gives 0 while no adapter is set, so a
     * poll can begin before the screen attaches one; an error or empty view also counts as one
     * item.
     */
    static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void aSignedInUserOpensABookFromACategoryAndReadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored user makes the book row open the detail; without one the same tap leads to
        // LoginActivity, as openingABookNeedsASignIn shows.
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        Activity categories = AppHost.start(new Intent(app, BookCategoryActivity.class));
        // The stub catalogue answers with three categories; the first one is tapped.
        AppHost.waitUntil(() -> rows(categories, R.id.rv_bookcategory) == 3);
        tapRow(categories, R.id.rv_bookcategory, 0);

        // The row tap should have started the book list, which next() hands back for the checks
        // below.
        Activity list = AppHost.next();
        assertTrue(list instanceof BookListActivity);
        AppHost.waitUntil(() -> rows(list, R.id.rv_booklist) >= 2);
        tapRow(list, R.id.rv_booklist, 0);

        Activity detail = AppHost.next();
        assertTrue(detail instanceof BookDetailActivity);
        TextView size = detail.findViewById(R.id.tv_chapter_size);
        // The chapter count appears only after the detail answer is handled, so the title check
        // after it sees loaded data.
        AppHost.waitUntil(() -> "共3章".equals(size.getText().toString()));
        assertEquals("指尖上的光", ((TextView) detail.findViewById(R.id.tv_bookname)).getText().toString());
        AppHost.waitUntil(() -> BaseUtils.getFilesNum("指尖上的光") == 3); // the chapters are fetched and cached
        // Clicked only after the three chapters are cached; with chapters missing the same tap
        // leaves a loading dialog and opens nothing, as the chapter-failure test shows.
        detail.findViewById(R.id.ll_read).performClick();

        Activity reader = AppHost.next();
        assertTrue(reader instanceof ReadActivity);
        TextView chapter = reader.findViewById(R.id.tv_chapter_name);
        // The reader shows the first chapter's name once it has loaded the cached text.
        AppHost.waitUntil(() -> "第一章 六个小点".equals(chapter.getText().toString()));
        // Opening the reader also stored the book in the local database under its identifier.
        assertEquals("指尖上的光", CollBookHelper.getsInstance().findBookById("EB0001").getTitle());
        // The server received an AddSpeak post whose SysID is the opened book.
        assertEquals("EB0001", server.stored("AddSpeak").get(0).get("SysID").getAsString());
    }

    @Test
    public void openingABookNeedsASignIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the list as the category screen would, with code, name and full name extras, and
        // with no user stored.
        Intent intent = new Intent(app, BookListActivity.class).putExtra("CategoryCode", "EB02")
                .putExtra("CategoryName", "科普读物").putExtra("CategoryFullName", "电子图书-科普读物");
        Activity list = AppHost.start(intent);
        AppHost.waitUntil(() -> rows(list, R.id.rv_booklist) == 1);
        tapRow(list, R.id.rv_booklist, 0);
        // With nobody signed in, the row opens LoginActivity instead of BookDetailActivity.
        assertTrue(AppHost.next() instanceof LoginActivity);
    }

    @Test
    public void aFailedCatalogueShowsTheRetryViewAndARetryLoadsIt() {
        // Throwing IOException makes the category call fail as a network error would.
        server.route("www.blc.org.cn/API/EbookInterface.ashx#GetEbookCategory", r -> {
            throw new java.io.IOException("down");
        });
        Application app = RuntimeEnvironment.getApplication();
        Activity categories = AppHost.start(new Intent(app, BookCategoryActivity.class));
        RecyclerView rv = categories.findViewById(R.id.rv_bookcategory);
        BookCategoryAdapter adapter = (BookCategoryAdapter) rv.getAdapter();
        // The single row is the error view, not a category; the wait also needs its holder so the
        // retry child can be clicked.
        AppHost.waitUntil(() -> rows(categories, R.id.rv_bookcategory) == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("the network-error view, no categories", 0, adapter.getData().size());

        // The route is swapped back to the recorded catalogue before the retry, so the retry call
        // gets three categories.
        server.route("www.blc.org.cn/API/EbookInterface.ashx#GetEbookCategory", r -> StubServer.data("www.blc.org.cn/API/EbookInterface.ashx/GetEbookCategory.json"));
        ((ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        AppHost.waitUntil(() -> adapter.getData().size() == 3);
    }

    @Test
    public void aBookWhoseChaptersFailToLoadDoesNotOpenTheReader() {
        // Only the chapter text call fails; the detail itself still loads.
        server.route("www.blc.org.cn/API/EbookInterface.ashx#GetChapterContent", r -> {
            throw new java.io.IOException("down");
        });
        Application app = RuntimeEnvironment.getApplication();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        Activity detail = AppHost.start(new Intent(app, BookDetailActivity.class)
                .putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0003").putExtra("CategoryFullName", "电子图书-科普读物"));
        AppHost.waitUntil(() -> "共2章".equals(((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString()));
        // Waits for the chapter request to have gone out and failed, so the read tap below meets
        // the failed state.
        AppHost.waitUntil(() -> server.requests.stream().anyMatch(r -> "GetChapterContent".equals(r.op)));

        detail.findViewById(R.id.ll_read).performClick();
        // The tap shows the loading dialog rather than starting ReadActivity; getLatestDialog
        // picks it up.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertEquals("资源加载中...", ((TextView) waiting.findViewById(R.id.content)).getText().toString());
        // No activity was started by the tap.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aBookWithoutAChapterListOpensForAReaderWithoutHistory() {
        // A detail answer with one item and none of the chapter fields the other books carry.
        server.route("www.blc.org.cn/API/EbookInterface.ashx#GetEbookDetail",
                r -> "{\"HasSubItem\":true,\"Items\":[{\"Identifier\":\"EB0009\",\"DbCode\":\"BLCEBOOK\",\"Title\":\"待上架\"}]}");
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a phone
        // Errors RxJava cannot deliver go into the list instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Application app = RuntimeEnvironment.getApplication();
            UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
            Activity detail = AppHost.start(new Intent(app, BookDetailActivity.class)
                    .putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0009").putExtra("CategoryFullName", "电子图书-科普读物"));
            AppHost.waitUntil(() -> "待上架".equals(((TextView) detail.findViewById(R.id.tv_bookname)).getText().toString()));
            AppHost.waitUntil(() -> server.requests.stream().anyMatch(r -> "SearchHistory".equals(r.op)));
            // Wall-clock deadline one second ahead, giving the history answer time to be handled
            // before the check.
            long answered = System.currentTimeMillis() + 1000;
            AppHost.waitUntil(() -> System.currentTimeMillis() > answered); // the history answer arrives
            // Comparing with an empty list makes a failure print whichever errors arrived.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // Reset in finally so the handler does not stay installed for later tests when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aBookReadsAsItselfAfterAnotherBookWasOpenedFromIt() {
        Application app = RuntimeEnvironment.getApplication();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // Built through an ActivityController rather than AppHost.start so the test can drive this
        // screen's lifecycle by hand.
        ActivityController<BookDetailActivity> first = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(app, BookDetailActivity.class).putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0001")
                        .putExtra("CategoryFullName", "电子图书-文学")).setup();
        Activity detail = first.get();
        AppHost.waitUntil(() -> "共3章".equals(((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString()));
        AppHost.waitUntil(() -> BaseUtils.getFilesNum("指尖上的光") == 3);

        first.pause().stop(); // another book opens on top, as a recommendation does
        // A second detail for another book, left once it has loaded its two chapters.
        Activity other = AppHost.start(new Intent(app, BookDetailActivity.class)
                .putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0003").putExtra("CategoryFullName", "电子图书-科普读物"));
        AppHost.waitUntil(() -> "共2章".equals(((TextView) other.findViewById(R.id.tv_chapter_size)).getText().toString()));
        other.finish();
        first.restart().resume(); // back to the first book

        detail.findViewById(R.id.ll_read).performClick();
        // The read tap on the first screen must carry EB0001, not EB0003, the book that was loaded
        // last.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("EB0001", opened.getStringExtra("sysId"));
    }
}
