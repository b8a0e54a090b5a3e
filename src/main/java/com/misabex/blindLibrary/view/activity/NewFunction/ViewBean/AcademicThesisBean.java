/*
 * Plain holder for five string fields with getters and setters and no validation. Each field stays
 * null until set.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.ViewBean;

/**
 * 学术论文列表的一行, 由 AcademicThesisListActivity 从 AcademicThesisInfoFromTypeIdList.ItemsBean 转换而来。
 */
public class AcademicThesisBean {

    /**
     * Kept as given, with no parsing or trimming.
     */
    private String sysId;
    private String title;
    private String author;
    private String keywords;
    private String downloadUrl;   //pdf 地址, 点击后转成 txt 阅读

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
