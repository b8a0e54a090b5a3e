/*
 * Credits query holding a user name and a unified-auth id; each setter stores its value unchanged.
 */
package com.misabex.blindLibrary.model;

/**
 * 查询用户积分的条件。
 */
public class SendGetCredits {

    private String UserName;
    private String TongYi_ID;//统一认证的用户 id

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setTongYi_ID(String TongYi_ID) {
        this.TongYi_ID = TongYi_ID;
    }
}
