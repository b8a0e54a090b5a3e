/*
 * Adds member details to the shared status and msg. The body is read-only, so values come in only
 * through direct field writes from the parser.
 */
package com.misabex.blindLibrary.authen.request;

/**
 * 登录、注册和获取用户信息的回复, data 为会员信息。
 */
public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;          //会员 id
        private String username;    //用户名
        private String name;        //真实姓名
        private String readerid;    //读者证号
        /**
         * mobile, email and address have setters of the same name in SendModifyUserInfo, so a
         * value read here can be sent back unchanged.
         */
        private String mobile;
        private String email;
        private String address;
        private String alarms;      //备注

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getReaderid() {
            return readerid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAddress() {
            return address;
        }

        public String getAlarms() {
            return alarms;
        }
    }
}
