/*
 * Holds a page of reading history, newest first, with HasSubItem and IsLastPage flags. Each item
 * records a book, the chapter reached and where in that chapter reading stopped.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 阅读历史查询结果（ReadHistoryInterface.ashx 的 SearchHistory），最新的记录在前。
 */
public class ReadingHistoryDataListBean {

    private boolean HasSubItem;
    private boolean IsLastPage;
    private List<ItemsBean> Items;

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public boolean isIsLastPage() {
        return IsLastPage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {

        /**
         * Here Title is the chapter and BookTitle is the book, so a list showing book names must
         * read BookTitle.
         */
        private String Title;//章节名
        private String BookTitle;//书名
        private String DbCode;
        private String SysId;
        private int ResType;
        private String CategoryCode;
        private String CategoryFullName;
        private String CoverUrl;
        /**
         * An int here, so 0 is both the first chapter and the value when the field is never
         * filled; CollectDataListBean keeps the same index as text.
         */
        private int LastChapterIndex;//从 0 开始
        /**
         * A String because its meaning changes with ResType: for type 6 it names a sound, so it
         * cannot be read as a position for every item.
         */
        private String EnterPoint;//章节内的播放位置；听书（ResType 6）为声音 id
        /**
         * Text like EnterPoint; for e-books it gives the place within the chapter.
         */
        private String Percent;//电子书章节内的阅读位置

        public String getTitle() {
            return Title;
        }

        public String getBookTitle() {
            return BookTitle;
        }

        public String getDbCode() {
            return DbCode;
        }

        public String getSysId() {
            return SysId;
        }

        public int getResType() {
            return ResType;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public String getCategoryFullName() {
            return CategoryFullName;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public int getLastChapterIndex() {
            return LastChapterIndex;
        }

        public String getEnterPoint() {
            return EnterPoint;
        }

        public String getPercent() {
            return Percent;
        }
    }
}
