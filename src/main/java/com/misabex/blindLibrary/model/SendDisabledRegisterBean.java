/*
 * Write-only form for registering a user by disability card number, or recovering that user's
 * password. Each setter stores its string unchanged, with no trimming or validation, and fields
 * never set stay null. It matches SendReaderRegisterBean field for field, except that
 * DisableCardNo takes the place of ReaderCardNo.
 */
package com.misabex.blindLibrary.model;

/**
 * 残疾证用户的注册 / 找回密码信息（UserInterface.ashx 的 UserInfo）。
 */
public class SendDisabledRegisterBean {

    private String UserName;
    private String Password;
    private String RealName;
    private String DisableCardNo;//残疾证号
    private String Telephone;
    private String Email;
    private String Unit;
    private String PostCode;
    private String Address;
    private String Descript;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setDisableCardNo(String DisableCardNo) {
        this.DisableCardNo = DisableCardNo;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public void setDescript(String Descript) {
        this.Descript = Descript;
    }
}
