/*
 * Wraps the exchangeable credits; Items has only a getter and is null until filled.
 */
package com.misabex.blindLibrary.model;

import java.util.List;

/**
 * 用户可兑换的积分（GoodsInterface.ashx）。
 */
public class ExchangeCreditsBean {

    private List<ExchangeCreditsItemBean> Items;

    public List<ExchangeCreditsItemBean> getItems() {
        return Items;
    }
}
