/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   The page of an album's tracks that holds a given track; played like any other page. JSON: {"tracks": [Track...]} */
package com.ximalaya.ting.android.opensdk.model.track;

public class LastPlayTrackList extends TrackList {
}
