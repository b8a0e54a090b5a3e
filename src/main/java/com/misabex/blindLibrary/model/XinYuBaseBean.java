/*
 * Basic envelope of an exception flag, an error message and a Data string. Data is kept unparsed,
 * so the caller must parse any structure inside it, as TingFmDetailBean.getSongList does with its
 * own Data.
 */
package com.misabex.blindLibrary.model;

public class XinYuBaseBean {

    private boolean IsException;
    private String ErrorMessage;
    private String Data;

    public boolean isException() {
        return IsException;
    }

    public void setException(boolean exception) {
        IsException = exception;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
