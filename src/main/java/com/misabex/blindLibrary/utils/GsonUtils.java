package com.misabex.blindLibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Json 与实体类互转
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for a null or empty text and for text that does not parse into the class;
     * callers treat null as a failed reply.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            LogUtils.e("GsonUtils", "parse failed: " + e.getMessage());
            return null;
        }
    }
}
