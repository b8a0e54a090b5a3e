/*
 * Read-only page: rows holds this page only, while total counts every album across all pages.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 云听某分类下的专辑（YGYTInterface.ashx 的专辑列表），每页 20 条。
 */
public class YunTingAlbumListBean {

    private int total;//专辑总数
    private List<YunTingAlbumBean> rows;

    public int getTotal() {
        return total;
    }

    public List<YunTingAlbumBean> getRows() {
        return rows;
    }
}
