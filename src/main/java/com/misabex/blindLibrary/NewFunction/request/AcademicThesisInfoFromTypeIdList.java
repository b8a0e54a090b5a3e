/*
 * Holds one response listing academic theses: status flags, messages and a list of entries. Each
 * entry carries an id, a download URL, a title, an author and keywords. The private fields keep
 * their capitalized spelling, while the accessors use conventional names. Two accessor pairs,
 * isException/setException and isIsException/setIsException, read and write the one IsException
 * field. Message and ErrorMessage are typed Object, so callers must convert them, for example with
 * String.valueOf, before showing them.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.util.List;

public class AcademicThesisInfoFromTypeIdList {

    private boolean IsException;
    private boolean IsLastPage;
    private Object Message;
    private Object ErrorMessage;
    private boolean HasSubItem;
    /**
     * Null until set; nothing here creates an empty list, so readers must check for null.
     */
    private List<ItemsBean> Items;

    public boolean isException() {
        return IsException;
    }

    public void setException(boolean exception) {
        IsException = exception;
    }

    public boolean isLastPage() {
        return IsLastPage;
    }

    public void setLastPage(boolean lastPage) {
        IsLastPage = lastPage;
    }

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

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

    /**
     * One thesis entry; every field is a String and may be null if unset.
     */
    public static class ItemsBean {

        private String SysId;
        /**
         * Kept as a plain string; this class does no URL parsing or checking.
         */
        private String DownloadUrl;
        private String Title;
        private String Author;
        private String KeyWords;

        public String getSysId() {
            return SysId;
        }

        public void setSysId(String SysId) {
            this.SysId = SysId;
        }

        public String getDownloadUrl() {
            return DownloadUrl;
        }

        public void setDownloadUrl(String DownloadUrl) {
            this.DownloadUrl = DownloadUrl;
        }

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

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String KeyWords) {
            this.KeyWords = KeyWords;
        }
    }
}
