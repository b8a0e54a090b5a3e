package com.misabex.blindLibrary.model;

import java.io.Serializable;

/**
 * 听听FM 专辑中的一集，由 fastjson 从 TingFmDetailBean 的 Data 解析；目录经 Intent 传递，
 * 所以可序列化。
 */
public class TingFmAlbumListBean implements Serializable {

    private String musicname;
    private String music_url;

    public String getMusicname() {
        return musicname;
    }

    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }
}
