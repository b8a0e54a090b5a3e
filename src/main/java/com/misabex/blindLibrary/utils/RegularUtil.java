/*
 * Validates registration and profile input with anchored patterns. Each check needs the whole
 * string to match and throws NullPointerException for null.
 */
package com.misabex.blindLibrary.utils;

import java.util.regex.Pattern;

/**
 * 注册、修改资料时的输入格式校验
 */
public class RegularUtil {

    /** 手机号：1 开头的 11 位数字，第二位 3-9 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 固定电话：可带 3-4 位区号（0 开头，可用 "-" 连接），号码 7-8 位 */
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    /** 邮编：6 位数字 */
    private static final Pattern ZIP_CODE = Pattern.compile("^\\d{6}$");
    /** 中文姓名：2-15 个汉字，少数民族姓名可用 "·" 分隔 */
    private static final Pattern TRUE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    /** 用户名：4-20 位字母、数字或下划线 */
    private static final Pattern USER_NAME = Pattern.compile("^\\w{4,20}$");
    /** 密码：6-16 位可见 ASCII 字符（字母、数字、符号），不含空格 */
    private static final Pattern PASS = Pattern.compile("^[\\x21-\\x7e]{6,16}$");

    public static boolean isPhone(String str) {
        return PHONE.matcher(str).matches();
    }

    public static boolean isTel(String str) {
        return TEL.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return EMAIL.matcher(str).matches();
    }

    public static boolean isZipCode(String str) {
        return ZIP_CODE.matcher(str).matches();
    }

    public static boolean isTrueName(String str) {
        // The pattern has no count, so the length is checked separately. The "·" counts toward the
        // 15, and a single character fails the first test.
        return str.length() >= 2 && str.length() <= 15 && TRUE_NAME.matcher(str).matches();
    }

    public static boolean isUserName(String str) {
        // Without UNICODE_CHARACTER_CLASS, \w is ASCII-only ([A-Za-z0-9_]), so Chinese user names
        // are rejected.
        return USER_NAME.matcher(str).matches();
    }

    public static boolean isPass(String str) {
        // The range 0x21 to 0x7E excludes the space and every non-ASCII character.
        return PASS.matcher(str).matches();
    }
}
