/*
 * Holds one page of news items with HasSubItem and IsLastPage flags; each item has a title, a
 * publish time and HTML body text.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 新闻公告列表（InformationInterface.ashx 的 GetDataList）。
 */
public class NewsDataListBean {

    private boolean HasSubItem;
    private boolean IsLastPage;
    private List<ItemsBean> Items;

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public boolean isIsLastPage() {
        return IsLastPage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {

        private String Title;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String PubTime;
        private String Content;//正文（HTML）

        public String getTitle() {
            return Title;
        }

        public String getPubTime() {
            return PubTime;
        }

        public String getContent() {
            return Content;
        }
    }
}
