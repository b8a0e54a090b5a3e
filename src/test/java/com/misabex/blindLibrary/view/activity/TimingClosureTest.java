/*
 * Tests the sleep timer. setUp makes audio playable and signs in, and each test opens chapter two
 * of an audiobook through AudioBookTest, then opens the timer screen from the player and picks a
 * row. The alarm recorded by Robolectric's AlarmManager shadow is then checked. Firing that alarm
 * must stop playback, reset the timer to 不开启 and send UpdateHistory. Choosing 不开启 must cancel the
 * pending alarm and leave playback running.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.widget.palyer.AudioPlayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import stubserver.StubServer;

/** The sleep timer set from the audiobook player stops playback when its alarm goes off. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioBookTest.PhoneMediaPlayer.class)
public class TimingClosureTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        AudioBookTest.playableAudio();
    }

    @After
    public void tearDown() {
        AudioBookTest.stopMusicService();
        server.stop();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private Activity openTimer(AudioPlayingActivity player) {
        player.findViewById(R.id.iv_timing).performClick();
        Activity timer = AppHost.next();
        assertTrue(timer instanceof TimingClosureActivity);
        return timer;
    }

    @Test
    public void tenMinuteTimerStopsThePlayer() {
        AudioPlayingActivity player = AudioBookTest.openSecondChapterOfSanguo();
        AppHost.waitUntil(() -> AudioPlayManager.mediaPlayer.isPlaying());

        Activity timer = openTimer(player);
        AudioBookTest.tapRow(timer, R.id.rv_timing_closure, 1);   // 10分钟
        // Picking a duration closes the timer screen at once.
        assertTrue(timer.isFinishing());
        assertEquals("10", App.getInstance().getTimer());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // Integer division floors the gap: a trigger 600 000 ms ahead, read a few ms later, gives
        // 599 990 / 60 000 = 9, which is why 9 is accepted as well as 10.
        long minutes = (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 60_000;
        assertTrue("about ten minutes ahead", minutes >= 9 && minutes <= 10);

        // fireAlarm delivers the alarm now instead of waiting the ten minutes.
        alarms().fireAlarm(alarm);
        AppHost.waitUntil(() -> !AudioPlayManager.mediaPlayer.isPlaying());
        // The play toggle's content description goes back to 播放 once playback has stopped.
        AppHost.waitUntil(() -> "播放".contentEquals(player.findViewById(R.id.button_play_toggle).getContentDescription()));
        assertEquals("不开启", App.getInstance().getTimer());
        // where the reader stopped reached the history
        AppHost.waitUntil(() -> server.requests.stream().anyMatch(r -> "UpdateHistory".equals(r.op)));
    }

    @Test
    public void turningTheTimerOffCancelsTheAlarm() {
        AudioPlayingActivity player = AudioBookTest.openSecondChapterOfSanguo();
        AudioBookTest.tapRow(openTimer(player), R.id.rv_timing_closure, 2);   // 30分钟
        // Exactly one alarm is pending for the 30-minute choice.
        assertEquals(1, alarms().getScheduledAlarms().size());

        AudioBookTest.tapRow(openTimer(player), R.id.rv_timing_closure, 0);   // 不开启
        // Choosing 不开启 removes the pending alarm rather than leaving it to fire.
        assertNull(alarms().peekNextScheduledAlarm());
        assertEquals("不开启", App.getInstance().getTimer());
        AppHost.waitUntil(() -> AudioPlayManager.mediaPlayer.isPlaying());
        assertFalse(player.isFinishing());
    }
}
