package com.misabex.blindLibrary.model;

/**
 * Reply of the submit-type requests (add, delete, update): the server's success flag and a
 * message to show. Field names match the server's JSON keys.
 */
public class SubmitReturnBean {

    private boolean IsSuccess;
    private String Message;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
