/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   JSON: {"nickname": "..."} */
package com.ximalaya.ting.android.opensdk.model.album;

public class Announcer {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
