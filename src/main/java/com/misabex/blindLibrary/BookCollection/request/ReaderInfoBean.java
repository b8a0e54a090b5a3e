/*
 * Mutable holder for one reader's id, name and password, filled through setters. Every field stays
 * null until it is set, and the getters return the stored value unchanged.
 */
package com.misabex.blindLibrary.BookCollection.request;

/**
 * 读者信息, 由 GetReaderInfoApi 从 getReaderByRdid 的 SOAP 回复中填入。
 */
public class ReaderInfoBean {

    private String rdid;
    private String name;
    private String password;

    public String getRdid() {
        return rdid;
    }

    public void setRdid(String rdid) {
        this.rdid = rdid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
