/*
 * Wraps the exchange records; Items has only a getter and is null until filled.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 用户的兑换记录（GoodsInterface.ashx）。
 */
public class GoodsRecordListBean {

    private List<GoodsRecordListItemBean> Items;

    public List<GoodsRecordListItemBean> getItems() {
        return Items;
    }
}
