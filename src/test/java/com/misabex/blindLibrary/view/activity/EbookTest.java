package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.helper.CollBookHelper;
import com.misabex.blindLibrary.utils.BaseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** J11: from Home's 电子图书 icon through a category and its list to a book's detail, then into the reader. */
@RunWith(RobolectricTestRunner.class)
public class EbookTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppHost.phone();
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void tapRow(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static int rows(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void aSignedInUserOpensABookFromACategoryAndReadsIt() {
        Application app = RuntimeEnvironment.getApplication();
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        Activity categories = AppHost.start(new Intent(app, BookCategoryActivity.class));
        AppHost.waitUntil(() -> rows(categories, R.id.rv_bookcategory) == 3);
        tapRow(categories, R.id.rv_bookcategory, 0);

        Activity list = AppHost.next();
        assertTrue(list instanceof BookListActivity);
        AppHost.waitUntil(() -> rows(list, R.id.rv_booklist) >= 2);
        tapRow(list, R.id.rv_booklist, 0);

        Activity detail = AppHost.next();
        assertTrue(detail instanceof BookDetailActivity);
        TextView size = detail.findViewById(R.id.tv_chapter_size);
        AppHost.waitUntil(() -> "共3章".equals(size.getText().toString()));
        assertEquals("指尖上的光", ((TextView) detail.findViewById(R.id.tv_bookname)).getText().toString());
        AppHost.waitUntil(() -> BaseUtils.getFilesNum("指尖上的光") == 3); // the chapters are fetched and cached
        detail.findViewById(R.id.ll_read).performClick();

        Activity reader = AppHost.next();
        assertTrue(reader instanceof ReadActivity);
        TextView chapter = reader.findViewById(R.id.tv_chapter_name);
        AppHost.waitUntil(() -> "第一章 六个小点".equals(chapter.getText().toString()));
        assertEquals("指尖上的光", CollBookHelper.getsInstance().findBookById("EB0001").getTitle());
    }
}
