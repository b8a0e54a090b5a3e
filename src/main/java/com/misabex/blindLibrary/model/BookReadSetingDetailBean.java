/*
 * Plain holder for one choice of a read-aloud setting; select marks the chosen value and starts
 * false, and value starts as null.
 */
package com.misabex.blindLibrary.model;

/**
 * 某项朗读设置的一个可选值。
 */
public class BookReadSetingDetailBean {

    private String value;
    private boolean select;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
