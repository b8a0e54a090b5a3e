/*
 * Holds the status fields shared by response objects: a message, an exception indicator, error
 * text and a flag saying whether sub-items are present. BookSpeakBean inherits these and adds its
 * item list.
 */
package com.misabex.blindLibrary.BookSpeak.request;

/**
 * desc   : 返回的json基本类
 */
public class BaseBean {
    private String Message;
    /**
     * Kept as a String, not a boolean, so nothing here interprets its text.
     */
    private String IsException;
    private String ErrorMessage;
    private boolean HasSubItem;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getIsException() {
        return IsException;
    }

    public void setIsException(String isException) {
        IsException = isException;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public boolean isHasSubItem() {
        return HasSubItem;
    }

    public void setHasSubItem(boolean hasSubItem) {
        HasSubItem = hasSubItem;
    }
}
