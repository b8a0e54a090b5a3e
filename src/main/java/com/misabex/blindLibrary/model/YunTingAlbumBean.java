/*
 * Holds one album's summary: id, publish state, item count, title, short description and cover
 * URL, with plain accessors and no checks.
 */
package com.misabex.blindLibrary.model;

public class YunTingAlbumBean {
    /**
     * albumId is a long, so ids above 2147483647 are kept exactly. Casting to int would wrap them;
     * for example, 2147483648L becomes -2147483648.
     */
    private long albumId;   //专辑id
    /**
     * pubState is stored as given, and nothing here maps its int values to meanings.
     */
    private int pubState;   //发布状态
    private int singleCount;    //节目数量
    private String albumTitle;  //专辑名称
    private String textShortDesc;   //专辑简介
    private String albumCoverUrl;    //专辑封面

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getPubState() {
        return pubState;
    }

    public void setPubState(int pubState) {
        this.pubState = pubState;
    }

    public int getSingleCount() {
        return singleCount;
    }

    public void setSingleCount(int singleCount) {
        this.singleCount = singleCount;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getTextShortDesc() {
        return textShortDesc;
    }

    public void setTextShortDesc(String textShortDesc) {
        this.textShortDesc = textShortDesc;
    }

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }
}
