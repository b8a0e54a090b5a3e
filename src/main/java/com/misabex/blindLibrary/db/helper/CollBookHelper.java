/*
 * Stores each book as one TB_COLL_BOOK row plus TB_BOOK_CHAPTER rows keyed by BOOK_ID and ordered
 * by POSITION, behind a lazily built singleton. Every database access is a task on mExecutor:
 * queries and blocking saves go through call, which submits a task and waits for it, while
 * saveBookWithAsync only queues one. Each write and each removal runs in a single transaction, so
 * a book row and its chapters change together or not at all.
 */
package com.misabex.blindLibrary.db.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.misabex.blindLibrary.app.App;
import com.misabex.blindLibrary.db.entity.BookChapterBean;
import com.misabex.blindLibrary.db.entity.CollBookBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 书籍与章节的本地表（数据库 coll_book.db，与用户无关）。
 * 所有读写都在同一个后台线程上按提交顺序执行：saveBookWithAsync 只提交不等待，查询会等待结果，
 * 所以先异步保存、随即打开阅读页时，阅读页的 findBookById 一定能查到刚保存的书。
 */
public class CollBookHelper {

    private static final String DB_NAME = "coll_book.db";

    /**
     * volatile, so the double-checked getsInstance sees a fully built helper from any thread.
     */
    private static volatile CollBookHelper sInstance;

    private final SQLiteOpenHelper mOpenHelper;
    /**
     * Daemon, so the worker thread does not keep the process alive.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "coll-book-db");
            thread.setDaemon(true);
            return thread;
        }
    });

    private CollBookHelper(Context context) {
        mOpenHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the file does not exist yet. TB_BOOK_CHAPTER has no key,
                // which is why write deletes a book's chapter rows before inserting; without that,
                // chapters would be duplicated.
                db.execSQL("CREATE TABLE TB_COLL_BOOK (_ID TEXT PRIMARY KEY, TITLE TEXT, AUTHOR TEXT, SHORT_INTRO TEXT, "
                        + "COVER TEXT, IS_LOCAL INTEGER, LAST_READ TEXT, LATELY_FOLLOWER INTEGER)");
                db.execSQL("CREATE TABLE TB_BOOK_CHAPTER (BOOK_ID TEXT, POSITION INTEGER, TITLE TEXT, LINK TEXT, TASK_NAME TEXT)");
            }

            // The version stays 1 and this body is empty, so an existing file keeps its tables as
            // they were first created.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static CollBookHelper getsInstance() {
        // The first check skips the lock once the instance exists; the second, made under the
        // lock, stops two threads that both saw null from each building an instance.
        if (sInstance == null) {
            synchronized (CollBookHelper.class) {
                if (sInstance == null) {
                    sInstance = new CollBookHelper(App.getAppContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 书籍及其章节，没有时为 null
     */
    public CollBookBean findBookById(final String id) {
        // A null id returns at once, without queuing any work on the worker thread.
        if (id == null) {
            return null;
        }
        return call(new Callable<CollBookBean>() {
            @Override
            public CollBookBean call() {
                SQLiteDatabase db = mOpenHelper.getReadableDatabase();
                List<CollBookBean> books = readBooks(db.rawQuery("SELECT * FROM TB_COLL_BOOK WHERE _ID=?", new String[]{id}));
                if (books.isEmpty()) {
                    return null;
                }
                CollBookBean book = books.get(0);
                // Chapters are read in the same task, so no write can run between reading the book
                // row and reading its chapters.
                book.setBookChapters(readChapters(db, id));
                return book;
            }
        });
    }

    /**
     * 该用户导入的本地书籍（不含章节），按导入时间先后
     */
    public List<CollBookBean> findAllLocalImportBooks(final String userName) {
        return call(new Callable<List<CollBookBean>>() {
            @Override
            public List<CollBookBean> call() {
                // The user name is matched against the AUTHOR column, and String.valueOf turns a
                // null name into the text "null". LAST_READ is compared as text.
                return readBooks(mOpenHelper.getReadableDatabase().rawQuery(
                        "SELECT * FROM TB_COLL_BOOK WHERE IS_LOCAL=1 AND AUTHOR=? ORDER BY LAST_READ",
                        new String[]{String.valueOf(userName)}));
            }
        });
    }

    /**
     * 在后台保存（同 id 则覆盖），章节整体替换
     */
    public void saveBookWithAsync(final CollBookBean book) {
        // Returns before the write runs; a failure inside write is not reported to the caller.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                write(book);
            }
        });
    }

    public void saveBooks(final List<CollBookBean> books) {
        // Blocks until every book is written. Each book gets its own transaction, so if one fails,
        // the earlier books stay saved and the rest are skipped.
        call(new Callable<Void>() {
            @Override
            public Void call() {
                for (CollBookBean book : books) {
                    write(book);
                }
                return null;
            }
        });
    }

    /**
     * 删除书籍记录及其章节记录（不删除书籍文件和章节缓存）
     */
    public void removeBook(final CollBookBean book) {
        call(new Callable<Void>() {
            @Override
            public Void call() {
                SQLiteDatabase db = mOpenHelper.getWritableDatabase();
                String[] args = {book.get_id()};
                db.beginTransaction();
                try {
                    db.delete("TB_COLL_BOOK", "_ID=?", args);
                    db.delete("TB_BOOK_CHAPTER", "BOOK_ID=?", args);
                    // Without this call, endTransaction rolls back, so a throw from either delete
                    // leaves both tables unchanged.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return null;
            }
        });
    }

    private void write(CollBookBean book) {
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("_ID", book.get_id());
            values.put("TITLE", book.getTitle());
            values.put("AUTHOR", book.getAuthor());
            values.put("SHORT_INTRO", book.getShortIntro());
            values.put("COVER", book.getCover());
            values.put("IS_LOCAL", book.isLocal() ? 1 : 0);
            values.put("LAST_READ", book.getLastRead());
            values.put("LATELY_FOLLOWER", book.getLatelyFollower());
            // replace deletes any row with the same _ID and inserts this one, so saving again
            // overwrites the book.
            db.replace("TB_COLL_BOOK", null, values);

            // Old chapters are removed first so the new list fully replaces them; a null chapter
            // list therefore leaves the book with no chapters.
            db.delete("TB_BOOK_CHAPTER", "BOOK_ID=?", new String[]{book.get_id()});
            List<BookChapterBean> chapters = book.getBookChapters();
            if (chapters != null) {
                for (int i = 0; i < chapters.size(); i++) {
                    BookChapterBean chapter = chapters.get(i);
                    ContentValues chapterValues = new ContentValues();
                    chapterValues.put("BOOK_ID", book.get_id());
                    // POSITION is the list index, so the third chapter gets 2, and readChapters
                    // orders by it to rebuild the list.
                    chapterValues.put("POSITION", i);
                    chapterValues.put("TITLE", chapter.getTitle());
                    chapterValues.put("LINK", chapter.getLink());
                    chapterValues.put("TASK_NAME", chapter.getTaskName());
                    db.insert("TB_BOOK_CHAPTER", null, chapterValues);
                }
            }
            // Reached only when no step threw; the book row and all its chapters then commit as
            // one.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static List<CollBookBean> readBooks(Cursor cursor) {
        List<CollBookBean> books = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                CollBookBean book = new CollBookBean();
                book.set_id(cursor.getString(cursor.getColumnIndex("_ID")));
                book.setTitle(cursor.getString(cursor.getColumnIndex("TITLE")));
                book.setAuthor(cursor.getString(cursor.getColumnIndex("AUTHOR")));
                book.setShortIntro(cursor.getString(cursor.getColumnIndex("SHORT_INTRO")));
                book.setCover(cursor.getString(cursor.getColumnIndex("COVER")));
                book.setIsLocal(cursor.getInt(cursor.getColumnIndex("IS_LOCAL")) == 1);
                book.setLastRead(cursor.getString(cursor.getColumnIndex("LAST_READ")));
                book.setLatelyFollower(cursor.getInt(cursor.getColumnIndex("LATELY_FOLLOWER")));
                books.add(book);
            }
        } finally {
            // The cursor is closed here even when a read throws, so callers hand it over and never
            // close it themselves.
            cursor.close();
        }
        return books;
    }

    private static List<BookChapterBean> readChapters(SQLiteDatabase db, String bookId) {
        List<BookChapterBean> chapters = new ArrayList<>();
        // Columns are selected by name but read by index 0 to 2, so the SELECT list and the
        // getString indexes must change together.
        Cursor cursor = db.rawQuery("SELECT TITLE, LINK, TASK_NAME FROM TB_BOOK_CHAPTER WHERE BOOK_ID=? ORDER BY POSITION",
                new String[]{bookId});
        try {
            while (cursor.moveToNext()) {
                BookChapterBean chapter = new BookChapterBean();
                chapter.setBookId(bookId);
                chapter.setTitle(cursor.getString(0));
                chapter.setLink(cursor.getString(1));
                chapter.setTaskName(cursor.getString(2));
                chapters.add(chapter);
            }
        } finally {
            cursor.close();
        }
        return chapters;
    }

    private <T> T call(Callable<T> task) {
        try {
            // Blocks the calling thread until the worker finishes. Calling this from a task
            // already running on mExecutor would wait on itself forever, because there is only one
            // thread.
            return mExecutor.submit(task).get();
        } catch (InterruptedException | ExecutionException e) {
            // Both interrupts and task failures surface as an unchecked IllegalStateException that
            // holds the cause.
            throw new IllegalStateException(e);
        }
    }
}
