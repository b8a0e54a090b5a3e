package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.misabex.blindLibrary.view.activity.AuthenActivity.ChangePasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** On a phone (1080x1920 px at 480 dpi) every control the code binds a click or touch to can be seen and tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioBookTest.PhoneMediaPlayer.class, qualifiers = AppHost.PHONE)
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

    /**
     * Lays the screen out on the phone (1080x1920 px, 360x640dp) and checks each shown view with a click or touch
     * listener: it starts on the screen or in a scrolling list, is at least 48dp high, shows an image or a word and
     * is what a finger tap at its centre reaches. Returns their ids.
     */
    public static List<Integer> tappable(Activity screen) {
        View root = screen.getWindow().getDecorView();
        AppHost.layOut(root);
        List<Integer> ids = new ArrayList<>();
        walk(root, root, 0, 0, false, ids);
        return ids;
    }

    /** The same check for a dialog, laid out as its window is: the phone's width, its content's height. */
    public static List<Integer> tappable(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<Integer> ids = new ArrayList<>();
        walk(root, root, 0, 0, false, ids);
        return ids;
    }

    private static void walk(View root, View view, int x, int y, boolean scrolled, List<Integer> ids) {
        if (view.getVisibility() != View.VISIBLE) return;
        x += view.getLeft();
        y += view.getTop();
        if (view.hasOnClickListeners() || shadowOf(view).getOnTouchListener() != null) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            String where = name + " at " + x + "," + y + " " + view.getWidth() + "x" + view.getHeight();
            assertTrue(where, view.getWidth() > 0 && x >= 0 && x < 1080 && y >= 0 && (scrolled || y < 1920));
            assertTrue(where + " is 48dp high", view.getHeight() >= 144);
            assertTrue(name + " shows an image or a word", shows(view) || shownOver(view));
            if (y + view.getHeight() / 2 < 1920) {
                assertSame(name + " is reached by a tap at its centre", view,
                        hit(root, x + view.getWidth() / 2f, y + view.getHeight() / 2f));
            }
            ids.add(view.getId());
        }
        if (view instanceof ViewGroup) {
            scrolled |= view instanceof ScrollView || view instanceof NestedScrollView || view instanceof RecyclerView
                    || view instanceof AbsListView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(root, ((ViewGroup) view).getChildAt(i), x - view.getScrollX(), y - view.getScrollY(), scrolled, ids);
            }
        }
    }

    /** The view a tap at (x, y) in the parent's coordinates goes to: the top-most child under it that takes it, else the view. */
    private static View hit(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View taken = hit(group.getChildAt(i), x - view.getLeft() + view.getScrollX(), y - view.getTop() + view.getScrollY());
                if (taken != null) return taken;
            }
        }
        return view.isClickable() || shadowOf(view).getOnTouchListener() != null ? view : null;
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

    /** The reader's settings dialog, shown as 字体设置 shows it. */
    private static Dialog readSettings() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ll_night_time) != null) return dialog;
        }
        throw new AssertionError("the settings dialog is not shown");
    }

    /** A finger put down and lifted at the centre of the view, sent to its window as the screen sends it. */
    private static void fingerTap(View view) {
        View window = view.getRootView();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        for (View v = view; v != window; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReaderHidesItsMenuWhileReadingAndItsSettingsTakeAFinger() {
        ReadSettingManager.getInstance().setNightMode(false);
        ReadSettingManager.getInstance().setSharedReadEngine("科大讯飞");
        ReadActivity reader = ReaderTest.openReader();
        assertEquals("暂停", reader.findViewById(R.id.iv_play_pause).getContentDescription().toString()); // reading aloud
        assertEquals(View.GONE, reader.findViewById(R.id.read_ll_bottom_menu).getVisibility());

        ReaderTest.stopReading(reader);
        AppHost.layOut(reader.getWindow().getDecorView()); // the page draws its own text, so only the menu's entries are measured
        for (int entry : new int[]{R.id.ll_book_search, R.id.ll_catelogue, R.id.ll_font_set, R.id.ll_read_setting, R.id.ll_timing, R.id.ll_skip}) {
            assertTrue(reader.findViewById(entry).getHeight() >= 144);
        }
        fingerTap(reader.findViewById(R.id.ll_font_set));
        Dialog settings = readSettings();
        assertTrue(tappable(settings).containsAll(Arrays.asList(R.id.tv_fontsize_12, R.id.tv_fontsize_20,
                R.id.sb_read_line_size, R.id.sb_read_letter_spacing, R.id.sb_read_brightness,
                R.id.ll_day_time, R.id.ll_night_time, R.id.read_setting_ll_menu, R.id.ll_custom_time)));
        assertEquals("屏幕亮度", settings.findViewById(R.id.sb_read_brightness).getContentDescription().toString());

        fingerTap(settings.findViewById(R.id.ll_night_time));
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        fingerTap(settings.findViewById(R.id.ll_day_time));
        assertFalse(ReadSettingManager.getInstance().isNightMode());
    }

    @Test
    public void theReadersSettingsBookmarksAndCatalogueTakeAFinger() {
        server.stored("AddBookmark").add(JsonParser.parseString("{\"Id\":1,\"UserName\":\"reader01\",\"BookId\":\"EB0001\","
                + "\"ChapterIndex\":0,\"ChapterTitle\":\"第一章 六个小点\",\"MarkName\":\"六个小点\",\"Begin\":0}").getAsJsonObject());
        ReadActivity reader = ReaderTest.openReader();
        ReaderTest.stopReading(reader);

        reader.findViewById(R.id.iv_bookmark).performClick();
        Activity marks = ReaderTest.child(reader, BookMarkActivity.class);
        AppHost.waitUntil(() -> EbookTest.rows(marks, R.id.rv_book_mark) == 1);
        marks.findViewById(R.id.tv_common_button).performClick(); // 管理
        AppHost.waitUntil(() -> marks.findViewById(R.id.tv_mark_delete) != null && marks.findViewById(R.id.tv_mark_delete).isShown());
        assertTrue(tappable(marks).contains(R.id.tv_mark_delete));

        reader.findViewById(R.id.ll_read_setting).performClick();
        Activity settings = ReaderTest.child(reader, BookReadSettingActivity.class);
        assertTrue(tappable(settings).size() > EbookTest.rows(settings, R.id.rv_read_setting)); // back, then each row

        reader.findViewById(R.id.ll_catelogue).performClick();
        Activity catalogue = ReaderTest.child(reader, BookCatalogueActivity.class);
        assertTrue(tappable(catalogue).contains(R.id.iv_back));
    }
}
