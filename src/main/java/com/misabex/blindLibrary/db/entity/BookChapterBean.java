/*
 * Plain chapter record, Serializable so it can travel with CollBookBean between screens.
 * CollBookHelper stores title, link and taskName by list position and, when reading, sets bookId
 * from the owning book. imgs is not stored there, so it comes back null after a reload from the
 * table.
 */
package com.misabex.blindLibrary.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍的一个章节。title 同时是章节缓存文件的名字（见 BookManager）；link 与 taskName 保存各详情页
 * 取章节内容时用的标识（章节序号、缓存路径或章节 HTML）。
 */
public class BookChapterBean implements Serializable {
    private String bookId;
    private String title;
    private String link;
    private String taskName;
    private List<String> imgs;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
