/*
 * Holds an e-book's details, nested as Items and then each item's ChapterList. All fields are
 * strings or lists with getters only, so nothing here changes them once filled.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 电子书详情（EbookInterface.ashx 的 GetEbookDetail）。书在 Items 的第一项；没有这本书时
 * Items 为 null。
 */
public class GetEbookDetailBean {

    private List<ItemsBean> Items;

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {

        private String Title;
        private String Author;
        private String Abstract;
        private String KeyWords;
        private String CategoryCode;
        private String ImgUrl;
        private String Url;//分享用的网页地址
        /**
         * Each entry pairs a display name with ChapterIndex. That index is kept as a String, so it
         * need not equal the entry's position in this list.
         */
        private List<ChapterListBean> ChapterList;

        public String getTitle() {
            return Title;
        }

        public String getAuthor() {
            return Author;
        }

        public String getAbstract() {
            return Abstract;
        }

        public String getKeyWords() {
            return KeyWords;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public String getImgUrl() {
            return ImgUrl;
        }

        public String getUrl() {
            return Url;
        }

        public List<ChapterListBean> getChapterList() {
            return ChapterList;
        }

        public static class ChapterListBean {

            private String ChapterName;
            private String ChapterIndex;//取章节内容时用的章节标识

            public String getChapterName() {
                return ChapterName;
            }

            public String getChapterIndex() {
                return ChapterIndex;
            }
        }
    }
}
