/*
 * Read-only user record with getters only, filled by code that writes the fields directly.
 * Unfilled strings read null and unfilled ints read 0. Because the class is Serializable and
 * includes Password, the password goes along wherever the object is serialized or passed.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;

/**
 * 用户信息（UserInterface.ashx 返回的 ResultObject）。经 Intent 传给设置新密码页面，所以可序列化。
 */
public class UserBean implements Serializable {

    /**
     * Field names are capitalized to match the getters; changing them alters what a field-based
     * reader fills.
     */
    private String UserName;
    private String Password;
    private String RealName;
    private String ReaderCardNo;//读者证号
    private String DisableCardNo;//残疾证号
    private String SysID;//统一用户 id
    /**
     * A plain int, so a missing value reads as 0, never null.
     */
    private int Credits;//积分
    private int ContinueDays;//连续签到天数
    private String Unit;
    private String Telephone;
    private String Email;
    private String PostCode;
    private String Address;
    private String Descript;

    public String getUserName() {
        return UserName;
    }

    public String getPassword() {
        return Password;
    }

    public String getRealName() {
        return RealName;
    }

    public String getReaderCardNo() {
        return ReaderCardNo;
    }

    public String getDisableCardNo() {
        return DisableCardNo;
    }

    public String getSysID() {
        return SysID;
    }

    public int getCredits() {
        return Credits;
    }

    public int getContinueDays() {
        return ContinueDays;
    }

    public String getUnit() {
        return Unit;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getEmail() {
        return Email;
    }

    public String getPostCode() {
        return PostCode;
    }

    public String getAddress() {
        return Address;
    }

    public String getDescript() {
        return Descript;
    }
}
