/*
 * Exercises the reading screen end to end with native graphics, so text layout and page counts
 * follow the chosen font size. setUp stores a user and resets the shared ReadSettingManager values
 * that an earlier test may have changed. openReader goes through the book detail screen, waits
 * until three chapters are listed, then taps read and waits for the first chapter title. Menu
 * entries start child screens for a result: child finds the started intent of the wanted type and
 * runs it, and returnResult passes the finished child's result back to the reader and drains the
 * main looper. Assertions read the reader's text views and PageLoader's static fields; tearDown
 * stops the server and resets ShadowTextToSpeech.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.core.content.ContextCompat;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.utils.ReadSettingManager;
import com.google.gson.JsonObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.misabex.blindLibrary.view.widget.page.PageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.epub.EpubWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

/** The reader, opened from a book's detail screen: reading aloud, catalogue, page jump, search, font size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn, so the font size changes the layout
public class ReaderTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
        ReadSettingManager.getInstance().setTextSize(58); // the default look, whatever an earlier test chose
        ReadSettingManager.getInstance().setNightMode(false);
        // Most tests read with 科大讯飞. The last test switches to 系统提供(TTS) before it opens the
        // reader.
        ReadSettingManager.getInstance().setSharedReadEngine("科大讯飞");
    }

    @After
    public void tearDown() {
        server.stop();
        // ShadowTextToSpeech holds static state, such as the last instance and the languages it
        // reports, so it is reset between tests.
        ShadowTextToSpeech.reset();
    }

    /** Opens 指尖上的光 as the list does, waits for its chapters, and taps 开始阅读. */
    static ReadActivity openReader() {
        Application app = RuntimeEnvironment.getApplication();
        // The extras carry a database code, an identifier and a category name, as the book list
        // passes them to the detail screen.
        Intent intent = new Intent(app, BookDetailActivity.class)
                .putExtra("dbCode", "BLCEBOOK").putExtra("Identifier", "EB0001")
                .putExtra("CategoryFullName", "电子图书-文学经典");
        Activity detail = AppHost.start(intent);
        AppHost.waitUntil(() -> "共3章".equals(((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString()));
        AppHost.waitUntil(() -> BaseUtils.getFilesNum("指尖上的光") == 3);
        detail.findViewById(R.id.ll_read).performClick();
        ReadActivity reader = (ReadActivity) AppHost.next();
        // The first chapter's title in tv_chapter_name marks the reader as loaded and on chapter
        // one.
        AppHost.waitUntil(() -> "第一章 六个小点".equals(chapter(reader)));
        return reader;
    }

    static String chapter(Activity reader) {
        return ((TextView) reader.findViewById(R.id.tv_chapter_name)).getText().toString();
    }

    static String pages(Activity reader) {
        return ((TextView) reader.findViewById(R.id.tv_show_pages)).getText().toString();
    }

    /** Stops reading aloud with a tap on the page, which brings back the menus. */
    static void stopReading(ReadActivity reader) {
        reader.findViewById(R.id.pv_read_page).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The child screen the reader started for a result, run until it finishes; its result goes back to the reader. */
    static Activity child(ReadActivity reader, Class<? extends Activity> type) {
        ShadowActivity.IntentForResult started;
        // Each getNextStartedActivityForResult call takes one queued intent, so the loop discards
        // others until one names the wanted class. If none matches, started becomes null and the
        // loop throws a NullPointerException.
        do {
            started = shadowOf(reader).getNextStartedActivityForResult();
        } while (!type.getName().equals(started.intent.getComponent().getClassName()));
        return AppHost.start(started.intent);
    }

    static void returnResult(ReadActivity reader, Activity child) {
        ShadowActivity c = shadowOf(child);
        // The child must already have called finish, so its result code and result intent are the
        // ones it set.
        assertTrue(child.isFinishing());
        // receiveResult hands the result to the reader as if the child had returned. The looper is
        // then drained so the reader acts on it before the caller checks anything.
        shadowOf(reader).receiveResult(new Intent(reader, child.getClass()), c.getResultCode(), c.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readingAloudGoesLineByLineOntoTheNextPagesAndChapter() {
        ReadActivity reader = openReader();
        String first = pages(reader);
        // The page indicator starts on page 1.
        assertTrue(first, first.contains("1/"));
        // the synthesizer speaks each paragraph; each completion starts the next, past the page end
        for (int i = 0; i < 60 && "第一章 六个小点".equals(chapter(reader)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals("第二章 图书馆的声音", chapter(reader));
        // The page indicator must have moved as well as the chapter title.
        assertNotEquals(first, pages(reader));
    }

    @Test
    public void catalogueAndPageJumpMoveTheReader() {
        ReadActivity reader = openReader();
        stopReading(reader);

        reader.findViewById(R.id.ll_catelogue).performClick();
        Activity catalogue = child(reader, BookCatalogueActivity.class);
        // Row 2 is the third chapter, 第三章 写给远方的信.
        EbookTest.tapRow(catalogue, R.id.rv_book_catalogue, 2);
        returnResult(reader, catalogue);
        AppHost.waitUntil(() -> "第三章 写给远方的信".equals(chapter(reader)));
        stopReading(reader); // a new chapter is read aloud at once

        reader.findViewById(R.id.ll_skip).performClick();
        Activity skip = child(reader, SkipPageActivity.class);
        ((EditText) skip.findViewById(R.id.et_page)).setText("2");
        skip.findViewById(R.id.ib_updatesubmit).performClick();
        returnResult(reader, skip);
        // Jumping to page 2 from the third chapter puts the reader back in chapter index 0, so the
        // page number counts from the start of the book.
        AppHost.waitUntil(() -> pages(reader).contains(" 2/"));
        assertEquals(0, PageLoader.mCurChapterPos);
    }

    @Test
    public void aWordIsFoundInTheBookAndOpensItsPage() {
        ReadActivity reader = openReader();
        stopReading(reader);

        reader.findViewById(R.id.ll_book_search).performClick();
        Activity search = child(reader, BookSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("笔友");
        // The keyboard's send action runs the search; no button is clicked.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // 笔友 occurs once in the book, in the third chapter that the result then opens.
        assertEquals("共找到1条搜索结果", ((TextView) search.findViewById(R.id.tv_nums)).getText().toString());
        EbookTest.tapRow(search, R.id.rv_ebook_search, 0);
        returnResult(reader, search);
        AppHost.waitUntil(() -> "第三章 写给远方的信".equals(chapter(reader)));
    }

    @Test
    public void aLargerFontLaysTheBookOutOnMorePagesAndNightModeDarkensThePage() {
        ReadActivity reader = openReader();
        stopReading(reader);
        // allPageNum is a static total on PageLoader, taken here at the default text size of 58.
        int before = PageLoader.allPageNum;

        reader.findViewById(R.id.ll_font_set).performClick();
        AppHost.tapInDialog(R.id.tv_fontsize_20);
        // With native graphics the larger font is measured for real, so the total page count must
        // grow.
        AppHost.waitUntil(() -> PageLoader.allPageNum > before);
        // The indicator's denominator must follow the new total.
        assertTrue(pages(reader), pages(reader).endsWith("/" + PageLoader.allPageNum));

        for (Dialog dialog : ShadowDialog.getShownDialogs()) { // the settings dialog, under the loading tip
            if (dialog.isShowing() && dialog.findViewById(R.id.ll_night_time) != null) dialog.findViewById(R.id.ll_night_time).performClick();
        }
        View page = reader.findViewById(R.id.pv_read_page);
        // The page view is drawn into a bitmap. The pixel 2 px from the left edge and halfway down
        // is compared with the night background colour, a spot taken to be page background rather
        // than text.
        Bitmap drawn = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(drawn));
        assertEquals(ContextCompat.getColor(reader, R.color.color_night_mode_pagebg), drawn.getPixel(2, page.getHeight() / 2));
    }

    @Test
    public void aBookmarkIsAddedForThePageAndDeletedAgain() {
        ReadActivity reader = openReader();
        stopReading(reader);

        reader.findViewById(R.id.iv_bookmark).performClick();
        Activity marks = child(reader, BookMarkActivity.class);
        marks.findViewById(R.id.tv_common_right).performClick(); // 添加书签
        AppHost.tapInDialog(R.id.tv_bookmark_submit);
        AppHost.waitUntil(marks::isFinishing);
        assertEquals("添加书签成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // server.stored keeps the bodies sent to AddBookmark. The first one must carry the user,
        // the book and chapter index 0.
        JsonObject mark = server.stored("AddBookmark").get(0);
        assertEquals("reader01", mark.get("UserName").getAsString());
        assertEquals("EB0001", mark.get("BookId").getAsString());
        assertEquals("0", mark.get("ChapterIndex").getAsString());

        reader.findViewById(R.id.iv_bookmark).performClick();
        Activity list = child(reader, BookMarkActivity.class);
        AppHost.waitUntil(() -> EbookTest.rows(list, R.id.rv_book_mark) == 1);
        list.findViewById(R.id.tv_common_button).performClick(); // 管理
        AppHost.waitUntil(() -> list.findViewById(R.id.tv_mark_delete) != null
                && list.findViewById(R.id.tv_mark_delete).isShown());
        list.findViewById(R.id.tv_mark_delete).performClick();
        AppHost.tapInDialog(R.id.confirm);
        AppHost.waitUntil(() -> EbookTest.rows(list, R.id.rv_book_mark) == 0);
        // Once the row is deleted the stored list is empty, so the deletion reached the server and
        // not just the screen.
        assertTrue(server.stored("AddBookmark").isEmpty());
    }

    @Test
    public void theReadingSpeedChosenInSettingsIsKeptForTheBook() {
        ReadActivity reader = openReader();
        AppHost.waitUntil(() -> !server.stored("AddSpeak").isEmpty()); // the detail screen stored this book's settings
        stopReading(reader);

        reader.findViewById(R.id.ll_read_setting).performClick();
        Activity settings = child(reader, BookReadSettingActivity.class);
        EbookTest.tapRow(settings, R.id.rv_read_setting, 3); // 语速设置
        Activity speeds = AppHost.next();
        assertTrue(speeds instanceof BookReadSetingDetailActivity);
        EbookTest.tapRow(speeds, R.id.rv_read_setting_detail, 2); // 1.5倍速率
        // The chosen speed must be saved in ReadSettingManager and also sent to both AddSpeak and
        // UpdateSpeak.
        AppHost.waitUntil(() -> "1.5倍速率".equals(ReadSettingManager.getInstance().getSharedReadSpeed()));
        assertEquals("1.5倍速率", server.stored("AddSpeak").get(0).get("YuSu").getAsString());
        assertEquals("reader01", server.stored("UpdateSpeak").get(0).get("UserName").getAsString());

        // the system engine has no tone row: engine, intonation, speed
        EbookTest.tapRow(settings, R.id.rv_read_setting, 0);
        EbookTest.tapRow(AppHost.next(), R.id.rv_read_setting_detail, 0); // 系统提供(TTS)
        // Picking the system engine changes the settings rows, so settings is started again from
        // its own intent to rebuild the list; row 2 there must open the detail screen with mode 4.
        Activity system = AppHost.start(settings.getIntent());
        EbookTest.tapRow(system, R.id.rv_read_setting, 2);
        assertEquals(4, AppHost.next().getIntent().getIntExtra("mode", 0));
    }

    @Test
    public void aLocalTextFileFromTheShelfOpensByItsChapters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file sits in the app's files directory. Its absolute path serves as both the saved
        // book's id and the sysId extra.
        File txt = new File(app.getFilesDir(), "春夜随笔.txt");
        Files.write(txt.toPath(), ("第一章 春雨\n夜里下起了小雨，窗外的竹叶沙沙作响。\n第二章 夏夜\n院子里的蝉叫个不停，奶奶摇着蒲扇讲故事。\n")
                .getBytes(StandardCharsets.UTF_8));
        CollBookBean book = new CollBookBean(); // as 本地导入 saves it
        book.set_id(txt.getAbsolutePath());
        book.setTitle("春夜随笔");
        book.setIsLocal(true);
        CollBookHelper.getsInstance().saveBooks(Collections.singletonList(book));

        Intent intent = new Intent(app, ReadActivity.class) // as the shelf opens a .txt
                .putExtra("sysId", txt.getAbsolutePath()).putExtra("entranceType", "entranceTypeReader");
        ReadActivity reader = (ReadActivity) AppHost.start(intent);
        AppHost.waitUntil(() -> "第一章 春雨".equals(chapter(reader)));
        // The lines starting with 第一章 and 第二章 split the text into exactly two chapters.
        assertEquals(2, PageLoader.mChapterList.size());
        assertEquals("第二章 夏夜", PageLoader.mChapterList.get(1).getTitle());
    }

    @Test
    public void aMagazineIssueReadsItsTextFromTheEpub() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Book epub = new Book();
        // epublib writes a real EPUB with two sections whose titles match the chapter beans saved
        // below.
        epub.addSection("卷首语", new Resource("<html><body><p>春天来了，我们一起读书。</p></body></html>".getBytes(StandardCharsets.UTF_8), "c1.html"));
        epub.addSection("读者来信", new Resource("<html><body><p>感谢编辑部的用心。</p></body></html>".getBytes(StandardCharsets.UTF_8), "c2.html"));
        File file = new File(app.getFilesDir(), "MZ2026.epub");
        try (FileOutputStream out = new FileOutputStream(file)) {
            new EpubWriter().write(epub, out);
        }
        CollBookBean issue = new CollBookBean(); // as the magazine's detail screen keeps it
        issue.set_id("MZ2026");
        issue.setTitle("盲人月刊2026年第3期");
        List<BookChapterBean> chapters = new ArrayList<>();
        for (String title : new String[]{"卷首语", "读者来信"}) {
            BookChapterBean chapter = new BookChapterBean();
            chapter.setBookId("MZ2026");
            chapter.setTitle(title);
            chapters.add(chapter);
        }
        issue.setBookChapters(chapters);
        CollBookHelper.getsInstance().saveBooks(Collections.singletonList(issue));

        // The intent carries the saved issue and the EPUB's path, and its sysId matches the
        // issue's id.
        Intent intent = new Intent(app, ReadActivity.class).putExtra("extra_coll_book", issue)
                .putExtra("entranceType", "entranceTypeReader").putExtra("detailType", 2).putExtra("sysId", "MZ2026")
                .putExtra("epubPath", file.getAbsolutePath());
        ReadActivity reader = (ReadActivity) AppHost.start(intent);
        // mCurPage is static and can still be null when the chapter title first shows, so the test
        // waits for both.
        AppHost.waitUntil(() -> "卷首语".equals(chapter(reader)) && PageLoader.mCurPage != null);
        assertTrue(String.join("", PageLoader.mCurPage.getLines()).contains("春天来了，我们一起读书。"));
    }

    @Test
    public void aChapterNameIsFoundAtTheTopOfItsPage() {
        ReadActivity reader = openReader();
        stopReading(reader);

        reader.findViewById(R.id.ll_book_search).performClick();
        Activity search = child(reader, BookSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("写给远方的信"); // the page begins "第三章 写给远方的信"
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("共找到1条搜索结果", ((TextView) search.findViewById(R.id.tv_nums)).getText().toString());
    }

    @Test
    public void theSystemEngineSpeaksTheLineAgainWhenACallGivesBackTheSound() {
        // The shadow reports Chinese as available before the reader creates its engine.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
        ReadSettingManager.getInstance().setSharedReadEngine("系统提供(TTS)");
        ReadActivity reader = openReader();
        AudioManager audio = reader.getSystemService(AudioManager.class);
        // each new engine binds; the first line it speaks takes the sound
        for (int i = 0; i < 10 && shadowOf(audio).getLastAudioFocusRequest() == null; i++) {
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(tts).getUtteranceProgressListener().onStart("UniqueID"); // the next line is being spoken
        String line = shadowOf(tts).getLastSpokenText();
        assertTrue(line, line.contains("小雨"));

        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient loss must shut the engine down. Regaining focus then builds a new
        // TextToSpeech instance, which after init speaks the same line again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT); // a call comes in
        assertTrue(shadowOf(tts).isShutdown());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN); // the call ends
        TextToSpeech again = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotEquals(tts, again);
        shadowOf(again).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(line, shadowOf(again).getLastSpokenText());
    }
}
