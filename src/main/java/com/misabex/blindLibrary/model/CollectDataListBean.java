/*
 * Holds one page of favourites: a flag for whether any data came back, a flag for whether this is
 * the last page, and the page's items. The outer class has getters only.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 收藏夹查询结果（Collectinterface.ashx 的 SearchCollect / SearchCategory / SearchChapter /
 * SearchCollectChapter）。Items 在 HasSubItem 为 false 时可能为 null。
 */
public class CollectDataListBean {

    private boolean HasSubItem;//是否有数据
    private boolean IsLastPage;//是否最后一页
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

    /**
     * One favourite, read according to its ResType; for example, Id holds a file path only for
     * local imports, which are type 7. Only Id, Title, ResType and Chapter have setters, so those
     * four are the fields code can change after the item is built.
     */
    public static class ItemsBean {

        private String Id;//本地导入的书：文件路径
        private String UserName;
        private String Title;
        private String DbCode;
        private String SysId;
        private int ResType;//1 音频；2 电子书；3 视频；4 期刊；6 听书；7 本地导入；8 云听；9/10 中信书院；11 酷客音乐；12 听FM
        private String CoverUrl;
        private String CategoryCode;
        private String CategoryName;
        private String CategoryFullName;
        /**
         * Text even when it holds a number: a whole-book favourite of a 30-chapter book has
         * Chapter "30", which is a count and not an index.
         */
        private String Chapter;//收藏的章节（章节序号或声音 id）；整书收藏时为章节总数
        /**
         * Zero-based, so "0" means the first chapter. It is a String here, while
         * ReadingHistoryDataListBean keeps the same field as an int.
         */
        private String LastChapterIndex;//读到的章节，从 0 开始

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getUserName() {
            return UserName;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getDbCode() {
            return DbCode;
        }

        public String getSysId() {
            return SysId;
        }

        public int getResType() {
            return ResType;
        }

        public void setResType(int ResType) {
            this.ResType = ResType;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public String getCategoryCode() {
            return CategoryCode;
        }

        public String getCategoryName() {
            return CategoryName;
        }

        public String getCategoryFullName() {
            return CategoryFullName;
        }

        public String getChapter() {
            return Chapter;
        }

        public void setChapter(String Chapter) {
            this.Chapter = Chapter;
        }

        public String getLastChapterIndex() {
            return LastChapterIndex;
        }
    }
}
