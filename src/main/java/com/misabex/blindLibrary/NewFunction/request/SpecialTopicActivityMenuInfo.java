/*
 * Holds one menu response for a special-topic activity: the shared status flags and messages plus
 * a list of entries. Each entry carries an id and a type. SpecialTopicActivityMenuInfoFromSysIdApi
 * reads HasSubItem to choose success or failure. On success it passes Items to its view, and
 * otherwise it passes ErrorMessage.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.util.List;

public class SpecialTopicActivityMenuInfo {

    private Object Message;
    private boolean IsException;
    private Object ErrorMessage;
    /**
     * The only field the menu request checks to choose between its success and error callbacks.
     */
    private boolean HasSubItem;
    /**
     * May be null even when HasSubItem is true; the request passes it on without checking.
     */
    private List<ItemsBean> Items;
    private boolean IsLastPage;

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
         * Lower-case, unlike SysId beside it; held as a plain String.
         */
        private String type;

        public String getSysId() {
            return SysId;
        }

        public void setSysId(String SysId) {
            this.SysId = SysId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
