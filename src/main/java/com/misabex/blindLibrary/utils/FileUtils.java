/*
 * Static file and network helpers that choose a cache directory, make sure a file exists on disk,
 * read an extension, format byte counts, read a remote file's length and encode a download
 * address. Checked failures are logged or replaced by a fallback value instead of being thrown.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;

import com.misabex.blindLibrary.app.App;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 应用缓存目录：SD 卡可用时为外部缓存目录，否则为内部缓存目录
     */
    public static String getCachePath() {
        Context context = App.getAppContext();
        // getExternalCacheDir can return null even when the card is present, for example while
        // storage is unavailable, so that case falls back to the internal cache.
        if (BaseUtils.existSDCard() && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getAbsolutePath();
        }
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * 取得文件，目录和文件不存在时创建
     */
    public static File getFile(String filePath) {
        File file = new File(filePath);
        try {
            File parent = file.getParentFile();
            // The parent must exist before createNewFile, which throws IOException when its
            // directory is missing.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            // The File is still returned after a failure, so a caller can get one that does not
            // exist on disk.
            LogUtils.e("FileUtils", "create failed: " + filePath);
        }
        return file;
    }

    /**
     * 文件扩展名（最后一个 "." 之后），没有时为 ""
     */
    public static String getFileFormat(String filePath) {
        // Only the last dot counts: "book.tar.gz" gives "gz", and "readme" gives "".
        int dot = filePath.lastIndexOf('.');
        return dot < 0 ? "" : filePath.substring(dot + 1);
    }

    /**
     * 字节数转为可读的大小，如 "512B"、"1.5KB"、"2.35MB"
     */
    public static String getFileSize(long size) {
        // "#.##" keeps at most two decimals and drops trailing zeros: 1536 gives "1.5KB", and
        // 2097152 gives "2MB".
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 网络文件的大小（响应的 Content-Length），取不到时为 0
     */
    public static long getFileSize(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setRequestMethod("GET");
            // getContentLength opens the connection and gives -1 when the length is unknown or
            // above Integer.MAX_VALUE; max turns that into 0.
            return Math.max(connection.getContentLength(), 0);
        } catch (IOException e) {
            LogUtils.e("FileUtils", "size failed: " + url);
            // A malformed address also ends here, because MalformedURLException is an IOException.
            return 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 对地址中的中文、空格等编码，保留地址的分隔符 ":" "/" "?" "=" "&"，以便下载
     */
    public static String urlToEncode(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8")
                    .replace("%3A", ":")
                    .replace("%2F", "/")
                    .replace("%3F", "?")
                    .replace("%3D", "=")
                    .replace("%26", "&")
                    .replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback is not expected to run.
            return url;
        }
    }
}
