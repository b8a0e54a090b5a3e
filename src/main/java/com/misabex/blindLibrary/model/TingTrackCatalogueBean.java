/*
 * Mutable catalogue entry: a display name, a trackId kept as a String, and a select flag that
 * starts false.
 */
package com.misabex.blindLibrary.model;

/**
 * 听书专辑目录中的一个声音。
 */
public class TingTrackCatalogueBean {

    private String name;
    private String trackId;
    /**
     * Selection state of the row; it stays false until setSelect(true).
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
