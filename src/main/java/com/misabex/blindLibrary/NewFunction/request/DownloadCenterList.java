/*
 * Decoded download-center reply, three levels deep: the list holds categories, each category holds
 * DownloadInfoBean entries, and an entry may nest more entries of the same type, so the tree can
 * be walked recursively. ErrorMessage is typed Object, so whatever value the reply carries there
 * is kept without conversion.
 */
package com.misabex.blindLibrary.NewFunction.request;

import java.util.List;

/**
 * 下载中心列表: Items 为分类, 分类下是下载项, 下载项本身也可以再带一层 Items。
 */
public class DownloadCenterList {

    /**
     * Read through isHasSubItem; the class never checks this flag against how deeply Items
     * actually nests.
     */
    private boolean HasSubItem;
    private Object ErrorMessage;
    private List<ItemsBean> Items;

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public static class ItemsBean {

        private String Name;
        /**
         * Uses the same name, Items, as the outer list but holds download entries, so one JSON key
         * maps to a different type at each level.
         */
        private List<DownloadInfoBean> Items;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public List<DownloadInfoBean> getItems() {
            return Items;
        }

        public void setItems(List<DownloadInfoBean> Items) {
            this.Items = Items;
        }

        public static class DownloadInfoBean {

            private String Name;
            private String Url;
            /**
             * 子分类时不为 null, 里面才是真正的下载项。
             */
            private List<DownloadInfoBean> Items;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getUrl() {
                return Url;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }

            public List<DownloadInfoBean> getItems() {
                return Items;
            }
        }
    }
}
