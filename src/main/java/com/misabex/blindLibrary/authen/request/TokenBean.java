/*
 * Adds a token payload to the shared status and msg; data is null when the reply has none.
 */
package com.misabex.blindLibrary.authen.request;

/**
 * /api/token 的回复, data 里是后续请求要带上的 accessToken。
 */
public class TokenBean extends BaseBean {

    private TokenData data;

    public TokenData getData() {
        return data;
    }

    public static class TokenData {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }
}
