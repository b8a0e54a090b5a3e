/*
 * Holds one response with the content of a special-topic activity: the shared status flags and
 * messages plus a list of entries. Each entry pairs an id with a content string. Two accessor
 * pairs, isIsException/setIsException and isException/setException, read and write the same field,
 * so either can be used.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.util.List;

public class SpecialTopicActivityContent {

    private boolean IsException;
    private boolean IsLastPage;
    private Object Message;
    private Object ErrorMessage;
    private boolean HasSubItem;
    /**
     * May be null until set; this class does not tell an empty response from a missing list.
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
        /**
         * Held as one String; this class does no parsing of it.
         */
        private String Content;

        public String getSysId() {
            return SysId;
        }

        public void setSysId(String SysId) {
            this.SysId = SysId;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }


}
