/* Stand-in for the Ximalaya open SDK downloader (not served by any registry): only the members this app calls. */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

/**
 * States of one track's download. Values below FINISHED mean "in progress".
 */
public enum DownloadState {
    WAITING(0),
    STARTED(1),
    FINISHED(2),
    STOPPED(3),
    ERROR(4),
    NOADD(5);

    private final int value;

    DownloadState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
