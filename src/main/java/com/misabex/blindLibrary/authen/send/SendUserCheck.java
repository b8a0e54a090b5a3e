/*
 * Write-only lookup body: type tells which kind of number account holds, and name goes with it. An
 * unset type stays 0.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/check 的请求体: 按证件号 (type 1 残疾证, 2 读者证) 和姓名查会员。
 */
public class SendUserCheck {

    private String token;
    private int type;
    private String account;
    private String name;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setName(String name) {
        this.name = name;
    }
}
