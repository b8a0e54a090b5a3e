/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   CommonRequest calls it on the main thread. */
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {

    void onSuccess(T object);

    void onError(int code, String message);
}
