/*
 * Holds an exchange result: a success flag, false unless filled, and a message.
 */
package com.misabex.blindLibrary.model;

/**
 * 提交商品兑换的结果（GoodsInterface.ashx）。
 */
public class GoodsExchangeBean {

    private boolean IsSuccess;
    private String Message;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }
}
