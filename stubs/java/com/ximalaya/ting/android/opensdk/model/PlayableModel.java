/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls. */
package com.ximalaya.ting.android.opensdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Something the player can play; its id is the "id" of the JSON object.
 */
public class PlayableModel {

    @SerializedName("id")
    private long dataId;

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }
}
