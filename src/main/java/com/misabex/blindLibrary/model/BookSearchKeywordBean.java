/*
 * Holds one in-book search hit: the keyword, the passage that contains it, where it sits in that
 * passage, and the chapter and page it came from. Every field is a plain get/set pair with no
 * checks. The int fields start at 0, which is also the first chapter and the first page.
 */
package com.misabex.blindLibrary.model;

/**
 * 书内搜索的一个结果。
 */
public class BookSearchKeywordBean {

    private String keyword;
    private String content;//关键词所在的一段文字
    private int position;//关键词在 content 中的位置
    private int chapter;//章节，从 0 开始
    private int page;//章节内的页，从 0 开始

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
