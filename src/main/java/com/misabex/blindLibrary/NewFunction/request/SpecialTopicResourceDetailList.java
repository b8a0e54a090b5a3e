/*
 * Decoded detail of one special-topic resource: Data lists categories, and each category lists its
 * ChildBean resources. Both nested classes are Serializable so a whole category, children
 * included, can be put into an Intent. ChildBean must stay Serializable, because a list holding
 * non-serializable items fails to serialize.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.io.Serializable;
import java.util.List;

/**
 * 一个专题资源的详情: Data 为各个分类 (TypeName), 每个分类下是它的资源 (TypeDataList)。
 */
public class SpecialTopicResourceDetailList {

    private Object ErrorMessage;
    private List<ItemBean> Data;

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public List<ItemBean> getData() {
        return Data;
    }

    /**
     * Serializable, 整个分类以 "DATA" 传给 SpecialTopicResourceListActivity。
     */
    public static class ItemBean implements Serializable {

        private String TypeName;
        private List<ChildBean> TypeDataList;

        public String getTypeName() {
            return TypeName;
        }

        public List<ChildBean> getTypeDataList() {
            return TypeDataList;
        }
    }

    public static class ChildBean implements Serializable {

        private String SysId;
        private String Title;
        private String Author;
        private String Abstract;
        /**
         * Image address kept as text; the class neither checks it nor loads it.
         */
        private String ImageUrl;

        public String getSysId() {
            return SysId;
        }

        public String getTitle() {
            return Title;
        }

        public String getAuthor() {
            return Author;
        }

        public String getAbstract() {
            return Abstract;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
