/*
 * Favourites query: the user name and category code are strings, and the resource type is an
 * Integer so it can stay null.
 */
package com.misabex.blindLibrary.model;

/**
 * 收藏查询条件（Collectinterface.ashx 的 jsonObj）。
 */
public class SendSreachCollectBean {

    private String UserName;
    private String CategoryCode;
    private Integer ResType;//资源类型；不设置时不发送

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setCategoryCode(String CategoryCode) {
        this.CategoryCode = CategoryCode;
    }

    public void setResType(Integer ResType) {
        this.ResType = ResType;
    }
}
