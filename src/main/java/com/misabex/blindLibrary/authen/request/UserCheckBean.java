/*
 * Adds the matched member to the shared status and msg; its memberId is the value a password-reset
 * body names. data is null when absent.
 */
package com.misabex.blindLibrary.authen.request;

/**
 * /api/user/check 的回复: 找回密码时按证件号和姓名查到的会员。
 */
public class UserCheckBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String memberId;
        private String username;

        public String getMemberId() {
            return memberId;
        }

        public String getUsername() {
            return username;
        }
    }
}
