/*
 * Tests the feedback screen with a reader stored before each test. Text in the box is posted as
 * AddFeedback under the stored user name and answered by a thank-you toast. Blank text is refused
 * with a toast, the box keeps at most 140 characters, and neither case sends a request.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The signed-in user sends feedback from Mine's 意见反馈 icon. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        // Stored before each test because the post carries this user name, checked as reader01
        // below.
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts FeedbackActivity directly rather than through the Mine tab.
     */
    private FeedbackActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        return (FeedbackActivity) AppHost.start(new Intent(app, FeedbackActivity.class));
    }

    @Test
    public void feedbackReachesTheServerUnderTheUsersName() {
        FeedbackActivity screen = open();
        ((EditText) screen.findViewById(R.id.tv_feedback)).setText("希望增加更多有声书");
        screen.findViewById(R.id.ib_submit).performClick();

        // The post is sent asynchronously, so the test waits until the stub has stored one.
        AppHost.waitUntil(() -> !server.stored("AddFeedback").isEmpty());
        JsonObject sent = server.stored("AddFeedback").get(0);
        assertEquals("reader01", sent.get("UserName").getAsString());
        assertEquals("希望增加更多有声书", sent.get("Content").getAsString());
        AppHost.waitUntil(() -> "提交成功，感谢您的反馈".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void emptyOrOverlongFeedbackIsNotSent() {
        FeedbackActivity screen = open();
        EditText text = screen.findViewById(R.id.tv_feedback);
        // Three spaces count as empty, so the check looks at trimmed text.
        text.setText("   ");
        screen.findViewById(R.id.ib_submit).performClick();
        AppHost.waitUntil(() -> "请输入意见反馈内容！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        StringBuilder tooLong = new StringBuilder();
        // 141 characters, one over the limit; the assertion shows that one is dropped.
        for (int i = 0; i < 141; i++) tooLong.append('书');
        text.setText(tooLong);
        assertEquals("the box keeps at most 140 characters", 140, text.getText().length());
        // Opening the screen, the refused submit and the typing sent nothing.
        assertTrue(server.requests.isEmpty());
    }
}
