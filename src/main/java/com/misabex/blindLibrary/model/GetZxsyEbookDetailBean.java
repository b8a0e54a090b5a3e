/*
 * Holds the details of one electronic book as plain mutable state: descriptive text fields, two
 * untyped Object fields, and a list of chapter entries held in the nested ChapterListBean type.
 * Every field starts as null because only the implicit no-argument constructor exists. Each getter
 * returns the stored reference as it is, so a caller that reads ChapterList before it is set gets
 * null rather than an empty list.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 电子书详情
 */

public class GetZxsyEbookDetailBean {

    private String Title;
    private String Author;
    /**
     * Publisher and KeyWords are typed Object, so readers must check the runtime type before
     * casting, and must also allow for null.
     */
    private Object Publisher;
    private Object KeyWords;
    private String Abstract;
    private String CategoryCode;
    private String SysId;
    private String ImageUrl;
    private String Url;
    /**
     * The list is stored and returned by reference, so changes made through the getter's result
     * change this bean's chapters.
     */
    private List<ChapterListBean> ChapterList;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public Object getPublisher() {
        return Publisher;
    }

    public void setPublisher(Object Publisher) {
        this.Publisher = Publisher;
    }

    public Object getKeyWords() {
        return KeyWords;
    }

    public void setKeyWords(Object KeyWords) {
        this.KeyWords = KeyWords;
    }

    public String getAbstract() {
        return Abstract;
    }

    public void setAbstract(String Abstract) {
        this.Abstract = Abstract;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String CategoryCode) {
        this.CategoryCode = CategoryCode;
    }

    public String getSysId() {
        return SysId;
    }

    public void setSysId(String SysId) {
        this.SysId = SysId;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public List<ChapterListBean> getChapterList() {
        return ChapterList;
    }

    public void setChapterList(List<ChapterListBean> ChapterList) {
        this.ChapterList = ChapterList;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * Each chapter keeps its index as a String, so ordering chapters by it needs parsing first;
     * Content is untyped like Publisher.
     */
    public static class ChapterListBean {

        private String ChapterName;
        private String ChapterIndex;
        private Object Content;

        public String getChapterName() {
            return ChapterName;
        }

        public void setChapterName(String ChapterName) {
            this.ChapterName = ChapterName;
        }

        public String getChapterIndex() {
            return ChapterIndex;
        }

        public void setChapterIndex(String ChapterIndex) {
            this.ChapterIndex = ChapterIndex;
        }

        public Object getContent() {
            return Content;
        }

        public void setContent(Object Content) {
            this.Content = Content;
        }
    }
}
