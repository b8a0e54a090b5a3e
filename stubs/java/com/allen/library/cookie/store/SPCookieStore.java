/* Stand-in for the RxHttpUtils library (not served by any registry): only the members this app calls,
   on retrofit/okhttp/rxjava2. */
package com.allen.library.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * cookie 同时保存在 SharedPreferences 中，应用重启后仍然有效。
 * 每条记录的值为 "域名 Set-Cookie串"。
 */
public class SPCookieStore extends MemoryCookieStore {
    private final SharedPreferences sp;

    public SPCookieStore(Context context) {
        sp = context.getSharedPreferences("rxhttp_cookies", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : sp.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            int space = value.indexOf(' ');
            HttpUrl url = HttpUrl.parse("http://" + value.substring(0, space) + "/");
            Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(space + 1));
            if (cookie != null && cookie.expiresAt() >= now) {
                cookies.put(key(cookie), cookie);
            }
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        super.saveFromResponse(url, list);
        SharedPreferences.Editor editor = sp.edit();
        for (Cookie cookie : list) {
            editor.putString(key(cookie), cookie.domain() + " " + cookie);
        }
        editor.apply();
    }
}
