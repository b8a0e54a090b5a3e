/*
 * Checks the device-file import screen end to end against files written under Robolectric's
 * external storage. setUp writes a txt, a pdf and an mp3, signs a user in and registers a provider
 * under the MediaStore authority. That provider walks the storage each time it is queried, so the
 * screen's scan sees exactly the files present then. The first test imports the scanned books,
 * reads them back through the shelf helper, browses the folders and opens one book in the reader.
 * The second test empties storage first, and tearDown removes the user's imported books from the
 * shared shelf helper.
 */
package com.misabex.blindLibrary.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.misabex.blindLibrary.AppHost;
import com.misabex.blindLibrary.R;
import com.misabex.blindLibrary.app.UserLocalManager;
import com.misabex.blindLibrary.db.entity.CollBookBean;
import com.misabex.blindLibrary.db.helper.CollBookHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** The shelf's import button adds book files found on the device to the user's shelf. */
@RunWith(RobolectricTestRunner.class)
public class LocalImportTest {

    /** Stand-in for the system media database: it indexes the files under external storage. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column is returned, whatever projection, selection or sort order is
            // asked for; each row holds one file's absolute path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            List<File> all = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), all);
            for (File file : all) {
                for (String like : args) {
                    // Each argument loses its first character and the rest is matched as a name
                    // suffix, so an argument "%.pdf" would match a.pdf. Empty files are skipped,
                    // and a file that matches two arguments is added twice.
                    if (file.length() > 0 && file.getName().endsWith(like.substring(1))) {
                        cursor.addRow(new Object[]{file.getAbsolutePath()});
                    }
                }
            }
            return cursor;
        }

        private static void walk(File dir, List<File> into) {
            // listFiles gives null for a path that is missing or is not a directory, and that ends
            // the branch instead of throwing; the second test relies on this once the root is
            // deleted.
            File[] files = dir.listFiles();
            if (files == null) return;
            for (File f : files) {
                if (f.isDirectory()) walk(f, into);
                else into.add(f);
            }
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;
    private File txt, pdf;

    @Before
    public void setUp() throws IOException {
        AppHost.phone();
        app = RuntimeEnvironment.getApplication();
        // The shelf queries below and in tearDown are keyed by this same user name.
        UserLocalManager.putUser(app, "reader01", "secret1", "读者", "7", "R0001");
        File storage = Environment.getExternalStorageDirectory();
        txt = write(new File(storage, "Download/骆驼祥子.txt"), "第一章\n北平的洋车夫，有许多派。\n".getBytes(StandardCharsets.UTF_8));
        pdf = write(new File(storage, "Documents/盲文教程.pdf"), "%PDF-1.4\n1 0 obj\n<< /Type /Catalog >>\nendobj\n%%EOF\n".getBytes(StandardCharsets.UTF_8));
        write(new File(storage, "Music/歌曲.mp3"), new byte[]{1, 2, 3});
        // The files are written before this, but the provider reads storage only when it is
        // queried.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreStandIn());
    }

    /** The shelf table is a singleton that outlives the test: leave it as found. */
    @After
    public void tearDown() {
        for (CollBookBean book : CollBookHelper.getsInstance().findAllLocalImportBooks("reader01")) {
            // Only this user's imported books are removed; other shelf rows are left as they are.
            CollBookHelper.getsInstance().removeBook(book);
        }
    }

    private static File write(File file, byte[] bytes) throws IOException {
        // Creates the Download, Documents or Music folder as needed; without it, opening the
        // output stream fails.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static List<String> shelf() {
        List<String> ids = new ArrayList<>();
        // An imported book's id is the file's absolute path, which is what the assertions compare
        // against.
        for (CollBookBean book : CollBookHelper.getsInstance().findAllLocalImportBooks("reader01")) ids.add(book.get_id());
        return ids;
    }

    @Test
    public void scannedBookFilesAreAddedToTheShelf() {
        LocalImportActivity screen = (LocalImportActivity) AppHost.start(new Intent(app, LocalImportActivity.class));
        RecyclerView found = screen.findViewById(R.id.local_file_content);
        AppHost.waitUntil(() -> found.getAdapter().getItemCount() == 2);   // the txt and the pdf, not the mp3
        // Lays the list out so its rows are bound before anything is selected.
        AppHost.layOut(found);
        Button add = screen.findViewById(R.id.local_import_add);
        // Nothing is selected yet, so the add button starts disabled.
        assertFalse(add.isEnabled());

        screen.findViewById(R.id.local_import_select_all).performClick();
        // The button label carries the number of selected files, which is 2 after select-all.
        assertEquals("加入书架(2)", add.getText().toString());
        add.performClick();
        // The import completes after the click returns, so the test polls the shelf until both
        // books are there.
        AppHost.waitUntil(() -> shelf().size() == 2);
        assertTrue(shelf().contains(txt.getAbsolutePath()) && shelf().contains(pdf.getAbsolutePath()));
        assertEquals("已将2个文件加入书架", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The title is the file name without its extension, taken from 骆驼祥子.txt.
        assertEquals("骆驼祥子", CollBookHelper.getsInstance().findBookById(txt.getAbsolutePath()).getTitle());

        // Opening the screen again: the browse tab walks the folders and shows the book as imported
        LocalImportActivity again = (LocalImportActivity) AppHost.start(new Intent(app, LocalImportActivity.class));
        ((ViewPager) again.findViewById(R.id.local_import_vp)).setCurrentItem(1);
        RecyclerView folders = again.findViewById(R.id.file_category_content);
        AppHost.layOut(folders);
        // The top level lists the three folders setUp created, in name order, so position 1 below
        // is Download.
        assertEquals("Documents, Download, Music", 3, folders.getAdapter().getItemCount());
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.layOut(folders);
        assertTrue(((TextView) again.findViewById(R.id.file_category_path)).getText().toString().endsWith("Download"));
        // Download holds only the txt, and its checkbox is hidden because the file is already on
        // the shelf.
        View row = folders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("骆驼祥子.txt", ((TextView) row.findViewById(R.id.file_tv_name)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.file_cb_select).getVisibility());
        // Back from inside a subfolder returns to the top level with its three folders, rather
        // than closing the screen.
        again.onBackPressed();
        assertEquals(3, folders.getAdapter().getItemCount());
        assertFalse(again.isFinishing());

        // The shelf opens the imported txt in the reader, as BookrackFragment does for a local book
        Intent read = new Intent(app, ReadActivity.class);
        // The extras name the book by its path id and mark the entry type that the shelf sends for
        // a local book.
        read.putExtra("sysId", txt.getAbsolutePath());
        read.putExtra("entranceType", "entranceTypeReader");
        ReadActivity reader = (ReadActivity) AppHost.start(read);
        // The test passes as long as the reader does not finish on opening this book.
        assertFalse(reader.isFinishing());
    }

    @Test
    public void theBrowseTabOpensEmptyWhenStorageCannotBeListed() throws IOException {
        // Reverse path order visits children before their parents, so each directory is already
        // empty when it is deleted; the root itself is removed too.
        try (Stream<Path> paths = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete()); // listing the root now gives null
        }
        LocalImportActivity screen = (LocalImportActivity) AppHost.start(new Intent(app, LocalImportActivity.class));
        ((ViewPager) screen.findViewById(R.id.local_import_vp)).setCurrentItem(1);
        RecyclerView folders = screen.findViewById(R.id.file_category_content);
        // With nothing to list, the browse tab shows no rows and the screen stays open.
        assertEquals(0, folders.getAdapter().getItemCount());
        assertFalse(screen.isFinishing());
    }
}
