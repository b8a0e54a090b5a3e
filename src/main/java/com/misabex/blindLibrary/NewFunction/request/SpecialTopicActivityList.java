/*
 * Holds one response listing special-topic activities in two levels. Each top-level ItemsBean
 * group carries a year string and its own Items list of DataBean records. Each record holds a
 * publish time, file name, title, id, type and text, all as strings. The outer class repeats the
 * shared status fields, with two accessor pairs over the single IsException field. To reach every
 * record, a caller loops over the groups, then over each group's Items.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.util.List;

public class SpecialTopicActivityList {

    private boolean IsException;
    private boolean IsLastPage;
    private Object Message;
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

    /**
     * One group; its Items field has the same name as the outer list but holds DataBean records,
     * not groups.
     */
    public static class ItemsBean {

        /**
         * Lower-case, unlike the capitalized fields around it, so the stored name is year while
         * the others start with a capital.
         */
        private String year;
        private List<DataBean> Items;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<DataBean> getItems() {
            return Items;
        }

        public void setItems(List<DataBean> Items) {
            this.Items = Items;
        }

        public static class DataBean {

            /**
             * Kept as a raw String; this class does no date parsing.
             */
            private String PubTime;
            private String FILENAME;
            private String TITLE;
            /**
             * The field is spelled sysid, while its accessors are getSysId and setSysId, so the
             * field name and the accessor name differ in case.
             */
            private String sysid;
            private String type;
            private String text;

            public String getPubTime() {
                return PubTime;
            }

            public void setPubTime(String PubTime) {
                this.PubTime = PubTime;
            }

            public String getFILENAME() {
                return FILENAME;
            }

            public void setFILENAME(String FILENAME) {
                this.FILENAME = FILENAME;
            }

            public String getTITLE() {
                return TITLE;
            }

            public void setTITLE(String TITLE) {
                this.TITLE = TITLE;
            }

            public String getSysId() {
                return sysid;
            }

            public void setSysId(String sysId) {
                this.sysid = sysId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }


}
