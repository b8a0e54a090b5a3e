/*
 * Holds one bookmark as seven Strings: the user, the book, a chapter index and title, a Begin
 * value, a name and a percentage. Each has a plain getter and setter.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;

/**
 * Serializable with only String fields, so every instance can be written by Java serialization.
 * Adding a field of a non-serializable type would make that write fail with
 * NotSerializableException.
 */
public class SendBookMarkBean implements Serializable {

    private String UserName;
    private String BookId;
    private String ChapterIndex;
    private String Begin;
    private String MarkName;
    private String ChapterTitle;
    /**
     * Percent is text, so a value such as "42.5" must go through Double.parseDouble before any
     * arithmetic.
     */
    private String Percent;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBookId() {
        return BookId;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public String getChapterIndex() {
        return ChapterIndex;
    }

    public void setChapterIndex(String chapterIndex) {
        ChapterIndex = chapterIndex;
    }

    public String getBegin() {
        return Begin;
    }

    public void setBegin(String begin) {
        Begin = begin;
    }

    public String getMarkName() {
        return MarkName;
    }

    public void setMarkName(String markName) {
        MarkName = markName;
    }

    public String getChapterTitle() {
        return ChapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        ChapterTitle = chapterTitle;
    }

    public String getPercent() {
        return Percent;
    }

    public void setPercent(String percent) {
        Percent = percent;
    }
}
