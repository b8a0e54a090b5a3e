/*
 * Write-only body pairing a member id with an openId under the access token; each setter only
 * stores its value.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/bindingOrUntyingOpenId 的请求体: 会员 id 和要绑定的微信 openId。
 */
public class SendOpenId {

    private String token;
    private String id;
    private String openId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
