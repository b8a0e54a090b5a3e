/* Stand-in for the Ximalaya open SDK downloader (not served by any registry): only the members this app calls. */
package com.ximalaya.ting.android.sdkdownloader.exception;

public class AddDownloadException extends Exception {

    public AddDownloadException(String message) {
        super(message);
    }
}
