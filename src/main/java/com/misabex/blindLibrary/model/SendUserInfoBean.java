/*
 * Write-only profile update: setters store strings unchanged and unset fields stay null. Unlike
 * the register beans, it carries no password and no card number.
 */
package com.misabex.blindLibrary.model;

/**
 * 修改用户信息（UserInterface.ashx 的 UserInfo）。
 */
public class SendUserInfoBean {

    private String UserName;
    private String RealName;
    private String Unit;
    /**
     * The contact fields are spelled in capitals here, unlike Telephone and Email in the register
     * beans; keep each spelling as it is when editing.
     */
    private String TELEPHONE;
    private String EMAIL;
    private String POSTCODE;
    private String ADDRESS;
    private String DESCRIPT;

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public void setTELEPHONE(String TELEPHONE) {
        this.TELEPHONE = TELEPHONE;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setPOSTCODE(String POSTCODE) {
        this.POSTCODE = POSTCODE;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setDESCRIPT(String DESCRIPT) {
        this.DESCRIPT = DESCRIPT;
    }
}
