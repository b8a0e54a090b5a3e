/*
 * Write-only body for a password change: member id, old password, new password and a numeric type.
 * When a setter is not called, type stays 0 and each string stays null.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/pwd 的请求体。
 */
public class SendModifyPassword {

    private String token;
    private String id;
    private int type;
    private String oldPassword;
    private String password;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
