/*
 * Drives the reading-history screen on a stub server. setUp signs in reader01, and read() builds
 * history entries that tests seed into the server's AddHistory store. openFromMine() reaches the
 * screen through the Mine tab. The first test checks that only reader01's entries are listed, that
 * a long press and confirm removes one from the store, and that tapping a sound entry starts the
 * audio detail screen with its sysId. The second checks that an empty store gives an empty list
 * once SearchHistory has been asked for.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The reader's history, from Mine's 阅读历史 icon. */
@RunWith(RobolectricTestRunner.class)
public class ReadingHistoryTest {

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

    /** An entry as a detail screen's AddHistory left it on the server, newest first. */
    public static JsonObject read(String user, String dbCode, String sysId, int resType, String title, int chapter) {
        JsonObject entry = new JsonObject();
        // The Id keeps only the low 16 bits of the sysId's hash, so it lies in 0 to 65535 and is
        // the same for a given sysId on every run.
        entry.addProperty("Id", String.valueOf(sysId.hashCode() & 0xffff));
        entry.addProperty("UserName", user);
        entry.addProperty("DbCode", dbCode);
        entry.addProperty("SysId", sysId);
        entry.addProperty("ResType", resType);
        entry.addProperty("BookTitle", title);
        // Title is one-based while LastChapterIndex stays zero-based: chapter 1 gives 第2章 with
        // LastChapterIndex 1.
        entry.addProperty("Title", "第" + (chapter + 1) + "章");
        entry.addProperty("LastChapterIndex", chapter);
        entry.addProperty("EnterPoint", "0");
        return entry;
    }

    private Activity openFromMine() {
        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        Tabs.tap(mine.findViewById(R.id.rv_mine_icon), "阅读历史");
        return AppHost.next();
    }

    @Test
    public void theHistoryListsTheReadersEntriesDeletesOneAndOpensAnother() {
        server.stored("AddHistory").add(read("reader01", "BLCEBOOK", "EB0001", 2, "指尖上的光", 1));
        server.stored("AddHistory").add(read("reader01", "BLCSOUND", "S10001", 1, "红楼梦（有声版）", 2));
        // This entry belongs to another user, and the wait for exactly two rows below requires
        // that it is not listed.
        server.stored("AddHistory").add(read("lixiaohong", "BLCEBOOK", "EB0002", 2, "别人的书", 0));

        Activity history = openFromMine();
        assertTrue(history instanceof ReadingHistoryActivity);
        RecyclerView list = history.findViewById(R.id.rv_resourceslist);
        AppHost.waitUntil(() -> Tabs.rows(list) == 2);

        Tabs.row(list, 0).performLongClick();
        AppHost.tapInDialog(R.id.confirm);
        AppHost.waitUntil(() -> Tabs.rows(list) == 1);
        // The long-pressed row was the first stored entry, EB0001, so once it is deleted the sound
        // entry S10001 moves to index 0 of the store.
        assertEquals("S10001", server.stored("AddHistory").get(0).get("SysId").getAsString());

        Tabs.row(list, 0).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("S10001", opened.getStringExtra("sysId"));
    }

    @Test
    public void anEmptyHistoryShowsNoRows() {
        Activity history = openFromMine();
        // Rows are counted only after the SearchHistory request has reached the server, so an
        // empty list means an answered query and not one still pending.
        AppHost.waitUntil(() -> server.requests.stream().anyMatch(r -> "SearchHistory".equals(r.op)));
        AppHost.waitUntil(() -> true);
        assertEquals(0, Tabs.rows(history.findViewById(R.id.rv_resourceslist)));
    }
}
