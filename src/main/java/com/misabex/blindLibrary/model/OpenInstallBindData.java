/*
 * Holds the resource a wake-up link points to: a resType code plus the ids and display fields that
 * the type needs. Every field is a String with only a getter.
 */
package com.misabex.blindLibrary.model;

/**
 * 分享链接唤醒 App 时要打开的资源。
 */
public class OpenInstallBindData {

    /**
     * Compared as text, and no 5 appears among the codes. Issue fields apply to magazines (4), and
     * albumId is a separate field from sysId.
     */
    private String resType;//1 有声读物；2 电子图书；3 视频课程；4 期刊；6 听书
    private String dbCode;
    private String sysId;
    private String resourceId;
    private String issueId;
    private String issueName;
    private String bookName;
    private String imgUrl;
    private String intro;
    private String albumId;

    public String getResType() {
        return resType;
    }

    public String getDbCode() {
        return dbCode;
    }

    public String getSysId() {
        return sysId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getBookName() {
        return bookName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public String getAlbumId() {
        return albumId;
    }
}
