/*
 * The signature is computed over a sorted copy of the parameters, so the caller's map is left
 * unchanged.
 */
package com.misabex.blindLibrary.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 期刊服务（index.php）请求签名：参数按名称升序排成 "名=值" 并用 & 连接，末尾接 "&key=" 与密钥，
 * 取 32 位小写 MD5。例如 {op=10001, instanceId=13728, time=1600000000} 签的是
 * "instanceId=13728&op=10001&time=1600000000&key=密钥"。sign 本身不参与签名。
 */
public class SignUtils {

    /**
     * 期刊服务分配的签名密钥（占位）
     */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static String getSignStr(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        // TreeMap orders keys with String.compareTo, which is case-sensitive, so "Time" sorts
        // before "op". A null key makes TreeMap throw NullPointerException.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            // Values are added through toString without URL encoding, and a null value becomes the
            // text "null".
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        builder.append("key=").append(SIGN_KEY);
        return MD5Utils.encrypt(builder.toString());
    }
}
