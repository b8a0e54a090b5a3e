/*
 * Holds eight Strings describing one share action, each with a plain getter and setter. The first
 * six fields match SendAddReadLogBean by name and type, so values for them can be copied field by
 * field between the two.
 */
package com.misabex.blindLibrary.model;

public class SendShareBean {

    private String UserName;    //用户名
    private String Credits;//积分
    private String Platform;//平台名称
    private String DbCode;//数据库标识
    private String SysId;//标识
    private String ResType;//资源类型
    private String Title;//标题
    /**
     * ShareType is free text; no set of allowed values is enforced here.
     */
    private String ShareType;//分享类型

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getCredits() {
        return Credits;
    }

    public void setCredits(String credits) {
        Credits = credits;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getDbCode() {
        return DbCode;
    }

    public void setDbCode(String dbCode) {
        DbCode = dbCode;
    }

    public String getSysId() {
        return SysId;
    }

    public void setSysId(String sysId) {
        SysId = sysId;
    }

    public String getResType() {
        return ResType;
    }

    public void setResType(String resType) {
        ResType = resType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String shareType) {
        ShareType = shareType;
    }
}
