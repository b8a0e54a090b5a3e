/*
 * Write-only body holding the auth code that is exchanged for an access token.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/token 的请求体。
 */
public class SendToken {

    private String authCode;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
