/*
 * One downloaded resource's record, linked to its DownLoadChapter entries through sysId. chapters
 * and state must agree: with 3 chapters downloaded, chapters is 3 and state is 1, and 0 chapters
 * goes with state 0. Nothing in the class ties the two together, so the setters must be kept in
 * step.
 */
package com.misabex.blindLibrary.db.entity;

import java.util.List;

/**
 * 下载资源，对应表 TB_DOWNLOADRESOURCE 的一行；下载中列表里还带着它未完成的章节。
 * 状态：0 无已下载章节，1 有已下载章节
 */
public class DownLoadResource {

    private String sysId;//SYS_ID
    private String imgUrl;//IMG_URL
    private String title;//TITLE
    private String author;//AUTHOR
    private int chapters;//CHAPTERS 已下载章节数
    private int state;//STATE
    /**
     * An int code; the class itself gives its values no meaning.
     */
    private int resType;//RESTYPE 资源类型
    /**
     * Null by default; none of the listed table columns holds this list.
     */
    private List<DownLoadChapter> downLoadChapters;

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public int getChapters() {
        return chapters;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public List<DownLoadChapter> getDownLoadChapters() {
        return downLoadChapters;
    }

    public void setDownLoadChapters(List<DownLoadChapter> downLoadChapters) {
        this.downLoadChapters = downLoadChapters;
    }
}
