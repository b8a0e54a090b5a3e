/*
 * Write-only body: setters fill token, memberId and password, and with no getters the values leave
 * only when the whole object is serialized.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/setPwd 的请求体: 为查到的会员设置新密码。
 */
public class SendFindPassword {

    private String token;
    private String memberId;
    private String password;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
