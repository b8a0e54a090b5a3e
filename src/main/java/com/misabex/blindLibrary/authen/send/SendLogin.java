/*
 * Write-only login body: set account and password for one login type, or openId for the other.
 * authenType is an int, so if it is never set it stays 0, which matches neither type.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/authen 的请求体: authenType 1 为账号密码登录, 2 为微信 openId 登录。
 */
public class SendLogin {

    private String token;
    private int authenType;
    private String account;
    private String password;
    private String openId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAuthenType(int authenType) {
        this.authenType = authenType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
