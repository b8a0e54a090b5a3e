/*
 * Names one read-history entry by the user plus the DbCode/SysId pair of the resource; setters
 * store strings as given, and unset ones stay null.
 */
package com.misabex.blindLibrary.model;

/**
 * 查询 / 删除一条阅读历史的条件（ReadHistoryInterface.ashx 的 jsonObj）。
 */
public class SendReadHistoryBean {

    private String UserName;
    private String DbCode;
    private String SysId;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setDbCode(String DbCode) {
        this.DbCode = DbCode;
    }

    public void setSysId(String SysId) {
        this.SysId = SysId;
    }
}
