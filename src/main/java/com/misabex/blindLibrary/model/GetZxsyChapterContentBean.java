/*
 * Holds one chapter's name, index and text as plain strings behind unchecked getters and setters.
 */
package com.misabex.blindLibrary.model;

public class GetZxsyChapterContentBean {

    private String ChapterName;
    /**
     * ChapterIndex is a String, so any numeric use requires parsing first.
     */
    private String ChapterIndex;
    private String Content;

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public String getChapterIndex() {
        return ChapterIndex;
    }

    public void setChapterIndex(String chapterIndex) {
        ChapterIndex = chapterIndex;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
