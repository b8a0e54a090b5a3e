/* Stand-in for the Ximalaya open SDK downloader (not served by any registry): only the members this app calls.
   XmDownloadManager calls it on the main thread. */
package com.ximalaya.ting.android.sdkdownloader.downloadutil;

public interface IDoSomethingProgress<T extends Exception> {

    void begin();

    void success();

    void fail(T e);
}
