/*
 * Carries seven String values naming a user, a platform and one resource, plus credits and a
 * chapter index. Each has a plain getter and setter, and nothing is checked.
 */
package com.misabex.blindLibrary.model;

public class SendAddReadLogBean {

    private String UserName;//用户名
    /**
     * Credits and ChapterIndex hold numbers but are stored as text, so a caller must convert them;
     * for example, String.valueOf(3) gives "3". Nothing here rejects a value that is not a number.
     */
    private String Credits;//阅读积分
    private String Platform;//平台类型
    private String DbCode;//数据库标识
    private String SysId;//电子书ID
    private String ResType;//资源类型
    private String ChapterIndex;//电子书章节索引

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

    public String getChapterIndex() {
        return ChapterIndex;
    }

    public void setChapterIndex(String chapterIndex) {
        ChapterIndex = chapterIndex;
    }
}
