/*
 * Maps a loader id to a CursorLoader. Only ALL_BOOK_FILE is recognised, building a LocalFileLoader
 * for the given context.
 */
package com.misabex.blindLibrary.utils.media;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;

public class LoaderCreator {


    /**
     * 加载全部本地书籍
     */
    public static final int ALL_BOOK_FILE = 1;

    /**
     * 创建 CursorLoader
     *
     * @param id      声明的id
     * @param args    传入的参数
     */
    public static CursorLoader create(Context context, int id, Bundle args) {

        CursorLoader cursorLoader = null;

        switch (id) {
            case ALL_BOOK_FILE:
                cursorLoader = new LocalFileLoader(context);
                break;

        }
        // Null here means the id matched no case, so callers get an exception rather than a null
        // loader.
        if (cursorLoader == null) {
            throw new IllegalArgumentException("The id of Loader is invalid!");
        }
        return cursorLoader;
    }
}
