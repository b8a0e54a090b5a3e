/*
 * Serializable holder for one chapter in a catalogue: the chapter name and a select flag, which is
 * false until setSelect is called.
 */
package com.misabex.blindLibrary.model;

import java.io.Serializable;

/**
 * 目录中的一章；目录经 Intent 传递，所以可序列化。
 */
public class BookReaderCatalogueBean implements Serializable {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
