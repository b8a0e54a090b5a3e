/*
 * Exercises the academic-thesis search against a test server, with a user signed in before each
 * test. A typed query leads to a list of hits per type, then a thesis list, then the reader, and
 * the server must have been asked to convert the PDF. A dictated query drives the same search from
 * the speech button, and a thesis without a file raises a toast and opens nothing. An empty query
 * raises a toast and sends no request. rows and tapRow come from SpecialTopicResourceTest.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import static com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicResourceTest.rows;
import static com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicResourceTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.ReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Academic theses from Home's 学术研究 icon, read as text after the PDF conversion. */
@RunWith(RobolectricTestRunner.class)
public class AcademicThesisTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so the dictated phrase is cleared before the
        // next test runs.
        System.clearProperty("iflytek.stub.phrase");
        server.stop();
    }

    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        return AppHost.start(new Intent(app, AcademicThesisSearchActivity.class));
    }

    private static String row(Activity screen, int list, int position, int id) {
        RecyclerView rv = screen.findViewById(list);
        // Rows are bound only after the list lays them out, so this waits for the holder at that
        // position before reading its text.
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aTitleSearchLeadsToAThesisReadAsText() {
        Activity search = open();
        ((EditText) search.findViewById(R.id.et_search_content)).setText("视障");
        search.findViewById(R.id.tv_search).performClick();

        Activity types = AppHost.next();
        assertTrue(types instanceof AcademicThesisSearchTypeActivity);
        AppHost.waitUntil(() -> rows(types, R.id.rv_academic_thesis_search_type_list) == 1); // types without hits are left out
        // The label carries the hit count in brackets, 1 here.
        assertEquals("特殊教育(1)", row(types, R.id.rv_academic_thesis_search_type_list, 0, R.id.tv_title));
        tapRow(types, R.id.rv_academic_thesis_search_type_list, 0);

        Activity list = AppHost.next();
        assertTrue(list instanceof AcademicThesisListActivity);
        AppHost.waitUntil(() -> rows(list, R.id.rv_academic_thesis_list) >= 1);
        assertEquals("视障儿童融合教育的实践与思考", row(list, R.id.rv_academic_thesis_list, 0, R.id.tv_title));
        tapRow(list, R.id.rv_academic_thesis_list, 0);

        Activity reader = AppHost.next();
        assertTrue(reader instanceof ReadActivity);
        AppHost.waitUntil(() -> "视障儿童融合教育的实践与思考".equals(
                ((TextView) reader.findViewById(R.id.tv_chapter_name)).getText().toString()));
        // Opening a thesis as text must have gone through the server's PDF conversion endpoint.
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/app/pdf/change/toChange")));
    }

    @Test
    public void aDictatedQuerySearchesAndAThesisWithoutItsFileIsNotOpened() {
        // Recording audio needs this runtime permission, so it is granted before the button is
        // touched.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The query text this test expects dictation to produce; it is checked as searchKeywords
        // below.
        System.setProperty("iflytek.stub.phrase", "盲人");
        Activity search = open();
        long now = SystemClock.uptimeMillis();
        // Only a press is sent, with no release, at point (10, 10) of the speech button.
        search.findViewById(R.id.iv_speech).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper clock by two seconds lets the delayed work after the press run
        // and start the search.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity types = AppHost.next();
        assertEquals("盲人", types.getIntent().getStringExtra("searchKeywords"));
        AppHost.waitUntil(() -> rows(types, R.id.rv_academic_thesis_search_type_list) == 2);
        tapRow(types, R.id.rv_academic_thesis_search_type_list, 0); // 特殊教育: 盲校语文教学, no PDF
        Activity list = AppHost.next();
        AppHost.waitUntil(() -> rows(list, R.id.rv_academic_thesis_list) >= 1);
        tapRow(list, R.id.rv_academic_thesis_list, 0);
        // The thesis has no file, so only the toast appears and no activity is started.
        assertEquals("所选资料无有效信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anEmptyQueryIsNotSent() {
        Activity search = open();
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes clicks again
        assertEquals("请输入需要检索内容", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server at all, not even a search for an empty string.
        assertTrue(server.requests.isEmpty());
    }
}
