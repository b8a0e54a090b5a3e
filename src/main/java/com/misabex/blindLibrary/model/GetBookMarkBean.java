/*
 * Holds a page of bookmark entries together with status fields (IsException, Message,
 * ErrorMessage) and paging counters, with a typed list of ItemsBean entries that each describe one
 * bookmark. It only stores and returns values and checks or computes nothing. Unlike the audio
 * detail bean, it does not implement Serializable.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class GetBookMarkBean {

    private Object Message;
    /**
     * IsException defaults to false, so a bean whose flag was never set reads as having no
     * exception even when ErrorMessage holds a value; the two are not kept in step.
     */
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    private Object MoreUrl;
    private Object dbName;
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
    /**
     * Null until setItems is called, so callers iterating it must handle null; an empty list is
     * stored as given.
     */
    private List<ItemsBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object Message) {
        this.Message = Message;
    }

    public boolean isIsException() {
        return IsException;
    }

    public void setIsException(boolean IsException) {
        this.IsException = IsException;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public void setHasSubItem(boolean HasSubItem) {
        this.HasSubItem = HasSubItem;
    }

    public Object getMoreUrl() {
        return MoreUrl;
    }

    public void setMoreUrl(Object MoreUrl) {
        this.MoreUrl = MoreUrl;
    }

    public Object getDbName() {
        return dbName;
    }

    public void setDbName(Object dbName) {
        this.dbName = dbName;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int ItemCount) {
        this.ItemCount = ItemCount;
    }

    public boolean isIsFirstPage() {
        return IsFirstPage;
    }

    public void setIsFirstPage(boolean IsFirstPage) {
        this.IsFirstPage = IsFirstPage;
    }

    public boolean isIsLastPage() {
        return IsLastPage;
    }

    public void setIsLastPage(boolean IsLastPage) {
        this.IsLastPage = IsLastPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * One bookmark; positions are ints (Begin, ChapterIndex) defaulting to 0, while AddedTime and
     * Percent are Strings, so any arithmetic or date handling on them needs parsing by the caller.
     */
    public static class ItemsBean {

        private int Id;
        private String UserName;
        /**
         * BookId is a String while Id is an int, so the two identifiers cannot be compared without
         * a conversion.
         */
        private String BookId;
        private String AddedTime;
        private int Begin;
        private int ChapterIndex;
        private String ChapterTitle;
        private String MarkName;
        /**
         * Percent is kept as text; nothing here checks that it parses as a number or lies in any
         * range.
         */
        private String Percent;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getBookId() {
            return BookId;
        }

        public void setBookId(String BookId) {
            this.BookId = BookId;
        }

        public String getAddedTime() {
            return AddedTime;
        }

        public void setAddedTime(String AddedTime) {
            this.AddedTime = AddedTime;
        }

        public int getBegin() {
            return Begin;
        }

        public void setBegin(int Begin) {
            this.Begin = Begin;
        }

        public int getChapterIndex() {
            return ChapterIndex;
        }

        public void setChapterIndex(int ChapterIndex) {
            this.ChapterIndex = ChapterIndex;
        }

        public String getChapterTitle() {
            return ChapterTitle;
        }

        public void setChapterTitle(String ChapterTitle) {
            this.ChapterTitle = ChapterTitle;
        }

        public String getMarkName() {
            return MarkName;
        }

        public void setMarkName(String MarkName) {
            this.MarkName = MarkName;
        }

        public String getPercent() {
            return Percent;
        }

        public void setPercent(String Percent) {
            this.Percent = Percent;
        }
    }
}
