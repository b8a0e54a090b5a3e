/*
 * Holds the e-book category list: a flag for whether any categories came back, and the items, each
 * a code and a display name. No setters exist.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 电子图书的分类列表（EbookInterface.ashx 的 GetEbookCategory）。
 */
public class GetEbookCategoryBean {

    private boolean HasSubItem;
    private List<ItemsBean> Items;

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {

        private String CategoryCode;
        private String CategoryName;

        public String getCategoryCode() {
            return CategoryCode;
        }

        public String getCategoryName() {
            return CategoryName;
        }
    }
}
