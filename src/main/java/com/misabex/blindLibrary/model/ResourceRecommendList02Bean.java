/*
 * Holds a list response with text status fields and a list of entries, each a small set of String
 * fields for one resource. Like the 01 list it has only fields with plain accessors, but here
 * every value is a String, including the success and exception flags. It carries no paging data.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

public class ResourceRecommendList02Bean {

    /**
     * IsSuccess and IsException are strings, not booleans. Boolean.parseBoolean returns true only
     * for "true" in any letter case, so a value such as "1" reads as false, and so does a null.
     */
    private String IsSuccess;
    private String IsException;
    private String ErrorMessage;
    /**
     * Items stays null unless setItems is called, so loops over getItems need a null check. The
     * stored list is returned by reference.
     */
    private List<ItemsBean> Items;

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getIsException() {
        return IsException;
    }

    public void setIsException(String isException) {
        IsException = isException;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        Items = items;
    }

    public static class ItemsBean {

        /**
         * SysID ends in upper-case ID, unlike SysId in the 01 list's entries, so code copying
         * between the two entry types must map the names by hand.
         */
        private String SysID;
        private String Title;
        private String Author;
        private String CategoryCode;
        /**
         * sourceTable and dbCode start lower-case, so their setters assign through this to avoid
         * the clash with the parameter name.
         */
        private String sourceTable;
        private String dbCode;
        private String Url;
        private String Identifier;
        private String ImageUrl;
        private String CreateTime;
        private String Dis;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSysID() {
            return SysID;
        }

        public void setSysID(String sysID) {
            SysID = sysID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String author) {
            Author = author;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getIdentifier() {
            return Identifier;
        }

        public void setIdentifier(String identifier) {
            Identifier = identifier;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            CategoryCode = categoryCode;
        }

        public String getSourceTable() {
            return sourceTable;
        }

        public void setSourceTable(String sourceTable) {
            this.sourceTable = sourceTable;
        }

        public String getDbCode() {
            return dbCode;
        }

        public void setDbCode(String dbCode) {
            this.dbCode = dbCode;
        }

        public String getDis() {
            return Dis;
        }

        public void setDis(String dis) {
            Dis = dis;
        }
    }
}
