/*
 * Drives the download centre screen under Robolectric against a StubServer that is started before
 * and stopped after each test, and reads its expandable list through the adapter rather than
 * through on-screen taps. open launches the activity and returns the adapter once one has been
 * set. tapFile builds a child row from that adapter, clicks its download area and returns the
 * title shown. After a tap, the test takes the started intent from the application shadow. Without
 * UserLocalManager.putUser a tap leads to the login screen; with it, the tap starts a view intent
 * whose address the last test fetches over HTTP.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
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

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.StubServer;

/** The braille download centre from Home's 下载中心 icon. */
@RunWith(RobolectricTestRunner.class)
public class DownloadCenterTest {

    /**
     * Started anew in setUp for each test and stopped in tearDown, so one test's routes and
     * recorded requests do not carry into the next.
     */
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

    /**
     * Starts DownloadCenterActivity and returns the list's adapter only after one has been set.
     * The adapter may not be there yet when start returns, so reading it at once could give null.
     */
    private static ExpandableListAdapter open() {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = AppHost.start(new Intent(app, DownloadCenterActivity.class));
        ExpandableListView list = screen.findViewById(R.id.downloadcenter_list);
        AppHost.waitUntil(() -> list.getExpandableListAdapter() != null);
        return list.getExpandableListAdapter();
    }

    /** Taps the file row the list shows for this group and child. */
    private static String tapFile(ExpandableListAdapter adapter, int group, int child) {
        // The row is built straight from the adapter rather than found among visible views, so a
        // child can be tapped whether or not its group is laid out on screen.
        View row = adapter.getChildView(group, child, false, null, null);
        // The click goes to the rl_download_click area inside the row, not the row itself. The
        // title is read afterwards and returned so callers can check which file was tapped.
        row.findViewById(R.id.rl_download_click).performClick();
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theGroupsListTheirFilesAndAFileOpensInAViewer() {
        // A stored user makes the tap open a viewer instead of the login screen;
        // aFileOpensOnlyForASignedInUser covers the other case.
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        ExpandableListAdapter adapter = open();
        // Three groups, three files in group 0 and five files overall (pinned by the last test)
        // leave two files across groups 1 and 2.
        assertEquals(3, adapter.getGroupCount());
        assertEquals("the sub-folder's files are listed in its group", 3, adapter.getChildrenCount(0));

        // Child 2 is the third file of the first group. Its title and the viewer's address must
        // both match that entry in the stub data.
        assertEquals("国家通用盲文方案.pdf", tapFile(adapter, 0, 2));
        // getNextStartedActivity hands back the intent the tap started: an ACTION_VIEW intent for
        // an outside viewer, not one of the app's screens.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://www.blc.org.cn/Upload/Download/tymw.pdf", viewer.getDataString());
    }

    @Test
    public void aFileOpensOnlyForASignedInUser() {
        // No putUser here, so tapping group 1, child 0 must start LoginActivity instead of a
        // viewer.
        ExpandableListAdapter adapter = open();
        tapFile(adapter, 1, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void everyListedFileIsServedAtTheAddressTheViewerOpens() throws Exception {
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        ExpandableListAdapter adapter = open();
        int files = 0;
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            // files is incremented in the inner loop's update together with child, so it counts
            // each visited child once. The final check pins it at 5, so a list that shrank would
            // not pass silently.
            for (int child = 0; child < adapter.getChildrenCount(group); child++, files++) {
                tapFile(adapter, group, child);
                // Each tap queues one started intent. It is read at once so the next tap's intent
                // cannot be mistaken for this one.
                String address = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
                // A real HTTP GET to the address the intent carries, answered by the StubServer.
                HttpURLConnection get = (HttpURLConnection) new URL(address).openConnection();   // as the viewer fetches it
                assertEquals(address, 200, get.getResponseCode());
                // The buffer is sized from Content-Length and filled with readFully, which throws
                // EOFException if fewer bytes arrive. A missing length of -1 would make the array
                // allocation throw NegativeArraySizeException.
                byte[] body = new byte[get.getContentLength()];
                new DataInputStream(get.getInputStream()).readFully(body);
                // A zero-length body would let the array comparison pass against an empty entry,
                // so non-empty is checked first.
                assertTrue(address, body.length > 0);
                assertArrayEquals(address, StubServer.bytes(address.substring("http://".length())), body);
            }
        }
        assertEquals(5, files);
    }
}
