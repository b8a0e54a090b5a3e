/*
 * Static helpers for checking storage, counting cached chapters, hiding the soft keyboard, and
 * reading a whole file as text.
 */
package com.misabex.blindLibrary.utils;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.misabex.blindLibrary.constant.CacheConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseUtils {

    /**
     * 外部存储（SD 卡）是否已挂载
     */
    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 书籍缓存目录下该书文件夹中的文件个数（已缓存的章节数），文件夹不存在时为 0
     */
    public static int getFilesNum(String bookName) {
        // listFiles returns null when the path is missing, is not a directory, or cannot be read,
        // hence the 0; subfolders count as files too.
        File[] files = new File(CacheConstant.BOOK_CACHE_PATH + bookName).listFiles();
        return files == null ? 0 : files.length;
    }

    /**
     * 收起软键盘
     */
    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown; the token comes from the given view's
        // window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 读取文件的文本内容（UTF-8），读取失败时为 ""
     */
    public static String loadFromSDFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are buffered first and decoded once, so a multi-byte character split
            // across two 8192-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("BaseUtils", "read failed: " + path);
            // An empty file also gives "", so callers cannot tell a failed read from empty
            // content.
            return "";
        }
    }
}
