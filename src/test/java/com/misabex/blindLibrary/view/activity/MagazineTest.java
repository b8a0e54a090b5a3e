/*
 * Drives the magazine screens against a test server that is started and stopped around each test.
 * The first test goes from category to subcategory, magazine list, issue detail, earlier-issues
 * list and year picker. It then hands the earlier-issues screen's result back to the detail by
 * hand, reads the chosen issue and checks that every request to one server host was signed. The
 * second test shows that a user who is not signed in is sent to login from the list. After signing
 * in, it uses readLatest to open magazines from two other categories straight from their lists.
 * rows and tapRow come from EbookTest.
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
import android.widget.TextView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Magazines from the category tree to an earlier issue read in the reader. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {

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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The child's result handed back to the screen that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        ShadowActivity c = shadowOf(child);
        // The child must already have finished, which is when its result is final.
        assertTrue(child.isFinishing());
        // Robolectric does not pass results between activities by itself. receiveResult finds the
        // request code from the intent the parent started for a result, compared without extras,
        // so an intent naming only the child's class matches and the parent's onActivityResult
        // runs.
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), c.getResultCode(), c.getResultIntent());
        // Runs the work the result handler posted to the main thread before the test looks at the
        // detail.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignedInUserPicksAnEarlierIssueAndReadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        Activity first = AppHost.start(new Intent(app, MagazineCategoryFirstActivity.class));
        // There are three top-level categories; row 1 has sublevels, so it opens the second-level
        // screen rather than a list.
        AppHost.waitUntil(() -> rows(first, R.id.rv_magazine_category) == 3);
        tapRow(first, R.id.rv_magazine_category, 1); // 文化生活, with sublevels

        Activity second = AppHost.next();
        assertTrue(second instanceof MagazineCategorySecondActivity);
        AppHost.waitUntil(() -> rows(second, R.id.rv_magazine_category) == 2);
        tapRow(second, R.id.rv_magazine_category, 1); // 健康养生

        Activity list = AppHost.next();
        assertTrue(list instanceof MagazineListActivity);
        AppHost.waitUntil(() -> rows(list, R.id.rv_magazine_list) == 1);
        tapRow(list, R.id.rv_magazine_list, 0);

        Activity detail = AppHost.next();
        assertTrue(detail instanceof MagazineDetailActivity);
        // The detail first shows the newest issue, with 4 chapters, and its year rows lead to
        // earlier issues.
        AppHost.waitUntil(() -> "共4章".equals(text(detail, R.id.tv_chapter_size)));
        assertEquals("盲人月刊2024年第12期", text(detail, R.id.tv_bookname));
        AppHost.waitUntil(() -> rows(detail, R.id.rv_year) == 2);
        tapRow(detail, R.id.rv_year, 0); // 2024

        Activity before = AppHost.next();
        assertTrue(before instanceof MagazineBeforeActivity);
        AppHost.waitUntil(() -> rows(before, R.id.rv_magazine_year) == 2);
        // The earlier-issues title also serves as the button that opens the year picker.
        before.findViewById(R.id.tv_title_common).performClick();
        Activity years = AppHost.next();
        assertTrue(years instanceof SelectMagazineYearsActivity);
        tapRow(years, R.id.rv_select_years, 1); // 2023
        // Picking 2023 closes the picker, retitles the list and reloads it to a single issue.
        AppHost.waitUntil(() -> "2023".equals(text(before, R.id.tv_title_common)) && rows(before, R.id.rv_magazine_year) == 1);
        // Tapping the issue finishes the earlier-issues screen with a result meant for the detail.
        tapRow(before, R.id.rv_magazine_year, 0);
        returnResult(detail, before);

        // The detail switches to the picked issue, which has 2 chapters.
        AppHost.waitUntil(() -> "共2章".equals(text(detail, R.id.tv_chapter_size)));
        assertEquals("2023年第6期", text(detail, R.id.tv_issuename));
        detail.findViewById(R.id.ll_read).performClick();
        Activity reader = AppHost.next();
        assertTrue(reader instanceof ReadActivity);
        AppHost.waitUntil(() -> "卷首语 夏至的蝉鸣".equals(text(reader, R.id.tv_chapter_name)));
        for (StubServer.Request r : server.requests) {
            // Every request to that host must carry a sign parameter, and the request's op is used
            // as the failure message.
            if ("user.bookan.com.cn".equals(r.host)) assertTrue(r.op, r.params.containsKey("sign"));
        }
    }

    /** The latest issue of the one magazine a category lists, opened from the list and read. */
    private static void readLatest(String categoryId, String categoryName, String firstChapter) {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the list directly with the extras the category screens would pass, skipping those
        // screens.
        Activity list = AppHost.start(new Intent(app, MagazineListActivity.class).putExtra("categoryId", categoryId)
                .putExtra("categoryName", categoryName).putExtra("CategoryFullName", "期刊杂志-" + categoryName));
        // Each category used with this helper lists exactly one magazine, and its latest issue has
        // 2 chapters.
        AppHost.waitUntil(() -> rows(list, R.id.rv_magazine_list) == 1);
        tapRow(list, R.id.rv_magazine_list, 0);
        Activity detail = AppHost.next();
        AppHost.waitUntil(() -> "共2章".equals(text(detail, R.id.tv_chapter_size)));
        detail.findViewById(R.id.ll_read).performClick();
        Activity reader = AppHost.next();
        assertTrue(reader instanceof ReadActivity);
        AppHost.waitUntil(() -> firstChapter.equals(text(reader, R.id.tv_chapter_name)));
    }

    @Test
    public void anIssueOpensOnlyForASignedInUserAndEveryMagazineCanBeRead() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MagazineListActivity.class).putExtra("categoryId", "201")
                .putExtra("categoryName", "综合文摘").putExtra("CategoryFullName", "期刊杂志-综合文摘");
        Activity list = AppHost.start(intent);
        // Category 201 lists two magazines; with no user signed in, tapping the second opens login
        // instead of the detail.
        AppHost.waitUntil(() -> rows(list, R.id.rv_magazine_list) == 2);
        tapRow(list, R.id.rv_magazine_list, 1);
        assertTrue(AppHost.next() instanceof LoginActivity);

        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // The user must be signed in before readLatest, which expects the detail screen and then
        // the reader to open.
        readLatest("203", "时政新闻", "一周要闻 冬季出行提示"); // 时事周报
        readLatest("2021", "文学艺术", "冬季诗会 第一场雪"); // 诗歌月刊
    }
}
