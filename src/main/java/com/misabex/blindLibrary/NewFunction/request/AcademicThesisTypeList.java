/*
 * Holds one response listing academic thesis types: the shared status fields and a list of type
 * entries. Each entry carries a title, a record count and a chapter number. Unlike the thesis-info
 * response, this class has no IsLastPage field. It has only the isIsException/setIsException pair
 * for the exception flag.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.util.List;

public class AcademicThesisTypeList {

    private Object Message;
    private boolean IsException;
    private Object ErrorMessage;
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

    public static class ItemsBean {

        private String Title;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int RecordCount;
        /**
         * Stored as a String, not a number, so this class gives no numeric ordering.
         */
        private String ChapterNumber;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int RecordCount) {
            this.RecordCount = RecordCount;
        }

        public String getChapterNumber() {
            return ChapterNumber;
        }

        public void setChapterNumber(String ChapterNumber) {
            this.ChapterNumber = ChapterNumber;
        }
    }

}
