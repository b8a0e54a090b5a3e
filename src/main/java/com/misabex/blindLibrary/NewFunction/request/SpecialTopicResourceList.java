/*
 * Holds one page of special-topic resources: the shared status flags and messages plus a list of
 * entries. Each entry carries an id, a title, search fields, content and a URL.
 * SpecialTopicResourceApi uses HasSubItem as its success test and passes the whole object on, so a
 * view can read both Items and IsLastPage from it. Two accessor pairs share the one IsException
 * field.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.util.List;

public class SpecialTopicResourceList {

    private boolean IsException;
    /**
     * Defaults to false when unset, so a response without it reads as not the last page.
     */
    private boolean IsLastPage;
    private Object Message;
    private Object ErrorMessage;
    /**
     * Decides whether SpecialTopicResourceApi calls the success or the error callback.
     */
    private boolean HasSubItem;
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

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> Items) {
        this.Items = Items;
    }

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

    public static class ItemsBean {

        private String SysId;
        private String Title;
        /**
         * Stored as one String; this class does not split it into separate fields.
         */
        private String SearchFields;
        private String Content;
        /**
         * A plain string; this class does not check it.
         */
        private String Url;

        public String getSysId() {
            return SysId;
        }

        public void setSysId(String SysId) {
            this.SysId = SysId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getSearchFields() {
            return SearchFields;
        }

        public void setSearchFields(String SearchFields) {
            this.SearchFields = SearchFields;
        }
    }
}
