/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   JSON: {"total_page": 3, "albums": [Album...]} */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class SearchAlbumList {

    private int totalPage;
    private List<Album> albums;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Album> getAlbums() {
        return albums;
    }
}
