/*
 * Read-only reply with a success flag, a message and a nested result. It has no setters, so only
 * code that writes the fields directly can fill it.
 */
package com.misabex.blindLibrary.model;

/**
 * 用户的签到情况（CreditsInterface.ashx 的 GetSignInLog）。
 */
public class SingInLogBean {

    private boolean IsSuccess;
    private String Message;
    private ResultObjectBean ResultObject;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * Null until filled, so guard it before calling isTodaySignIn.
     */
    public ResultObjectBean getResultObject() {
        return ResultObject;
    }

    public static class ResultObjectBean {

        private boolean IsTodaySignIn;//今天是否已签到

        public boolean isTodaySignIn() {
            return IsTodaySignIn;
        }
    }
}
