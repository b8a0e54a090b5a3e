/*
 * Converts loosely typed values into Integer, Long or BigDecimal without throwing, and falls back
 * to a caller-chosen default. It also formats numbers as strings with half-up rounding. The
 * formatting methods first turn their input into a BigDecimal through convertToNonnullBigDecimal,
 * so unparseable input prints as zero. They then build a DecimalFormat pattern with the requested
 * count of decimal places.
 */
package com.misabex.blindLibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数字工具类
 */
public final class NumberUtils {
    /**
     * Private, so the static helpers are used without creating instances.
     */
    private NumberUtils() {
    }

    /**
     * Null判断(NUM_TYPE extend Number)
     *
     * @return 判断结果
     */
    public static <NUM_TYPE extends Number> boolean isNull(NUM_TYPE paramNum) {
        return paramNum == null;
    }

    /**
     * 非Null判断(NUM_TYPE extend Number)
     *
     * @return 判断结果
     */
    public static <NUM_TYPE extends Number> boolean isNotNull(NUM_TYPE paramNum) {
        return !isNull(paramNum);
    }

    /**
     * 转Integer(0 if wrong);
     */
    public static Integer convertToNonnullInteger(Object convertObject) {
        return convertToIntegerWithDefault(convertObject, 0);
    }

    /**
     * 转Integer(null if wrong);
     */
    public static Integer convertToNullableInteger(Object convertObject) {
        return convertToIntegerWithDefault(convertObject, null);
    }

    /**
     * 转Integer(default value if wrong);
     */
    public static Integer convertToIntegerWithDefault(Object convertObject, Integer defaultInt) {
        Integer convertResultInt;
        try {
            // Number inputs are narrowed with intValue, which truncates fractions and wraps longs
            // that are out of range, so 3.9 gives 3. Other inputs are parsed from their string
            // form. A null becomes the text null, fails to parse and returns the default, and so
            // does a decimal string such as 12.5.
            if (convertObject instanceof Number) {
                convertResultInt = ((Number) convertObject).intValue();
            } else {
                convertResultInt = new Integer(String.valueOf(convertObject));
            }
        } catch (Exception exception) {
            convertResultInt = defaultInt;
        }
        return convertResultInt;
    }

    /**
     * 转Long(0 if wrong);
     */
    public static Long convertToNonnullLong(Object convertObject) {
        return convertToLongWithDefault(convertObject, 0L);
    }

    /**
     * 转Long(null if wrong);
     */
    public static Long convertToNullableLong(Object convertObject) {
        return convertToLongWithDefault(convertObject, null);
    }

    /**
     * 转Long(default value if wrong);
     */
    public static Long convertToLongWithDefault(Object convertObject, Long defaultLong) {
        Long convertResultLong;
        try {
            // Same rules as the Integer version: the fraction of a Number input is truncated, and
            // a string must hold a whole number within long range or the default is returned.
            if (convertObject instanceof Number) {
                convertResultLong = ((Number) convertObject).longValue();
            } else {
                convertResultLong = new Long(String.valueOf(convertObject));
            }
        } catch (Exception exception) {
            convertResultLong = defaultLong;
        }
        return convertResultLong;
    }

    /**
     * BigDecimal 转化(0 if wrong)
     */
    public static BigDecimal convertToNonnullBigDecimal(Object convertObject) {
        return convertToNonnullBigDecimal(convertObject, BigDecimal.ZERO);
    }

    /**
     * BigDecimal 转化(default value if wrong)
     */
    public static BigDecimal convertToNonnullBigDecimal(Object convertObject, BigDecimal defaultBigDecimal) {
        BigDecimal convertResultBigDecimal;
        try {
            // Every input, numbers included, is parsed from its String.valueOf text, so a Double
            // 0.1 becomes exactly 0.1 rather than its binary expansion. A null and non-numeric
            // text both fall back to the default.
            convertResultBigDecimal = new BigDecimal(String.valueOf(convertObject));
        } catch (Exception exception) {
            convertResultBigDecimal = defaultBigDecimal;
        }
        return convertResultBigDecimal;
    }

    /**
     * 空或0 判断(NUM_TYPE extend Number)
     *
     * @return 判断结果
     */
    public static <NUM_TYPE extends Number> boolean isZeroOrNull(NUM_TYPE paramNum) {
        // compareTo ignores scale, so 0.00 and 0 both count as zero, which equals would not do.
        return isNull(paramNum) || BigDecimal.ZERO.compareTo(convertToNonnullBigDecimal(paramNum)) == 0;
    }

    /**
     * 数值四舍五入格式化成字符串
     *
     * @param paramNumObj 源数(object)
     * @return 符合的格式化输出
     */
    public static String convertToIntStringWithHalfUp(Object paramNumObj) {
        return convertNumberToStringWithHalfUp(paramNumObj, 0);
    }

    /**
     * 数值四舍五入格式化成字符串
     *
     * @param paramNumObj 源数(object)
     * @param paramScaleNum 显示小数位数
     * @return 符合的格式化输出
     */
    public static String convertNumberToStringWithHalfUp(Object paramNumObj, int paramScaleNum) {
        BigDecimal bigDecimal = convertToNonnullBigDecimal(paramNumObj);
        StringBuilder formatStrStringBuilder = new StringBuilder();
        formatStrStringBuilder.append("#0");
        // A scale of 2 makes the loop build #0.00, and a scale of 0 or below leaves #0, which
        // prints no decimal point. For example, 2.345 with scale 2 prints 2.35.
        for (int i = 0; i < paramScaleNum; i++) {
            if (i == 0) {
                formatStrStringBuilder.append(".");
            }
            formatStrStringBuilder.append(0);
        }
        String formatStr = formatStrStringBuilder.toString();
        return convertBigDecimalToFormatStr(bigDecimal, formatStr);
    }

    /**
     * 转换成四舍五入并带有小数和千位符的样式
     *
     * @param paramNumObj 原值
     * @param paramScaleNum 指定小数位
     * @return 符合的格式化输出
     */
    public static String convertNumberToCurrencyStringWithHalfUp(Object paramNumObj, int paramScaleNum) {
        BigDecimal bigDecimal = convertToNonnullBigDecimal(paramNumObj);
        StringBuilder formatStrStringBuilder = new StringBuilder();
        // The leading comma turns on grouping every three digits, so 1234567.891 with scale 2
        // becomes 1,234,567.89.
        formatStrStringBuilder.append(",##0");
        for (int i = 0; i < paramScaleNum; i++) {
            if (i == 0) {
                formatStrStringBuilder.append(".");
            }
            formatStrStringBuilder.append(0);
        }
        String formatStr = formatStrStringBuilder.toString();
        return convertBigDecimalToFormatStr(bigDecimal, formatStr);
    }

    /**
     * BigDecimal格式化字符串
     *
     * @param paramBigDecimal BigDecimal数字
     * @param patternStr pattern样式字符串
     * @return 符合的格式化输出
     */
    private static String convertBigDecimalToFormatStr(BigDecimal paramBigDecimal, String patternStr) {
        // The no-argument constructor takes its symbols from the default locale, so the separators
        // in the output can differ by device locale. HALF_UP rounds a trailing 5 away from zero,
        // so -2.5 with no decimals becomes -3.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        decimalFormat.applyPattern(patternStr);
        return decimalFormat.format(paramBigDecimal);
    }
}
