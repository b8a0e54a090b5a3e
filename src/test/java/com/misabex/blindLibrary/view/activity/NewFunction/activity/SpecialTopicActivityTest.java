/*
 * Opens the brand-activities list, taps a row and checks where the tap leads, against a StubServer
 * started and stopped around each test. open waits until the list's RecyclerView holds at least
 * three rows, using the rows and tapRow helpers shared from SpecialTopicResourceTest. page finds
 * the WebView inside a detail-screen fragment and returns the HTML last loaded into it, or null if
 * nothing has been loaded yet. A signed-in user reaches the tabbed detail screen, whose pages are
 * read tab by tab; without a user, the tap opens the login screen.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import static com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicResourceTest.rows;
import static com.misabex.blindLibrary.view.activity.NewFunction.activity.SpecialTopicResourceTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** Brand activities from Home's 品牌活动 icon. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicActivityTest {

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
        Activity list = AppHost.start(new Intent(app, SpecialTopicActivityListActivity.class));
        // Waiting for three rows means the tests can tap rows 0 and 1 without racing the server's
        // answer.
        AppHost.waitUntil(() -> rows(list, R.id.rv_special_topic_activity_list) >= 3);
        return list;
    }

    private static String page(Activity detail, int tab) {
        // The tab number is used as the index into the fragment manager's list, so this relies on
        // the fragments being held in tab order.
        Fragment fragment = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(tab);
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) fragment.getView().findViewById(R.id.wv_specica_topic_activity))
                .getLastLoadDataWithBaseURL();
        // null means loadDataWithBaseURL has not been called yet, which lets callers wait on
        // page(...) != null.
        return data == null ? null : data.data;
    }

    @Test
    public void anActivityShowsOneTabPerMenuEntryWithItsContent() {
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        Activity list = open();
        tapRow(list, R.id.rv_special_topic_activity_list, 0);

        Activity detail = AppHost.next();
        assertTrue(detail instanceof SpecialTopicActivityDetailActivity);
        ViewPager pager = detail.findViewById(R.id.viewpager);
        AppHost.waitUntil(() -> pager.getAdapter() != null);
        // Three menu entries give three tabs. Tab 1's title is checked to show that the titles
        // follow the entries in order.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("参赛须知", pager.getAdapter().getPageTitle(1));
        // The first page's HTML can arrive after the pager adapter is set, so the test waits for
        // it before checking its text.
        AppHost.waitUntil(() -> page(detail, 0) != null);
        assertTrue(page(detail, 0), page(detail, 0).contains("展示视障读者的阅读风采"));
    }

    @Test
    public void activitiesOpenOnlyForASignedInUser() {
        Activity list = open();
        tapRow(list, R.id.rv_special_topic_activity_list, 1);
        assertTrue(AppHost.next() instanceof LoginActivity);
    }
}
