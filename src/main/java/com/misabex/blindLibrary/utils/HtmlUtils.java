/*
 * Turns chapter HTML into plain text for the reader, one paragraph per line, and records the image
 * sources it finds in a static list. Callers read imgSrcList after stringFilter returns for the
 * same chapter.
 */
package com.misabex.blindLibrary.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把期刊章节的 HTML 转成阅读器用的纯文本
 */
public class HtmlUtils {

    /**
     * 最近一次 stringFilter 的章节中图片的 src，按出现顺序；每次调用都换成新的列表
     */
    public static List<String> imgSrcList = new ArrayList<>();

    /**
     * group(1) is the src value without quotes and ends at a quote, whitespace or ">": <IMG alt=""
     * src='a.jpg'> yields a.jpg.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    /**
     * Matches decimal entities such as "&#20013;" and hex entities such as "&#x4e2d;". An empty
     * group(1) selects base 10, and "x" selects base 16.
     */
    private static final Pattern NUM_ENTITY = Pattern.compile("&#(x?)([0-9a-fA-F]+);");

    /**
     * 去掉标签、脚本和样式，块级结束标签和 br 换行，每段一行、去掉空行；同时收集 img 的 src 到 imgSrcList
     */
    public static String stringFilter(String html) {
        // The list is replaced before the null check, so a null chapter leaves an empty list
        // instead of the previous chapter's images.
        imgSrcList = new ArrayList<>();
        if (html == null) {
            return "";
        }
        Matcher img = IMG_SRC.matcher(html);
        while (img.find()) {
            imgSrcList.add(img.group(1));
        }
        // Order matters. head, script and style are removed together with their content, and br
        // and closing block tags become newlines, all before the catch-all strip removes the
        // remaining tags. Otherwise script text would stay in the output and paragraph breaks
        // would be lost.
        String text = html.replaceAll("(?is)<(head|script|style)\\b.*?</\\1\\s*>", "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("(?i)</(p|div|h[1-6]|li|tr|title)\\s*>", "\n")
                .replaceAll("(?s)<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&apos;", "'");
        Matcher entity = NUM_ENTITY.matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (entity.find()) {
            int code = Integer.parseInt(entity.group(2), entity.group(1).isEmpty() ? 10 : 16);
            // quoteReplacement stops a decoded "$" or "\" from being read as a group reference. A
            // code beyond the Unicode range makes Character.toChars throw IllegalArgumentException
            // out of this method.
            entity.appendReplacement(decoded, Matcher.quoteReplacement(new String(Character.toChars(code))));
        }
        entity.appendTail(decoded);
        // &amp; is decoded last, so "&amp;lt;" ends up as the text "&lt;" and not as "<".
        text = decoded.toString().replace("&amp;", "&");

        StringBuilder builder = new StringBuilder();
        for (String line : text.split("\n")) {
            // Runs of whitespace, including the ideographic space U+3000, shrink to one space, and
            // lines left empty are dropped.
            line = line.replaceAll("[\\s\\u3000]+", " ").trim();
            if (!line.isEmpty()) {
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }
}
