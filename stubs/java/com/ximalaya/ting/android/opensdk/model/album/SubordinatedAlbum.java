/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   The album a track belongs to. JSON: {"id": 1, "album_title": "...", "cover_url_middle": "..."} */
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

public class SubordinatedAlbum {

    @SerializedName("id")
    private long albumId;
    private String albumTitle;
    private String coverUrlMiddle;

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }
}
