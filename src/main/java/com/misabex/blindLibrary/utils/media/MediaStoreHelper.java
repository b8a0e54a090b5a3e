/*
 * Runs the book-file media query through LoaderManager and turns the finished cursor into a list
 * of File objects for a caller's callback. getAllBookFile registers MediaLoaderCallbacks under the
 * LoaderCreator.ALL_BOOK_FILE id. The manager asks those callbacks for the loader through
 * onCreateLoader, then hands each finished cursor to onLoadFinished, which filters the rows and
 * calls MediaResultCallback.
 */
package com.misabex.blindLibrary.utils.media;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过 LoaderManager 在后台查询媒体库，结果在主线程回调
 */
public class MediaStoreHelper {

    /**
     * 获取全部本地书籍文件；只返回存在且不为空、不以 . 开头的文件
     */
    public static void getAllBookFile(FragmentActivity activity, MediaResultCallback resultCallback) {
        // initLoader reuses a loader that already exists under this id in the activity's
        // LoaderManager, so a repeat call gets the loaded result rather than a new query, with the
        // new callbacks replacing the old.
        LoaderManager.getInstance(activity).initLoader(LoaderCreator.ALL_BOOK_FILE, null, new MediaLoaderCallbacks(activity, resultCallback));
    }

    public interface MediaResultCallback {
        void onResultCallback(List<File> list);
    }

    static class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private final FragmentActivity mActivity;
        private final MediaResultCallback mResultCallback;

        MediaLoaderCallbacks(FragmentActivity activity, MediaResultCallback resultCallback) {
            mActivity = activity;
            mResultCallback = resultCallback;
        }

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return LoaderCreator.create(mActivity, id, args);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
            List<File> files = new ArrayList<>();
            // 查询失败时 data 为 null；cursor 由 Loader 管理，这里不关闭
            if (data != null) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the loader's projection
                // lacks the path column.
                int dataIndex = data.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                // The same cursor can be delivered again, e.g. after a configuration change, with
                // its position left at the end by the previous pass, so it is rewound before the
                // loop.
                data.moveToPosition(-1);
                while (data.moveToNext()) {
                    String path = data.getString(dataIndex);
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    // Drops rows whose file is missing or is a directory, is empty on disk, or has
                    // a name starting with a dot. The index's SIZE>0 check may not match the disk.
                    if (file.isFile() && file.length() > 0 && !file.getName().startsWith(".")) {
                        files.add(file);
                    }
                }
            }
            // Called on every delivery, with an empty list when the cursor is null or no row
            // passes, so the caller never receives null.
            mResultCallback.onResultCallback(files);
        }

        /**
         * Nothing to release, because the list already handed over holds Files and not the cursor.
         */
        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        }
    }
}
