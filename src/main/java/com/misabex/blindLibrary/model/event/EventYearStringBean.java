/*
 * Event whose year string is set once in the constructor and then only read.
 */
package com.misabex.blindLibrary.model.event;

/**
 * 选中的期刊年份。
 */
public class EventYearStringBean {

    private String year;

    public EventYearStringBean(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }
}
