/* Stand-in for the okhttputils library (com.zhy.http.okhttp, not served by any registry): only the members this app
   calls, on okhttp3.
   RequestCall calls it on the main thread. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    /** A failed call, or a response whose status is not 2xx. */
    public abstract void onError(Call call, Exception e, int id);

    /** The body of a 2xx response. */
    public abstract void onResponse(String response, int id);
}
