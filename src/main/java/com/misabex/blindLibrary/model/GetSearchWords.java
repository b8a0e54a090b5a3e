/*
 * Holds one page of search words with the status and paging values that came with it, as a mutable
 * bean whose accessors only store and return fields. Items is a list of ItemBean entries, each
 * carrying a word and two text values; nothing derives the paging fields from that list, so they
 * agree only if the caller set them consistently.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 获取热搜词
 */
public class GetSearchWords {

    private Object Message;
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
    private List<ItemBean> Items;

    public Object getMessage() {
        return Message;
    }

    public void setMessage(Object message) {
        Message = message;
    }

    /**
     * These accessors drop the doubled prefix used by the other list holders, so under JavaBeans
     * naming the properties read as exception, firstPage and lastPage while the fields stay
     * IsException, IsFirstPage and IsLastPage.
     */
    public boolean isException() {
        return IsException;
    }

    public void setException(boolean exception) {
        IsException = exception;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public void setHasSubItem(boolean hasSubItem) {
        HasSubItem = hasSubItem;
    }

    /**
     * Returns the stored list reference, null until setItems runs; changes to the returned list
     * change this holder.
     */
    public List<ItemBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemBean> items) {
        Items = items;
    }

    public Object getMoreUrl() {
        return MoreUrl;
    }

    public void setMoreUrl(Object moreUrl) {
        MoreUrl = moreUrl;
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

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public boolean isFirstPage() {
        return IsFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        IsFirstPage = firstPage;
    }

    public boolean isLastPage() {
        return IsLastPage;
    }

    public void setLastPage(boolean lastPage) {
        IsLastPage = lastPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public static class ItemBean {

        private String Word;
        /**
         * Order and Browers are stored as strings, so ordering by Order compares text unless the
         * caller parses it: in a String comparison "10" sorts before "9".
         */
        private String Order;
        private String Browers;

        public String getWord() {
            return Word;
        }

        public void setWord(String word) {
            Word = word;
        }

        public String getOrder() {
            return Order;
        }

        public void setOrder(String order) {
            Order = order;
        }

        public String getBrowers() {
            return Browers;
        }

        public void setBrowers(String browers) {
            Browers = browers;
        }
    }
}
