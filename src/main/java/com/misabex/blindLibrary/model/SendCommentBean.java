/*
 * Write-only holder for a book comment: callers set the user, title, text and the resource it
 * concerns (DbCode, SysId, ChapterIndex, ResType). Each setter stores its string unchanged, with
 * no checks, so any field never set stays null.
 */
package com.misabex.blindLibrary.model;

/**
 * 书评（CommentInterface.ashx 的 jsonObj）。
 */
public class SendCommentBean {

    private String UserName;
    private String Title;
    private String Content;
    private String DbCode;
    private String SysId;
    /**
     * Kept as a String, not a number, like every other field here.
     */
    private String ChapterIndex;
    private String ResType;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public void setDbCode(String DbCode) {
        this.DbCode = DbCode;
    }

    public void setSysId(String SysId) {
        this.SysId = SysId;
    }

    public void setChapterIndex(String ChapterIndex) {
        this.ChapterIndex = ChapterIndex;
    }

    public void setResType(String ResType) {
        this.ResType = ResType;
    }
}
