/*
 * Request body for a sign-in: user name, credits and platform, all as text. It has setters only,
 * so nothing in this class reads the values back.
 */
package com.misabex.blindLibrary.model;

/**
 * 签到（CreditsInterface.ashx 的 jsonObj）。
 */
public class SendAddSignInLogBean {

    private String UserName;
    private String Credits;
    private String Platform;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setCredits(String Credits) {
        this.Credits = Credits;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }
}
