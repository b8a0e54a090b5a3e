/*
 * Holds a user-info response: a message, an int CheckState, a UserBean result and an Object return
 * URL, each with plain accessors.
 */
package com.misabex.blindLibrary.model;

public class UserInfoBean {

    private String Message;
    private int CheckState;
    private UserBean ResultObject;
    private Object ReturnUrl;

    /**
     * The field is a String, but this getter returns Object, so callers must cast or call toString
     * to use it as text. setMessage still accepts only a String.
     */
    public Object getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getCheckState() {
        return CheckState;
    }

    public void setCheckState(int CheckState) {
        this.CheckState = CheckState;
    }

    public UserBean getResultObject() {
        return ResultObject;
    }

    public void setResultObject(UserBean ResultObject) {
        this.ResultObject = ResultObject;
    }

    public Object getReturnUrl() {
        return ReturnUrl;
    }

    public void setReturnUrl(Object ReturnUrl) {
        this.ReturnUrl = ReturnUrl;
    }


}
