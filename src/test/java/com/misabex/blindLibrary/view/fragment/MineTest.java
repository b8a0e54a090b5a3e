/*
 * Tests the Mine tab of a user stored in setUp: credits and grade, the daily sign-in streak,
 * sign-out, login redirects, the about screen and cache clearing. mineTab and tapIcon are
 * package-level helpers built on Tabs, and text reads a TextView by id. Values that depend on
 * server replies are awaited through AppHost.waitUntil before they are checked.
 */
package com.misabex.blindLibrary.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AboutUsActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The Mine tab of a signed-in reader. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        // Every test starts signed in as reader01.
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static View mineTab(Activity main) {
        return Tabs.tab(main, R.id.rb_mine, MineFragment.class);
    }

    static void tapIcon(View tab, String label) {
        Tabs.tap(tab.findViewById(R.id.rv_mine_icon), label);
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInOnceADayRaisesCreditsDaysAndGrade() {
        // 120 of the account and 8 chapters listened to, 10 credits each (AddReadLog from the players)
        for (int i = 0; i < 8; i++) {
            // Each AddReadLog row carries 10 credits, so 8 rows add 80 to the account's 120. The
            // tab then shows 200 with grade 孩提.
            JsonObject read = new JsonObject();
            read.addProperty("UserName", "reader01");
            read.addProperty("Credits", "10");
            server.stored("AddReadLog").add(read);
        }
        View tab = mineTab(AppHost.main());
        AppHost.waitUntil(() -> "积分：200（孩提）".equals(text(tab, R.id.tv_integral)));
        assertEquals("连续签到：3天", text(tab, R.id.tv_signin));
        AppHost.waitUntil(() -> "签到".contentEquals(tab.findViewById(R.id.iv_singlelog).getContentDescription()));

        // Signing in adds 2 credits, taking 200 to 202 and the grade from 孩提 to 童生. The streak
        // goes from 3 to 4 days, and the stored AddSignInLog row has Credits "2".
        tab.findViewById(R.id.iv_singlelog).performClick();
        AppHost.waitUntil(() -> "积分：202（童生）".equals(text(tab, R.id.tv_integral)));
        assertEquals("连续签到：4天", text(tab, R.id.tv_signin));
        assertEquals("已签到", tab.findViewById(R.id.iv_singlelog).getContentDescription().toString());
        assertEquals("2", server.stored("AddSignInLog").get(0).get("Credits").getAsString());

        // the same day again: the tab refuses, and so does the server when asked from another tab
        tab.findViewById(R.id.iv_singlelog).performClick();
        // The tab is reopened so its state is read again. It still shows 已签到, and the server holds
        // only the one sign-in row.
        View again = mineTab(AppHost.main());
        AppHost.waitUntil(() -> "已签到".contentEquals(again.findViewById(R.id.iv_singlelog).getContentDescription()));
        assertEquals(1, server.stored("AddSignInLog").size());
    }

    @Test
    public void signingOutStopsAndAsksToSignInOnTheNextTap() {
        Activity main = AppHost.main();
        View tab = mineTab(main);
        AppHost.waitUntil(() -> "积分：120（孩提）".equals(text(tab, R.id.tv_integral)));
        // Logging out clears the stored user name and shows 积分：0 with no grade. The button
        // description becomes 点击登录.
        tab.findViewById(R.id.iv_logout).performClick();
        assertNull(UserLocalManager.getUserName(app));
        assertEquals("积分：0", text(tab, R.id.tv_integral));
        assertEquals("点击登录", tab.findViewById(R.id.iv_logout).getContentDescription().toString());

        tapIcon(tab, "我的收藏");
        // An icon tap starts LoginActivity with startActivity. The sign-in button starts it for a
        // result from the main activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.iv_singlelog).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Lets pending work run before tearDown stops the server.
        AppHost.waitUntil(() -> true);
    }

    @Test
    public void aboutShowsTheAppAndClearingEmptiesTheCache() throws Exception {
        View tab = mineTab(AppHost.main());
        tapIcon(tab, "关于我们");
        Activity about = AppHost.next();
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title_common)).getText().toString());

        // A 2048-byte file in the cache directory. After the dialog is confirmed, it must be gone
        // and the success toast must be the latest one.
        File cached = new File(app.getCacheDir(), "cover_001.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        tapIcon(tab, "清除缓存");
        AppHost.tapInDialog(R.id.confirm);
        assertFalse(cached.exists());
        assertEquals("清除缓存成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
