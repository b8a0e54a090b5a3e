/*
 * Wrapper whose single data field holds the album details; it is null until filled.
 */
package com.misabex.blindLibrary.model;

/**
 * 云听专辑详情及其一页声音（YGYTInterface.ashx 的专辑详情）。
 */
public class YunTingAlbumInfoRootBean {

    private YunTingAlbumInfoBean data;

    public YunTingAlbumInfoBean getData() {
        return data;
    }
}
