/*
 * Write-only feedback form with three string fields; setters store values unchanged and unset
 * fields stay null.
 */
package com.misabex.blindLibrary.model;

/**
 * 意见反馈（FeedbackInterface.ashx 的 jsonObj）。
 */
public class SendFeedbackBean {

    private String UserName;
    private String Title;
    private String Content;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
