/*
 * Mutable pair filled through its setters. The char and the index are independent, so nothing
 * checks that the index really points at that char.
 */
package com.misabex.blindLibrary.db.entity;

/**
 * 页面上的一个字符及其在页面文本中的位置
 */
public class TxtChar {
    private char chardata;
    private int charIndex;

    public char getChardata() {
        return chardata;
    }

    public void setChardata(char chardata) {
        this.chardata = chardata;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }
}
