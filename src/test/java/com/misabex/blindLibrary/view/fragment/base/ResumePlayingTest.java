/*
 * Robolectric tests of the play button on the shelf and Mine tabs and of the right-hand header
 * button on a screen. With a signed-in reader and nothing playing, tapping opens
 * AudioPlayingActivity for the stored audio-book history entry and starts MusicService. With a
 * book already set as playing on App, tapping reopens that player without any SearchHistory
 * request. Signed out, tapping opens LoginActivity instead. Each test starts its own StubServer in
 * setUp and stops it in tearDown, and checks what opened through opened().
 */
package com.misabex.blindLibrary.view.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.service.MusicService;
import com.misabex.blindLibrary.view.activity.AboutUsActivity;
import com.misabex.blindLibrary.view.activity.AudioPlayingActivity;
import com.misabex.blindLibrary.view.activity.AuthenActivity.LoginActivity;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.activity.ReadingHistoryTest;
import com.misabex.blindLibrary.view.fragment.BookrackFragment;
import com.misabex.blindLibrary.view.fragment.MineFragment;
import com.misabex.blindLibrary.view.fragment.Tabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The now-playing button of the tabs (BaseFragment) and of the screens (BaseActivity). */
@RunWith(RobolectricTestRunner.class)
public class ResumePlayingTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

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
     * Waits until Robolectric reports a started activity and returns it. getNextStartedActivity
     * also takes that intent off the queue, so a second call gives the next screen opened.
     */
    private Intent opened() {
        // A one-slot array lets the lambda store the intent it polled, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void withNothingPlayingTheNewestHistoryItemPlaysAgain() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // Two history rows are stored on the stub server, as if the reader had read them earlier:
        // first the audio book S10001 at chapter 1, then the e-book EB0001. The asserts below
        // expect the audio entry to be chosen.
        server.stored("AddHistory").add(ReadingHistoryTest.read("reader01", "BLCSOUND", "S10001", 1, "红楼梦（有声版）", 1));
        server.stored("AddHistory").add(ReadingHistoryTest.read("reader01", "BLCEBOOK", "EB0001", 2, "指尖上的光", 0));

        View shelf = Tabs.tab(AppHost.main(), R.id.rb_bookrack, BookrackFragment.class);
        shelf.findViewById(R.id.iv_play).performClick();
        Intent player = opened();
        assertEquals(AudioPlayingActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("S10001", player.getStringExtra("sysId"));
        assertEquals(1, player.getIntExtra("chapterIndex", -1));
        // The player launch must also start MusicService, read from Robolectric's started-service
        // queue.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theCurrentPlayerReopensFromATabAndFromAScreen() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // Playing type 1, together with dbCode and sysId, is written straight onto App so that
        // S10001 counts as the book already playing.
        App.getInstance().setPalyingType(1);
        App.getInstance().setDbCode("BLCSOUND");
        App.getInstance().setSysId("S10001");

        View mine = Tabs.tab(AppHost.main(), R.id.rb_mine, MineFragment.class);
        mine.findViewById(R.id.iv_play).performClick();
        Intent player = opened();
        assertEquals(AudioPlayingActivity.class.getName(), player.getComponent().getClassName());
        // A player opened from a tab carries entranceTypeNavBar as its entrance type.
        assertEquals("entranceTypeNavBar", player.getStringExtra("entranceType"));

        // The same state is reached through a plain screen's header button, here on
        // AboutUsActivity.
        Activity about = AppHost.start(new Intent(app, AboutUsActivity.class));
        about.findViewById(R.id.iv_common_right).performClick();
        assertEquals("S10001", opened().getStringExtra("sysId"));
        // Zero SearchHistory calls shows that both opens used App's state and never looked up the
        // history.
        assertEquals(0, server.requests.stream().filter(r -> "SearchHistory".equals(r.op)).count());
    }

    /**
     * No user is put here, so the tap runs signed out.
     */
    @Test
    public void signedOutTheButtonAsksToSignIn() {
        View shelf = Tabs.tab(AppHost.main(), R.id.rb_bookrack, BookrackFragment.class);
        shelf.findViewById(R.id.iv_play).performClick();
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
    }
}
