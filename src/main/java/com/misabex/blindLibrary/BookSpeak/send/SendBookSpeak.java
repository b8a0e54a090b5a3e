/*
 * Outgoing speaker data with the same four string fields as BookSpeakBean.ItemBean, set and read
 * through plain accessors.
 */
package com.misabex.blindLibrary.BookSpeak.send;

/**
 * description : 图书讲话数据bean
 */
public class SendBookSpeak {
    private String UserName;
    /**
     * Spelled SysId here but SysID in ItemBean, which matters to anything that maps fields by
     * name.
     */
    private String SysId;
    private String YuSu;
    private String YuDiao;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSysId() {
        return SysId;
    }

    public void setSysId(String sysId) {
        SysId = sysId;
    }

    public String getYuSu() {
        return YuSu;
    }

    public void setYuSu(String yuSu) {
        YuSu = yuSu;
    }

    public String getYuDiao() {
        return YuDiao;
    }

    public void setYuDiao(String yuDiao) {
        YuDiao = yuDiao;
    }
}
