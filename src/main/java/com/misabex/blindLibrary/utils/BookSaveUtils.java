/*
 * Singleton writer: saveChapterInfo takes the path from BookManager, gets the File through
 * FileUtils.getFile, and writes the content with FileOutputStream, replacing any older text.
 */
package com.misabex.blindLibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 把章节正文写入章节缓存（位置见 BookManager），UTF-8
 */
public class BookSaveUtils {

    private static final BookSaveUtils INSTANCE = new BookSaveUtils();

    private BookSaveUtils() {
    }

    public static BookSaveUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 覆盖写入，返回缓存文件的绝对路径
     */
    public String saveChapterInfo(String folderName, String chapterTitle, String content) {
        File file = FileUtils.getFile(BookManager.getChapterFile(folderName, chapterTitle).getAbsolutePath());
        try (OutputStream out = new FileOutputStream(file)) {
            // The content goes through StringUtils.convertNullObjectToString first, and the result
            // is encoded as UTF-8 bytes.
            out.write(StringUtils.convertNullObjectToString(content).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.e("BookSaveUtils", "save failed: " + file.getPath());
            // A failed write deletes the partial file, so isChapterCached does not report a
            // half-written chapter; the null return signals the failure.
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
