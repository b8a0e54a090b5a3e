/*
 * Walks the special-topic resource screens against a StubServer restarted for each test: topic
 * list, then category list, then item list, then an audio, video or web detail. rows and tapRow
 * are package-level helpers that SpecialTopicActivityTest also uses. rows reports a RecyclerView's
 * item count, or zero before an adapter is set; tapRow waits until the row's view holder is bound
 * and then clicks it. Some tests replace a server route with their own handler, either wrapping
 * the stored answer or failing one request once, and then read server.requests to see which page
 * was asked for.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.activity;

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

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AudioDetailActivity;
import com.misabex.blindLibrary.view.activity.VideoDetailActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** Special-topic resources from Home's 专题资源 icon. */
@RunWith(RobolectricTestRunner.class)
public class SpecialTopicResourceTest {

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

    static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    static void tapRow(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // findViewHolderForAdapterPosition stays null until the row has been laid out, so clicking
        // without this wait would throw a NullPointerException.
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Activity open() {
        Application app = RuntimeEnvironment.getApplication();
        Activity topics = AppHost.start(new Intent(app, SpecialTopicResourceActivity.class));
        // At least three rows, because the tests tap rows 0 and 2.
        AppHost.waitUntil(() -> rows(topics, R.id.rv_special_topic_resource) >= 3);
        return topics;
    }

    @Test
    public void aSignedInUserOpensATopicsAudioItem() {
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        Activity topics = open();
        tapRow(topics, R.id.rv_special_topic_resource, 0); // 古典名著诵读

        Activity categories = AppHost.next();
        assertTrue(categories instanceof SpecialTopicResourceCategoryActivity);
        AppHost.waitUntil(() -> rows(categories, R.id.rv_voice_cagetory) == 3); // the braille group is left out
        tapRow(categories, R.id.rv_voice_cagetory, 0); // 有声读物

        Activity list = AppHost.next();
        assertTrue(list instanceof SpecialTopicResourceListActivity);
        AppHost.waitUntil(() -> rows(list, R.id.rv_special_topic_resource_list) == 2);
        tapRow(list, R.id.rv_special_topic_resource_list, 0);
        // The list item only starts AudioDetailActivity by intent. The test then starts that
        // intent itself to see the chapter count load.
        Intent audio = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("S10001", audio.getStringExtra("sysId"));
        Activity detail = AppHost.start(audio);
        AppHost.waitUntil(() -> "共3章".equals(((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString()));

        // categories is still alive behind the later screens, so its rows can be tapped again. An
        // empty category shows a toast and starts nothing.
        tapRow(categories, R.id.rv_voice_cagetory, 2); // 专题讲座, still empty
        assertEquals("该专题资源数据为空", ShadowToast.getTextOfLatestToast());

        tapRow(categories, R.id.rv_voice_cagetory, 1); // 视频课程: the course opens with its episodes
        Activity videos = AppHost.next();
        AppHost.waitUntil(() -> rows(videos, R.id.rv_special_topic_resource_list) == 1);
        tapRow(videos, R.id.rv_special_topic_resource_list, 0);
        Activity video = AppHost.next();
        assertTrue(video instanceof VideoDetailActivity);
        AppHost.waitUntil(() -> "共1章".equals(((TextView) video.findViewById(R.id.tv_chapter_size)).getText().toString()));
        assertEquals("长江风情", ((TextView) video.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aTopicWithoutItsOwnResourcesOpensItsWebPageAndTopicsNeedASignIn() {
        // With no user yet, topic 2 leads to login. The same row tapped after putUser opens the
        // web page, so the sign-in check is made on each tap.
        Activity topics = open();
        tapRow(topics, R.id.rv_special_topic_resource, 2);
        assertTrue(AppHost.next() instanceof LoginActivity);

        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        tapRow(topics, R.id.rv_special_topic_resource, 2); // 无障碍阅读推广周: an H5 page
        Activity page = AppHost.next();
        assertTrue(page instanceof SpecialTopicResourceDetailActivity);
        // The detail screen loads the topic's page by URL, which the WebView shadow reports as its
        // last loaded URL.
        assertEquals("http://www.blc.org.cn/zt/tuiguangzhou.html",
                shadowOf((WebView) page.findViewById(R.id.wv_special_topic_resource)).getLastLoadedUrl());
    }

    @Test
    public void aCategoryWithoutATypeNameIsListedWithTheOthers() {
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        // Route keys are the host and path, a '#', and the method name. The existing route is
        // fetched first so the new handler can reuse its answer.
        String key = "www.blc.org.cn/API/ResourceHandler.ashx#GetThematicResourceDetailsList";
        StubServer.Route details = server.route(key);
        // The wrapper keeps the stored answer and adds one empty object to its Data array. That
        // gives four categories on screen instead of the usual three.
        server.route(key, r -> {
            JsonObject answer = JsonParser.parseString((String) details.answer(r)).getAsJsonObject();
            answer.getAsJsonArray("Data").add(new JsonObject()); // a group the server sends without its TypeName
            return answer.toString();
        });
        Activity topics = open();
        tapRow(topics, R.id.rv_special_topic_resource, 0);

        Activity categories = AppHost.next();
        AppHost.waitUntil(() -> rows(categories, R.id.rv_voice_cagetory) == 4);
        // Row 3 is the added group. With no TypeName and no items, it gets the same empty-data
        // toast as 专题讲座.
        tapRow(categories, R.id.rv_voice_cagetory, 3);
        assertEquals("该专题资源数据为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNextPageThatFailedIsTheOneAskedForOnRetry() {
        // A one-element array lets the lambda flip the flag, since captured locals must be
        // effectively final. Only the first request for page 2 fails.
        boolean[] failed = {false};
        server.route("www.blc.org.cn/API/ResourceHandler.ashx#GetThematicResourcesList", r -> {
            int page = Integer.parseInt(r.param("pageIndex"));
            if (page == 2 && !failed[0]) {
                failed[0] = true;
                throw new IllegalStateException("the network drops"); // answered as a server error
            }
            JsonObject topic = JsonParser.parseString(StubServer.data("www.blc.org.cn/API/ResourceHandler.ashx/topics.json"))
                    .getAsJsonArray().get(1).getAsJsonObject();
            topic.remove("Details");
            JsonArray items = new JsonArray();
            // Page 1 returns 21 copies and page 2 returns one. Titles run 专题1 to 专题21; page 2's
            // single item gets (2-1)*21+0+1 = 22, so it is 专题22.
            for (int i = 0; i < (page == 1 ? 21 : 1); i++) {
                JsonObject copy = topic.deepCopy();
                copy.addProperty("Title", "专题" + ((page - 1) * 21 + i + 1));
                items.add(copy);
            }
            JsonObject answer = new JsonObject();
            // IsLastPage is false only for page 1, so once page 2 arrives the list stops asking
            // for more.
            answer.addProperty("IsLastPage", page > 1);
            answer.addProperty("HasSubItem", true);
            answer.add("Items", items);
            return answer.toString();
        });
        Activity topics = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SpecialTopicResourceActivity.class));
        RecyclerView rv = topics.findViewById(R.id.rv_special_topic_resource);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Twenty-one data items is a full first page.
        AppHost.waitUntil(() -> adapter.getData().size() == 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // load-more comes back on: the page is full
        rv.scrollToPosition(adapter.getItemCount() - 1);
        // Each poll moves the main looper on by 500 ms so the load-more request and its failure
        // get processed. The wait ends once page 2 has failed and loading has stopped.
        AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return failed[0] && !adapter.isLoading();
        });
        // After the failure, the last adapter position is the load-more footer, not a data row.
        tapRow(topics, R.id.rv_special_topic_resource, adapter.getItemCount() - 1); // 加载失败，请点我重试
        AppHost.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return adapter.getData().size() == 22;
        });
        // The last request must be for page 2 again, not page 3, which shows the retry did not
        // skip the page that failed.
        assertEquals("2", server.requests.get(server.requests.size() - 1).param("pageIndex"));
    }
}
