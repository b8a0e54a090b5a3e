/*
 * Write-only body that names the member by id and carries the editable profile fields. name,
 * mobile, email, address and alarms mirror the fields UserInfoBean reads, so a profile can be
 * loaded, edited and sent back. Any field left unset stays null.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/modify 的请求体。
 */
public class SendModifyUserInfo {

    private String token;
    private String id;
    private String name;
    private String mobile;
    private String email;
    private String address;
    private String alarms;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlarms(String alarms) {
        this.alarms = alarms;
    }
}
