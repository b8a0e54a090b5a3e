/*
 * Holder with setters for six string fields. Five of them also have getters.
 */
package com.misabex.blindLibrary.view.activity.NewFunction.ViewBean;

/**
 * 品牌活动列表的一行, 由 SpecialTopicActivityListActivity 从 SpecialTopicActivityList 的 DataBean 转换而来。
 */
public class SpecialTopicActivityBean {

    private String sysId;
    private String title;
    /**
     * Stored as display text, with no date parsing here.
     */
    private String dateStr;
    private String imageUrl;
    /**
     * A string, so the branch on it must use equals. An unset value is null.
     */
    private String type;    //决定点击后打开活动详情还是 H5
    private String text;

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

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }
}
