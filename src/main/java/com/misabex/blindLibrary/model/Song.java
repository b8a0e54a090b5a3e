/*
 * Mutable pair of a display title and a path; both start null, and the setters accept any value,
 * null included.
 */
package com.misabex.blindLibrary.model;

/**
 * 播放列表中的一首。
 */
public class Song {

    private String title;
    private String path;//音频地址或本地文件

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
