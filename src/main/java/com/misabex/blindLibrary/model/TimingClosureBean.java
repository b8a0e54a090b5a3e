/*
 * Mutable option row: a free-text time label and a selected flag that stays false until
 * setSelect(true). The label is not parsed here.
 */
package com.misabex.blindLibrary.model;

/**
 * 定时关闭 / 朗读设置中的一个选项。
 */
public class TimingClosureBean {

    private String time;//分钟数，或"不开启"
    private boolean select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
