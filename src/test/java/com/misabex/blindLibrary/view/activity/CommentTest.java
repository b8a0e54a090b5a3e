/*
 * Robolectric tests of commenting on an audiobook. setUp starts a stub server and stores a
 * signed-in reader. openFromDetail opens an audiobook detail by dbCode and sysId, taps its comment
 * entry and returns the comment screen. One test checks every field of the AddComment body. The
 * other checks that an empty comment is refused on the screen, and that a refusal from the server
 * keeps the screen open with the text intact.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A reader comments on an audiobook from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        // Its username is the UserName the AddComment body must carry.
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Activity openFromDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class)
                .putExtra("dbCode", "BLCSOUND").putExtra("sysId", "S10007").putExtra("CategoryFullName", "有声读物-人物传记");
        Activity detail = AppHost.start(intent);
        // Waiting for the two-chapter count means the detail has loaded before the comment entry
        // is tapped.
        AppHost.waitUntil(() -> "共2章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        // The comment screen is reached from ll_comment on the detail, not started directly, so it
        // gets whatever the detail passes on.
        detail.findViewById(R.id.ll_comment).performClick();
        Activity comment = AppHost.next();
        assertTrue(comment instanceof CommentActivity);
        return comment;
    }

    @Test
    public void commentIsStoredForTheBook() {
        Activity comment = openFromDetail();
        ((EditText) comment.findViewById(R.id.tv_feedback)).setText("林语堂写得真好，播讲也很清楚");
        // A submit with text must close the screen, and only then is the stored body read.
        comment.findViewById(R.id.ib_submit).performClick();

        AppHost.waitUntil(comment::isFinishing);
        // The first AddComment body held by the stub server is the one this submit sent.
        JsonObject sent = server.stored("AddComment").get(0);
        assertEquals("reader01", sent.get("UserName").getAsString());
        assertEquals("S10007", sent.get("SysId").getAsString());
        // ChapterIndex and ResType are sent as strings, "0" and "1", for a comment made from the
        // detail screen.
        assertEquals("0", sent.get("ChapterIndex").getAsString());
        assertEquals("1", sent.get("ResType").getAsString());
        assertEquals("林语堂写得真好，播讲也很清楚", sent.get("Content").getAsString());
    }

    @Test
    public void emptyCommentIsRefusedAndARefusalKeepsTheText() {
        Activity comment = openFromDetail();
        // Submitting an empty box shows the prompt toast; String.valueOf turns a missing toast
        // into "null" so the comparison never throws.
        comment.findViewById(R.id.ib_submit).performClick();
        AppHost.waitUntil(() -> "请输入评论内容！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The check uses each recorded request's op, so no AddComment request of any kind may have
        // been sent.
        assertTrue(server.requests.stream().noneMatch(r -> "AddComment".equals(r.op)));

        // The AddComment route is replaced with an answer whose IsSuccess is false; its Message
        // text must then be shown as the toast.
        server.route("www.blc.org.cn/API/CommentInterface.ashx#AddComment", r -> "{\"IsSuccess\":false,\"Message\":\"评论功能维护中\"}");
        ((EditText) comment.findViewById(R.id.tv_feedback)).setText("好书");
        comment.findViewById(R.id.ib_submit).performClick();
        AppHost.waitUntil(() -> "评论功能维护中".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(comment.isFinishing());
        // After the refusal the typed text is still in the box, so the reader can send it again.
        assertEquals("好书", ((EditText) comment.findViewById(R.id.tv_feedback)).getText().toString());
    }
}
