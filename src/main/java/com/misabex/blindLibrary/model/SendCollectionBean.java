/*
 * Request body for adding or removing a favourite: the user, the resource's codes and type, its
 * display fields, its category and, for a single chapter, that chapter's key. It has setters only,
 * and unset fields stay null.
 */
package com.misabex.blindLibrary.model;

/**
 * 收藏 / 取消收藏的请求内容（Collectinterface.ashx 的 jsonObj）。
 */
public class SendCollectionBean {

    private String UserName;
    private String DbCode;
    private String SysId;
    /**
     * Text here, although CollectDataListBean reads ResType back as an int, so an e-book is set as
     * "2".
     */
    private String ResType;
    private String Title;
    private String CoverUrl;
    /**
     * In query results, a whole-book favourite's Chapter holds the chapter count instead, so this
     * field carries two kinds of value.
     */
    private String Chapter;//章节收藏：章节序号或声音 id
    private String CategoryCode;
    private String CategoryName;
    private String CategoryFullName;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setDbCode(String DbCode) {
        this.DbCode = DbCode;
    }

    public void setSysId(String SysId) {
        this.SysId = SysId;
    }

    public void setResType(String ResType) {
        this.ResType = ResType;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public void setChapter(String Chapter) {
        this.Chapter = Chapter;
    }

    public void setCategoryCode(String CategoryCode) {
        this.CategoryCode = CategoryCode;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public void setCategoryFullName(String CategoryFullName) {
        this.CategoryFullName = CategoryFullName;
    }
}
