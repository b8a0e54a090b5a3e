/*
 * Wraps the goods list; Items has only a getter and is null until filled.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 积分商城的商品列表（GoodsInterface.ashx）。
 */
public class GoodsListBean {

    private List<GoodsListItemBean> Items;

    public List<GoodsListItemBean> getItems() {
        return Items;
    }
}
