package com.misabex.blindLibrary.BookCollection.request;

/**
 * 图书馆 OPAC 接口的通用回复 (如读者验证): result 为 true 表示成功, 否则 message 为提示。
 */
public class BaseBean {

    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
