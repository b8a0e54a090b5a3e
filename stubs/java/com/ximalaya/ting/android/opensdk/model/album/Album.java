/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   JSON: {"id": 1, "album_title": "...", "album_intro": "...", "album_tags": "...", "cover_url_middle": "...",
   "announcer": Announcer} */
package com.ximalaya.ting.android.opensdk.model.album;

public class Album {

    private long id;
    private String albumTitle;
    private String albumIntro;
    private String albumTags;
    private String coverUrlMiddle;
    private Announcer announcer;

    public long getId() {
        return id;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getAlbumTags() {
        return albumTags;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public Announcer getAnnouncer() {
        return announcer;
    }
}
