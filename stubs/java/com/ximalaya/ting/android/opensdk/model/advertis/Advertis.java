/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   This stand-in plays no ads, so none is ever made. */
package com.ximalaya.ting.android.opensdk.model.advertis;

public class Advertis {

    private String name;

    public String getName() {
        return name;
    }
}
