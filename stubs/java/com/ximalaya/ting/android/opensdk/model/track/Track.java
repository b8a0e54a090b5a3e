/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   JSON: {"id": 1, "track_title": "...", "track_intro": "...", "track_tags": "...", "order_num": 0,
   "play_url_64": "http://...", "download_url": "http://..." (optional, else play_url_64 is downloaded),
   "announcer": Announcer, "subordinated_album": SubordinatedAlbum} */
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.Announcer;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track extends PlayableModel {

    private String trackTitle;
    private String trackIntro;
    private String trackTags;
    private int orderNum;
    @SerializedName("play_url_64")
    private String playUrl64;
    private String downloadUrl;
    private Announcer announcer;
    @SerializedName("subordinated_album")
    private SubordinatedAlbum album;
    /** Set by XmDownloadManager once the sound is on disk; the player then plays the file. */
    private String downloadedSaveFilePath;

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getTrackIntro() {
        return trackIntro;
    }

    public String getTrackTags() {
        return trackTags;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getPlayUrl64() {
        return playUrl64;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public String getDownloadedSaveFilePath() {
        return downloadedSaveFilePath;
    }

    public void setDownloadedSaveFilePath(String downloadedSaveFilePath) {
        this.downloadedSaveFilePath = downloadedSaveFilePath;
    }
}
