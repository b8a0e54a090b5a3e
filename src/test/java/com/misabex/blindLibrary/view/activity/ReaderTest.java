package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.BaseUtils;
import com.misabex.blindLibrary.view.widget.page.PageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StubServer;

/** J12: the reader, opened from a book's detail screen: reading aloud, catalogue, page jump, search, font size. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
        UserLocalManager.putUser(RuntimeEnvironment.getApplication(), "reader01", "secret1", "读者", "7", "R0001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens 指尖上的光 as the list does, waits for its chapters, and taps 开始阅读. */
    static ReadActivity openReader() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BookDetailActivity.class)
                .putExtra("dbCode", "ebook").putExtra("Identifier", "EB0001")
                .putExtra("CategoryFullName", "电子图书-文学经典");
        Activity detail = AppHost.start(intent);
        AppHost.waitUntil(() -> "共3章".equals(((TextView) detail.findViewById(R.id.tv_chapter_size)).getText().toString()));
        AppHost.waitUntil(() -> BaseUtils.getFilesNum("指尖上的光") == 3);
        detail.findViewById(R.id.ll_read).performClick();
        ReadActivity reader = (ReadActivity) AppHost.next();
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
    static Activity child(ReadActivity reader) {
        ShadowActivity.IntentForResult started = shadowOf(reader).getNextStartedActivityForResult();
        return AppHost.start(started.intent);
    }

    static void returnResult(ReadActivity reader, Activity child) {
        ShadowActivity c = shadowOf(child);
        assertTrue(child.isFinishing());
        shadowOf(reader).receiveResult(new Intent(reader, child.getClass()), c.getResultCode(), c.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readingAloudGoesLineByLineOntoTheNextPagesAndChapter() {
        ReadActivity reader = openReader();
        String first = pages(reader);
        assertTrue(first, first.contains("1/"));
        // the synthesizer speaks each paragraph; each completion starts the next, past the page end
        for (int i = 0; i < 60 && "第一章 六个小点".equals(chapter(reader)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertEquals("第二章 图书馆的声音", chapter(reader));
        assertNotEquals(first, pages(reader));
    }

    @Test
    public void catalogueAndPageJumpMoveTheReader() {
        ReadActivity reader = openReader();
        stopReading(reader);

        reader.findViewById(R.id.ll_catelogue).performClick();
        Activity catalogue = child(reader);
        EbookTest.tapRow(catalogue, R.id.rv_book_catalogue, 2);
        returnResult(reader, catalogue);
        AppHost.waitUntil(() -> "第三章 写给远方的信".equals(chapter(reader)));

        reader.findViewById(R.id.ll_skip).performClick();
        Activity skip = child(reader);
        ((EditText) skip.findViewById(R.id.et_page)).setText("2");
        skip.findViewById(R.id.ib_updatesubmit).performClick();
        returnResult(reader, skip);
        AppHost.waitUntil(() -> pages(reader).contains(" 2/"));
        assertEquals(0, PageLoader.mCurChapterPos);
    }

    @Test
    public void aWordIsFoundInTheBookAndOpensItsPage() {
        ReadActivity reader = openReader();
        stopReading(reader);

        reader.findViewById(R.id.ll_book_search).performClick();
        Activity search = child(reader);
        EditText box = search.findViewById(R.id.et_search_content);
        box.setText("笔友");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("共找到2条搜索结果", ((TextView) search.findViewById(R.id.tv_nums)).getText().toString());
        EbookTest.tapRow(search, R.id.rv_ebook_search, 0);
        returnResult(reader, search);
        AppHost.waitUntil(() -> "第三章 写给远方的信".equals(chapter(reader)));
    }

    @Test
    public void aLargerFontLaysTheBookOutOnMorePages() {
        ReadActivity reader = openReader();
        stopReading(reader);
        int before = PageLoader.allPageNum;

        reader.findViewById(R.id.ll_font_set).performClick();
        AppHost.tapInDialog(R.id.tv_fontsize_20);
        AppHost.waitUntil(() -> PageLoader.allPageNum > before);
        assertTrue(pages(reader), pages(reader).endsWith("/" + PageLoader.allPageNum));
    }
}
