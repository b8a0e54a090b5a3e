/*
 * Stores one reading history entry as plain fields with getters and setters: user, resource
 * identifiers, category, the last chapter reached, an entry point, cover, title and percent
 * progress. It implements neither Parcelable nor Serializable, so it cannot be put into a Bundle
 * as either type without conversion.
 */
package com.misabex.blindLibrary.model;

public class ReadHistoryBean {

    private String UserName;
    private String Title;
    private String DbCode;
    private String SysId;
    private String ResType;
    private String CategoryCode;
    /**
     * This is the only numeric field; it defaults to 0 when unset, which cannot be told apart from
     * a real index of 0.
     */
    private int LastChapterIndex;
    private String EnterPoint;
    /**
     * BookTitle is stored separately from Title, and nothing here keeps the two in sync.
     */
    private String BookTitle;
    private String CoverUrl;
    /**
     * Percent is a String, so any numeric progress calculation must parse it and cope with null or
     * non-numeric text.
     */
    private String Percent;
    private String CategoryFullName;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDbCode() {
        return DbCode;
    }

    public void setDbCode(String DbCode) {
        this.DbCode = DbCode;
    }

    public String getSysId() {
        return SysId;
    }

    public void setSysId(String SysId) {
        this.SysId = SysId;
    }

    public String getResType() {
        return ResType;
    }

    public void setResType(String ResType) {
        this.ResType = ResType;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String CategoryCode) {
        this.CategoryCode = CategoryCode;
    }

    public int getLastChapterIndex() {
        return LastChapterIndex;
    }

    public void setLastChapterIndex(int LastChapterIndex) {
        this.LastChapterIndex = LastChapterIndex;
    }

    public String getEnterPoint() {
        return EnterPoint;
    }

    public void setEnterPoint(String EnterPoint) {
        this.EnterPoint = EnterPoint;
    }

    public String getBookTitle() {
        return BookTitle;
    }

    public void setBookTitle(String BookTitle) {
        this.BookTitle = BookTitle;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public String getPercent() {
        return Percent;
    }

    public void setPercent(String Percent) {
        this.Percent = Percent;
    }

    public String getCategoryFullName() {
        return CategoryFullName;
    }

    public void setCategoryFullName(String CategoryFullName) {
        this.CategoryFullName = CategoryFullName;
    }
}
