/*
 * Write-only registration body: token plus card type, identity numbers, account credentials and
 * contact fields, each stored by its setter. Only the String fields can be null. terminalType and
 * cardType are ints, so an unset one holds 0 and is not covered by the null rule.
 */
package com.misabex.blindLibrary.authen.send;

/**
 * /api/user/register 的请求体。没有设置的字段 (null) 不会写进 JSON。
 */
public class SendRegister {

    private String token;
    private int terminalType;    //终端类型
    private int cardType;    //证件类型(1=读者证件)
    private String readerid;    //读者证号
    /**
     * Kept alongside readerid so either number can be sent; the class does not require one or the
     * other.
     */
    private String deformityid;    //残疾证号
    private String name;    //真实姓名
    private String username;    //用户名
    private String password;    //密码
    private String mobile;    //联系电话
    private String email;
    private String address;
    private String openId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTerminalType(int terminalType) {
        this.terminalType = terminalType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setReaderid(String readerid) {
        this.readerid = readerid;
    }

    public void setDeformityid(String deformityid) {
        this.deformityid = deformityid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
