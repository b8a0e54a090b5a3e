/*
 * Holds chapter content: a status and paging envelope around a list of ItemsBean entries, where
 * each item carries a title, untyped descriptive fields and a typed list of ChapterListBean
 * entries with chapter name, index and text. Reading a chapter goes from getItems to an item's
 * getChapterList to each entry's getContent. Every level is null if never set, so each step needs
 * a null check. Nothing is computed or validated.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class GetChapterContentBean {

    private Object Message;
    /**
     * IsException and ErrorMessage are set independently; nothing here makes the flag true when an
     * error message is present.
     */
    private boolean IsException;
    private Object ErrorMessage;
    private boolean HasSubItem;
    private Object MoreUrl;
    private Object dbName;
    /**
     * PageSize, PageIndex, ItemCount and PageCount are stored as given; ItemCount is not tied to
     * the size of Items.
     */
    private int PageSize;
    private int PageIndex;
    private int ItemCount;
    private boolean IsFirstPage;
    private boolean IsLastPage;
    private int PageCount;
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
     * Returns the stored list reference, so edits made through it change this bean's contents.
     */
    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * One item of the page; Author, Publisher, KeyWords, Abstract and CategoryCode are Object, so
     * readers must cast them, while Title and ChapterList are typed.
     */
    public static class ItemsBean {

        private String Title;
        private Object Author;
        private Object Publisher;
        private Object KeyWords;
        private Object Abstract;
        private Object CategoryCode;
        private List<ChapterListBean> ChapterList;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public Object getAuthor() {
            return Author;
        }

        public void setAuthor(Object Author) {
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

        public Object getAbstract() {
            return Abstract;
        }

        public void setAbstract(Object Abstract) {
            this.Abstract = Abstract;
        }

        public Object getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(Object CategoryCode) {
            this.CategoryCode = CategoryCode;
        }

        public List<ChapterListBean> getChapterList() {
            return ChapterList;
        }

        public void setChapterList(List<ChapterListBean> ChapterList) {
            this.ChapterList = ChapterList;
        }

        /**
         * One chapter, whose three fields are all Strings, so ChapterIndex is text rather than the
         * int used in the other beans; sorting by it as text puts "10" before "2" unless it is
         * parsed first.
         */
        public static class ChapterListBean {

            private String ChapterName;
            private String ChapterIndex;
            private String Content;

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

            /**
             * Returns the stored chapter text as it is; it is null if never set.
             */
            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }
        }
    }
}
