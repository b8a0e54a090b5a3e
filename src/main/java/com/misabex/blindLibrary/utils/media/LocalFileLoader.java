/*
 * Builds a CursorLoader over the external MediaStore files table that returns only the file-path
 * column for non-empty rows whose path ends in .txt, .pdf, .doc or .docx, newest modification
 * first; MediaStoreHelper's callbacks read that same path column from the cursor.
 */
package com.misabex.blindLibrary.utils.media;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/**
 * 查询媒体库中的书籍文件（txt、pdf、doc、docx），按修改时间从新到旧
 */
public class LocalFileLoader extends CursorLoader {

    private static final String[] FILE_PROJECTION = {
            MediaStore.Files.FileColumns.DATA
    };

    /**
     * The four LIKE placeholders are bound in order to SELECTION_ARGS, so adding an extension
     * means adding one placeholder here and one pattern there.
     */
    private static final String SELECTION = MediaStore.Files.FileColumns.SIZE + ">0 AND ("
            + MediaStore.Files.FileColumns.DATA + " LIKE ? OR "
            + MediaStore.Files.FileColumns.DATA + " LIKE ? OR "
            + MediaStore.Files.FileColumns.DATA + " LIKE ? OR "
            + MediaStore.Files.FileColumns.DATA + " LIKE ?)";

    /**
     * Each pattern has a leading % and no trailing one, so it matches only paths ending in that
     * extension, e.g. /books/a.pdf but not /books/a.pdf.bak.
     */
    private static final String[] SELECTION_ARGS = {"%.txt", "%.pdf", "%.doc", "%.docx"};

    public LocalFileLoader(Context context) {
        super(context, MediaStore.Files.getContentUri("external"), FILE_PROJECTION, SELECTION, SELECTION_ARGS,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }
}
