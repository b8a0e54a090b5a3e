/*
 * Hashes UTF-8 text with MD5 and writes the 16-byte digest as lowercase hex; MD532 is only an
 * alias.
 */
package com.misabex.blindLibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制
 */
public class MD5Utils {

    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // & 0xff maps the signed byte to 0 to 255, so -1 prints "ff" instead of
                // "ffffffff", and %02x pads 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 32 位 MD5，同 encrypt
     */
    public static String MD532(String text) {
        return encrypt(text);
    }
}
