/*
 * Write-only body carrying the access token and the id of the member whose details are requested.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/info 的请求体。
 */
public class SendGetUserInfo {

    private String token;
    private String id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }
}
