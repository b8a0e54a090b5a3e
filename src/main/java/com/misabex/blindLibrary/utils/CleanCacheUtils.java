/*
 * Walks the internal and external cache directories to add up their sizes or to empty them. Both
 * walks skip the download directory at every level.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;

import com.misabex.blindLibrary.constant.CacheConstant;

import java.io.File;

/**
 * 应用缓存（内部与外部缓存目录）的大小和清除。离线下载的文件也在缓存目录下（download_cache），
 * 它们由下载管理维护，这里不计入也不删除。
 */
public class CleanCacheUtils {

    /**
     * 缓存总大小，如 "2.35MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return FileUtils.getFileSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static boolean isDownloadDir(File file) {
        // Matches only the exact absolute path of DOWNLOAD_CACHE_PATH; each directory on the walk
        // is compared against it.
        return new File(CacheConstant.DOWNLOAD_CACHE_PATH).getAbsolutePath().equals(file.getAbsolutePath());
    }

    private static long getFolderSize(File dir) {
        if (dir == null || isDownloadDir(dir)) {
            return 0;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable directory, so that entry's
            // own length is used instead.
            return dir.length();
        }
        long size = 0;
        for (File file : files) {
            // Recurses into subdirectories, so for example a 3 KB file plus a folder holding 2 KB
            // totals 5 KB.
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /**
     * 删除目录里的内容，目录本身保留
     */
    private static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Skipping here keeps the download folder and everything inside it, since the
            // recursion never enters it.
            if (isDownloadDir(file)) {
                continue;
            }
            if (file.isDirectory()) {
                // Children are emptied first because File.delete fails on a directory that is not
                // empty.
                deleteDir(file);
            }
            // The result is not checked, so anything that cannot be deleted simply stays and the
            // walk goes on.
            file.delete();
        }
    }
}
