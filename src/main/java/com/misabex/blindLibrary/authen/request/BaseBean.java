package com.misabex.blindLibrary.authen.request;

/**
 * 统一鉴权服务的通用回复: status (200 为成功) 和 msg (失败时的提示)。
 */
public class BaseBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
