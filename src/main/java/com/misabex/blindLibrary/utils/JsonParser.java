/*
 * Joins the words of one dictation result into a string, taking the first candidate of each word
 * slot.
 */
package com.misabex.blindLibrary.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 讯飞听写结果解析
 */
public class JsonParser {

    /**
     * 听写结果 {"sn":1,"ws":[{"cw":[{"w":"词"}]},...]} 转成文字：每个 ws 取第一个候选 cw 的 w，依次连接。
     * 解析失败时返回已解析出的部分
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(new JSONTokener(json));
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate is kept, and an empty cw array throws JSONException
                // here.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            // The catch is outside the loop, so the words before a malformed entry stay in ret and
            // the words after it are lost. Text that is not a JSON object returns "".
            e.printStackTrace();
        }
        return ret.toString();
    }
}
