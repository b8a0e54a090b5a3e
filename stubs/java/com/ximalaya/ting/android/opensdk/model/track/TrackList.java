/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   One page of an album's tracks. JSON: {"album_title": "...", "album_intro": "...", "cover_url_middle": "...",
   "cover_url_large": "...", "can_download": true, "total_page": 2, "total_count": 30, "tracks": [Track...]} */
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {

    private String albumTitle;
    private String albumIntro;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private boolean canDownload;
    private int totalPage;
    private int totalCount;
    private List<Track> tracks;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getAlbumIntro() {
        return albumIntro;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public boolean isCanDownload() {
        return canDownload;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
