/*
 * Tests search from the home tab's search icon. SearchActivity shows hot words and history; a word
 * typed there opens SearchResultActivity, whose sections fill from the stub server. Tapping an
 * e-book hit opens BookDetailActivity with its identifier. The helpers find, tab and tap come from
 * HomeFeedTest. A word with no hits, started directly on the result screen, shows the empty view
 * and is still sent as the video query's searchWord.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.misabex.blindLibrary.view.fragment.HomeFeedTest.find;
import static com.misabex.blindLibrary.view.fragment.HomeFeedTest.tab;
import static com.misabex.blindLibrary.view.fragment.HomeFeedTest.tap;

/** The search icon of the home tab, the hot words and history, and the four result sections. */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchTest {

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
        server.stop();
    }

    /**
     * Types the word, presses search and returns the result screen; the search screen stays open,
     * so the second search and the history check reuse it.
     */
    private Activity search(Activity searchScreen, String word) {
        ((EditText) searchScreen.findViewById(R.id.et_search_content)).setText(word);
        searchScreen.findViewById(R.id.tv_search).performClick();
        return AppHost.next();
    }

    @Test
    public void wordsFindMatchingAudioEbooksVideosAndAlbums() {
        tab(AppHost.main(), R.id.rb_home, HomeFragment.class)
                .findViewById(R.id.iv_search).performClick();
        Activity searchScreen = AppHost.next();
        assertTrue(searchScreen instanceof SearchActivity);
        // Typing waits for a hot word, showing that the search screen has loaded.
        AppHost.waitUntil(() -> find(searchScreen.getWindow().getDecorView(), "推拿") != null); // a hot word

        Activity result = search(searchScreen, "入门");
        // The word reaches the result screen as the searchContent extra.
        assertEquals("入门", result.getIntent().getStringExtra("searchContent"));
        AppHost.waitUntil(() -> find(result.getWindow().getDecorView(), "家庭按摩保健入门") != null
                && find(result.getWindow().getDecorView(), "读屏软件入门") != null);
        // Both hits for this word are outside the audio section, whose adapter holds no data.
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) result.findViewById(R.id.rv_result_audio)).getAdapter()).getData().size());

        tap(result.getWindow().getDecorView(), "家庭按摩保健入门");
        // The detail launch is only recorded by Robolectric, so the test reads its extras from the
        // intent.
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("EB0004", book.getStringExtra("Identifier"));
        assertNotNull(find(searchScreen.getWindow().getDecorView(), "入门")); // the history keeps the word

        // audiobooks and Ximalaya albums
        Activity second = search(searchScreen, "三国");
        AppHost.waitUntil(() -> find(second.getWindow().getDecorView(), "三国演义（有声版）") != null
                && find(second.getWindow().getDecorView(), "三国演义（评书）") != null);
    }

    @Test
    public void aWordWithNoHitsShowsTheEmptyView() {
        Activity result = AppHost.start(new Intent(app, SearchResultActivity.class).putExtra("searchContent", "量子力学"));
        BaseQuickAdapter audio = (BaseQuickAdapter) ((RecyclerView) result.findViewById(R.id.rv_result_audio)).getAdapter();
        // One item with empty data means the only row is the empty view.
        AppHost.waitUntil(() -> audio.getItemCount() == 1 && audio.getData().isEmpty()); // the empty view only
        assertNotNull(find(result.getWindow().getDecorView(), "暂无数据"));
        // The video section asked the server with the typed word as its searchWord parameter.
        assertTrue(server.requests.stream().anyMatch(r -> "GetVideoDataList".equals(r.op) && "量子力学".equals(r.param("searchWord"))));
    }
}
