/*
 * Book record saved and loaded by CollBookHelper as one TB_COLL_BOOK row per _id. Each scalar
 * field has its own column, and bookChapters goes to TB_BOOK_CHAPTER in list order, so the list
 * order is the chapter order. The class is Serializable along with its chapter list, so a whole
 * book can be passed in an Intent.
 */
package com.misabex.blindLibrary.db.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 本地保存的书籍（CollBookHelper）。网络书籍的 _id 是资源的 sysId，本地导入书籍（isLocal）的 _id 是
 * txt 文件的绝对路径。title 是章节缓存目录的名字。
 */
public class CollBookBean implements Serializable {
    /**
     * Primary key: saving another book with the same _id replaces its row and all of its chapters.
     */
    private String _id;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    /**
     * Stored as 1 or 0. The local-import query filters on it and matches the user name against
     * author.
     */
    private boolean isLocal;
    private String lastRead;
    /** 已下载的章节数 */
    private int latelyFollower;
    private List<BookChapterBean> bookChapters;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
