/*
 * Plain holder for one read-aloud setting row: the setting's name is in type and its current value
 * is in value, and both start as null.
 */
package com.misabex.blindLibrary.model;

/**
 * 朗读设置列表中的一项：设置名和当前值。
 */
public class BookReadSetingBean {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
