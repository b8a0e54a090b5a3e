/*
 * Holds the token reply; State is a String, so success is the text "1" and not the int 1.
 */
package com.misabex.blindLibrary.model;

/**
 * 优酷（无障碍影视）的登录令牌（YoukuHandler.ashx）。
 */
public class GetYouKuTokenBean {

    private String State;//"1" 为成功
    private String Token;
    private String Message;

    public String getState() {
        return State;
    }

    public String getToken() {
        return Token;
    }

    public String getMessage() {
        return Message;
    }
}
