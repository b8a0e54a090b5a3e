/*
 * Holds one chapter's identity, its place in a local text and the pages laid out for it; the
 * fields are package-private so the page code fills them directly.
 */
package com.misabex.blindLibrary.view.widget.page;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读器中的一章及其排好的页
 */
public class TxtChapter {
    String bookId;
    String link;
    String title;
    boolean select;
    /** 本地 txt 书籍：本章在全文中的起止位置 */
    int start;
    int end;
    /** 排版时本章正文还没有缓存 */
    boolean missing;
    /**
     * Starts empty, so getPage is 0 until the chapter is laid out.
     */
    List<TxtPage> pageList = new ArrayList<>();

    public String getBookId() {
        return bookId;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 是否为阅读器当前所在的章节
     */
    public boolean isSelect() {
        return select;
    }

    public List<TxtPage> getPageList() {
        return pageList;
    }

    /**
     * 本章页数
     */
    public int getPage() {
        return pageList.size();
    }
}
