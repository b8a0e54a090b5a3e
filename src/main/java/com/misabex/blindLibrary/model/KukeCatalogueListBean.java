/*
 * Holds one page of an audio catalogue listing: a code String, the page number, a total row count
 * and the list of summary entries in the nested KukeCatalogueBean type. Nothing here computes
 * paging; pageNo and totalRows are only stored and returned.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 酷壳有声书列表
 */

public class KukeCatalogueListBean {

    private String code;
    /**
     * Both ints default to 0 when never set, so an unset page and an empty result look alike
     * unless data or code is also checked.
     */
    private int pageNo;
    private int totalRows;
    /**
     * May be null until set, and the getter returns the same list object, not a copy.
     */
    private List<KukeCatalogueBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<KukeCatalogueBean> getData() {
        return data;
    }

    public void setData(List<KukeCatalogueBean> data) {
        this.data = data;
    }

    /**
     * Summary form of a catalogue item. It has the same title, author, time, cover, id and
     * description fields as KukeCatalogueDetailsBean, but it has no track list and is not
     * Serializable.
     */
    public static class KukeCatalogueBean {

        private String Title;
        private String ENTitle;
        private String Author;
        private String TotalTime;
        private String CoverUrl;
        private String SysID;
        private String DescContent;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getENTitle() {
            return ENTitle;
        }

        public void setENTitle(String ENTitle) {
            this.ENTitle = ENTitle;
        }

        public String getAuthor() {
            return Author;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public String getTotalTime() {
            return TotalTime;
        }

        public void setTotalTime(String TotalTime) {
            this.TotalTime = TotalTime;
        }

        public String getCoverUrl() {
            return CoverUrl;
        }

        public void setCoverUrl(String CoverUrl) {
            this.CoverUrl = CoverUrl;
        }

        public String getSysID() {
            return SysID;
        }

        public void setSysID(String SysID) {
            this.SysID = SysID;
        }

        public String getDescContent() {
            return DescContent;
        }

        public void setDescContent(String DescContent) {
            this.DescContent = DescContent;
        }
    }
}
