/*
 * Builds two cache directory paths under FileUtils.getCachePath(), each ending with a separator,
 * once when the class loads.
 */
package com.misabex.blindLibrary.constant;

import com.misabex.blindLibrary.utils.FileUtils;

import java.io.File;

public class CacheConstant {
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;
    public static String DOWNLOAD_CACHE_PATH = FileUtils.getCachePath() + File.separator + "download_cache" + File.separator;
}
