/*
 * Builds cache paths for books and chapters from raw names. isBookCached tests only that the book
 * folder exists, while isChapterCached tests one chapter file.
 */
package com.misabex.blindLibrary.utils;

import com.misabex.blindLibrary.constant.CacheConstant;

import java.io.File;

/**
 * 章节缓存的位置：CacheConstant.BOOK_CACHE_PATH/书名/章节名.txt（名字中的路径分隔符换成 "_"）
 */
public class BookManager {

    private static final String SUFFIX = ".txt";

    public static boolean isBookCached(String folderName) {
        return new File(CacheConstant.BOOK_CACHE_PATH + fileName(folderName)).exists();
    }

    public static boolean isChapterCached(String folderName, String chapterTitle) {
        return getChapterFile(folderName, chapterTitle).exists();
    }

    public static File getChapterFile(String folderName, String chapterTitle) {
        return new File(CacheConstant.BOOK_CACHE_PATH + fileName(folderName) + File.separator + fileName(chapterTitle) + SUFFIX);
    }

    private static String fileName(String name) {
        // String.valueOf turns null into "null", so a null name maps to a folder of that name
        // rather than throwing; for example, "a/b" becomes "a_b".
        return String.valueOf(name).replace(File.separatorChar, '_');
    }
}
