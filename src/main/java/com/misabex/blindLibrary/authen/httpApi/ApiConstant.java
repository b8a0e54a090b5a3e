/*
 * Holds the shared request values and status codes the request classes use; the login,
 * password-change and response checks compare against these numbers.
 */
package com.misabex.blindLibrary.authen.httpApi;

public class ApiConstant {

    public static final String AUTHEN_MANGTUAPP="YOUR_AUTH_CODE";

    public static final int TERMINAL_TYPE=7;

    public static final int READER_TYPE=2;

    public static final int NETWORK_SUCCESS = 200;

    public static final int ACCOUNT_PASSWORD_LOGIN=1;

    public static final int WX_OPENID_LOGIN=2;

    public static final int MODIFY_PASSWORD_TYPE=1;

    public static final int DEFORMITY_TYPE=1;
}
