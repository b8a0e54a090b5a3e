/*
 * One chapter's download record: where to fetch it, where it is saved and how far it has got.
 * progress and the two sizes express the same thing in different units. For example, appSize 2000
 * and currentSize 500 give a progress of 25. The class checks nothing, so whoever calls the
 * setters must keep these in step.
 */
package com.misabex.blindLibrary.db.entity;

/**
 * 下载章节，对应表 TB_DOWNLOADCHAPTER 的一行。
 * 状态：-1 未开始，0 准备，1 等待，2 下载中，3 暂停，4 已下载，5 失败，6 删除
 */
public class DownLoadChapter {

    /**
     * Links the chapter to the DownLoadResource row that has the same sysId.
     */
    private String sysId;//SYS_ID 资源标识
    private String chapterId;//CHAPTER_ID
    private String chapterName;//CHAPTER_NAME
    /**
     * A plain int; the class does not reject values outside the listed codes.
     */
    private int state;//STATE
    private int progress;//PROGRESS 百分比 0-100
    private String downloadUrl;//DOWNLOADURL
    private String localFilePath;//LOCALFILEPATH
    private String title;//TITLE 资源名
    /**
     * A long, so sizes above about 2.1 billion still fit; the default is 0.
     */
    private long appSize;//APPSIZE 文件总大小
    private long currentSize;//CURRENTSIZE 已下载大小
    private boolean ting;//喜马拉雅音频，只在内存中，不入库

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAppSize() {
        return appSize;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public boolean isTing() {
        return ting;
    }

    public void setTing(boolean ting) {
        this.ting = ting;
    }
}
