/*
 * Tests the bookshelf tab using two sources: shelf rows put straight into the StubServer's
 * AddCollect store, and local imported books saved through CollBookHelper. Each test opens the tab
 * with the Tabs helpers, finds and taps rows by their visible text, and waits through AppHost. It
 * then checks the rows shown, deletions, the screen started and what the server keeps. shelved
 * builds the row shape a detail screen's shelf toggle stores. The reading-history row comes from
 * ReadingHistoryTest.read.
 */
package com.misabex.blindLibrary.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.utils.BookManager;
import com.misabex.blindLibrary.view.activity.BookDetailActivity;
import com.misabex.blindLibrary.view.activity.MainActivity;
import com.misabex.blindLibrary.view.activity.ReadActivity;
import com.misabex.blindLibrary.view.activity.ReadingHistoryActivity;
import com.misabex.blindLibrary.view.activity.ReadingHistoryTest;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The 书架 tab lists what the reader put on the shelf from the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class BookrackTest {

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

    /** What a detail screen's shelf toggle (AddCollect) left on the server. */
    static JsonObject shelved(String user, String dbCode, String sysId, int resType, String title, String category) {
        JsonObject item = new JsonObject();
        // The Id is sysId's hash masked to its low 16 bits, so it lies in 0..65535 and one sysId
        // always yields the same Id. For example, a hash of 0x12345 gives 0x2345.
        item.addProperty("Id", String.valueOf(sysId.hashCode() & 0xffff));
        item.addProperty("UserName", user);
        item.addProperty("DbCode", dbCode);
        item.addProperty("SysId", sysId);
        // In these tests, 1 goes with audio rows (BLCSOUND) and 2 with e-book rows (BLCEBOOK).
        item.addProperty("ResType", resType);
        item.addProperty("Title", title);
        item.addProperty("CategoryCode", category);
        return item;
    }

    @Test
    public void theShelfShowsTheReadersItemsRemovesOneAndOpensAnother() {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        // Two rows belong to reader01 and the third to another user, so the shelf must filter by
        // the signed-in user.
        server.stored("AddCollect").add(shelved("reader01", "BLCSOUND", "S10001", 1, "红楼梦（有声版）", "A0101"));
        server.stored("AddCollect").add(shelved("reader01", "BLCEBOOK", "EB0001", 2, "指尖上的光", "EB01"));
        server.stored("AddCollect").add(shelved("lixiaohong", "BLCEBOOK", "EB0002", 2, "别人的书", "EB01"));
        // History stores chapter 1 for this book and the row shows 读到第2章. The audiobook has no
        // history and shows 读到第0章.
        server.stored("AddHistory").add(ReadingHistoryTest.read("reader01", "BLCEBOOK", "EB0001", 2, "指尖上的光", 1));

        View tab = Tabs.tab(AppHost.main(), R.id.rb_bookrack, BookrackFragment.class);
        RecyclerView shelf = tab.findViewById(R.id.rv_bookrack);
        // The rows appear only after the server replies, so the test waits for both titles before
        // checking for the absent one.
        AppHost.waitUntil(() -> Tabs.find(shelf, "红楼梦（有声版）") != null && Tabs.find(shelf, "指尖上的光") != null);
        assertNull(Tabs.find(shelf, "别人的书"));
        // each row with its chapter count, and where the reader's history says he got to
        assertTrue(Tabs.shows(Tabs.find(shelf, "指尖上的光"), "读到第2章") && Tabs.shows(Tabs.find(shelf, "指尖上的光"), "共3章"));
        assertTrue(Tabs.shows(Tabs.find(shelf, "红楼梦（有声版）"), "读到第0章") && Tabs.shows(Tabs.find(shelf, "红楼梦（有声版）"), "共3章"));

        // The row count before deleting. A long press opens a confirm dialog, and confirming
        // removes the row, so the test waits for exactly one fewer row.
        int before = Tabs.rows(shelf);
        Tabs.find(shelf, "红楼梦（有声版）").performLongClick();
        AppHost.tapInDialog(R.id.confirm);
        AppHost.waitUntil(() -> Tabs.rows(shelf) == before - 1);
        assertNull(Tabs.find(shelf, "红楼梦（有声版）"));
        // The store drops from 3 rows to 2, and the first remaining row is EB0001. So the deletion
        // reached the server and left the other user's row alone.
        assertEquals(2, server.stored("AddCollect").size());
        assertEquals("EB0001", server.stored("AddCollect").get(0).get("SysId").getAsString());

        // A server row opens its detail screen, with its SysId passed as Identifier and its
        // CategoryCode passed along.
        Tabs.tap(shelf, "指尖上的光");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("EB0001", opened.getStringExtra("Identifier"));
        assertEquals("EB01", opened.getStringExtra("CategoryCode"));

        // The reading-history icon. One wait turn lets the click's work run before the next
        // started intent is read.
        tab.findViewById(R.id.iv_readingload).performClick();
        AppHost.waitUntil(() -> true);
        assertEquals(ReadingHistoryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void importedFilesOpenInTheReaderOrAnOutsideViewer() throws Exception {
        // No AddCollect rows are stored, so only the locally imported books fill the shelf.
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001"); // nothing on the server's shelf
        // what 本地导入 keeps for the user's two files; the .pdf is no PDF the converter can read
        List<CollBookBean> imported = new ArrayList<>();
        // Each imported book is marked local. Its _id is the file's absolute path, the author
        // field holds the user name, and the title is the file name cut at its first dot.
        for (String name : new String[]{"骆驼祥子.txt", "讲义.pdf"}) {
            File file = new File(app.getFilesDir(), name);
            // Both files get the same UTF-8 text, so the .pdf holds plain text rather than PDF
            // data.
            Files.write(file.toPath(), "第一章 北平的洋车夫".getBytes(StandardCharsets.UTF_8));
            CollBookBean book = new CollBookBean();
            book.setIsLocal(true);
            book.set_id(file.getAbsolutePath());
            book.setAuthor("reader01");
            book.setTitle(name.substring(0, name.indexOf('.')));
            imported.add(book);
        }
        CollBookHelper.getsInstance().saveBooks(imported);

        View tab = Tabs.tab(AppHost.main(), R.id.rb_bookrack, BookrackFragment.class);
        RecyclerView shelf = tab.findViewById(R.id.rv_bookrack);
        // A .txt book opens ReadActivity directly, with its path as sysId.
        Tabs.tap(shelf, "骆驼祥子");
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(imported.get(0).get_id(), read.getStringExtra("sysId"));

        // The .pdf is sent to /app/pdf/change/toChange first. Since no text comes back for it, the
        // app asks an outside viewer to show it through a content URI on the app's provider
        // authority.
        Tabs.tap(shelf, "讲义");
        Intent[] viewer = new Intent[1];
        // The one-element array lets the lambda hand back the intent it polled.
        AppHost.waitUntil(() -> (viewer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/app/pdf/change/toChange")));
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("application/pdf", viewer[0].getType());
        assertEquals("com.misabex.blindLibrary.provider", viewer[0].getData().getAuthority());
    }

    @Test
    public void aPdfFromThePhoneOpensAsTextInTheReader() throws Exception {
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        server.stored("AddCollect").add(shelved("reader01", "BLCEBOOK", "EB0001", 2, "指尖上的光", "EB01"));
        File file = new File(app.getFilesDir(), "盲文课程.pdf");
        // PDFBox writes a one-page document with one line in Helvetica 12 at 72, 700 points.
        try (PDDocument pdf = new PDDocument()) { // a real PDF: binary header, compressed content
            PDPage page = new PDPage();
            pdf.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
                text.beginText();
                text.setFont(PDType1Font.HELVETICA, 12);
                text.newLineAtOffset(72, 700);
                text.showText("Lesson one: the six dots of a braille cell");
                text.endText();
            }
            pdf.save(file);
        }
        CollBookBean book = new CollBookBean();
        book.setIsLocal(true);
        book.set_id(file.getAbsolutePath());
        book.setAuthor("reader01");
        book.setTitle("盲文课程");
        CollBookHelper.getsInstance().saveBooks(java.util.Collections.singletonList(book));

        View tab = Tabs.tab(AppHost.main(), R.id.rb_bookrack, BookrackFragment.class);
        Tabs.tap(tab.findViewById(R.id.rv_bookrack), "盲文课程");
        // The next activity must be ReadActivity. The chapter file BookManager names after the
        // PDF's file name must then hold the text drawn on the page.
        assertTrue(AppHost.next() instanceof ReadActivity);
        String chapter = new String(Files.readAllBytes(BookManager.getChapterFile("盲文课程.pdf", "盲文课程.pdf").toPath()), StandardCharsets.UTF_8);
        assertTrue(chapter, chapter.contains("Lesson one: the six dots of a braille cell"));
    }

    @Test
    public void nothingLoadsWhileSignedOut() {
        // A shelf row exists, but no user is stored.
        server.stored("AddCollect").add(shelved("reader01", "BLCEBOOK", "EB0001", 2, "指尖上的光", "EB01"));
        View tab = Tabs.tab(AppHost.main(), R.id.rb_bookrack, BookrackFragment.class);
        // One wait turn gives any load a chance to start. The list must stay empty and
        // SearchCollect must never be asked.
        AppHost.waitUntil(() -> true);
        assertEquals(0, Tabs.rows(tab.findViewById(R.id.rv_bookrack)));
        assertTrue(server.requests.stream().noneMatch(r -> "SearchCollect".equals(r.op)));
    }
}
