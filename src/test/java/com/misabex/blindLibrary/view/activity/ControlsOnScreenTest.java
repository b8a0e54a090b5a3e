package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Issue 23: on a 1080x1920 screen every control the code binds a click to lies on screen with a size, showing an image or a word. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioBookTest.PhoneMediaPlayer.class)
public class ControlsOnScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        AudioBookTest.playableAudio();
    }

    @After
    public void tearDown() {
        AudioBookTest.stopMusicService();
        server.stop();
    }

    /** Lays the screen out at 1080x1920, checks each shown view with a click listener starts on it, and lists their ids. */
    private static List<Integer> tappable(Activity screen) {
        View root = screen.getWindow().getDecorView();
        AppHost.layOut(root);
        List<Integer> ids = new ArrayList<>();
        walk(root, 0, 0, ids);
        return ids;
    }

    private static void walk(View view, int x, int y, List<Integer> ids) {
        if (view.getVisibility() != View.VISIBLE) return;
        x += view.getLeft();
        y += view.getTop();
        if (view.hasOnClickListeners()) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " at " + x + "," + y + " " + view.getWidth() + "x" + view.getHeight(),
                    view.getWidth() > 0 && view.getHeight() > 0 && x >= 0 && x < 1080 && y >= 0 && y < 1920);
            assertTrue(name + " shows an image or a word", shows(view) || shownOver(view));
            ids.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), x - view.getScrollX(), y - view.getScrollY(), ids);
            }
        }
    }

    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A word laid over the control: a sibling with the same bounds that shows something. */
    private static boolean shownOver(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View other = parent.getChildAt(i);
            if (other != view && other.getLeft() == view.getLeft() && other.getTop() == view.getTop()
                    && other.getRight() == view.getRight() && other.getBottom() == view.getBottom() && shows(other)) return true;
        }
        return false;
    }

    @Test
    public void theAudiobookPlayerReachesDownloadShareAndComment() {
        AudioPlayingActivity player = AudioBookTest.openSecondChapterOfSanguo();
        AppHost.waitUntil(() -> "第二回 张翼德怒鞭督邮".equals(AudioBookTest.text(player, R.id.tv_title_common)));
        assertTrue(tappable(player).containsAll(Arrays.asList(R.id.iv_download, R.id.iv_share, R.id.iv_comment,
                R.id.button_play_next, R.id.iv_common_right)));
    }

    @Test
    public void theEbookDetailButtonsHoldTheirWords() {
        Activity detail = AppHost.start(new Intent(app, BookDetailActivity.class)
                .putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0001").putExtra("CategoryFullName", "电子图书-科普读物"));
        AppHost.waitUntil(() -> "共3章".equals(AudioBookTest.text(detail, R.id.tv_chapter_size)));
        assertTrue(tappable(detail).containsAll(Arrays.asList(R.id.ll_read, R.id.ll_collection, R.id.ll_comment, R.id.ll_share)));
    }

    @Test
    public void changePasswordShowsItsWordOnItsButton() {
        Activity screen = AppHost.start(new Intent(app, ChangePasswordActivity.class));
        assertTrue(tappable(screen).contains(R.id.iv_sure));
        View sure = screen.findViewById(R.id.iv_sure);
        assertTrue(AudioBookTest.shows((View) sure.getParent(), "确定"));
    }
}
