/*
 * Shared constants for the authentication screens: a result code that BindAccountActivity both
 * checks and returns, plus string keys for intent extras.
 */
package com.misabex.blindLibrary.view.activity.AuthenActivity;

public class ActivityParam {

    //结果码
    public static final int REGISTER_RESULT_CODE = 1001101;
    /**
     * 用户名
     */
    public static final String INTENT_USER_NAME = "userName";
    public static final String INTENT_MEMBER_ID = "memberId";
    public static final String INTENT_OPEN_ID = "openId";
    //用户积分
    public static final String INTENT_CREDITS = "credits";
}
