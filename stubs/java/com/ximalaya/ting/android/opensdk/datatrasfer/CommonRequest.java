/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   A small working replacement for its data calls: plain HTTP GETs of JSON from the SDK's API host (through the
   JVM's http proxy settings when set), parsed with Gson, answered on the main thread. */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.LastPlayTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call is GET {@link #BASE_URL} + path, with the caller's map sent unchanged as the query string
 * (URL-encoded UTF-8). The answer is JSON with snake_case names (see the model classes). A status other than
 * 2xx is passed to onError(status, body); a network failure to onError(-1, message).
 * <ul>
 * <li>getCategories: categories/list (no params) -> CategoryList</li>
 * <li>getAlbumList: albums/list ?category_id, calc_dimension, count, page -> AlbumList</li>
 * <li>getSearchedAlbums: search/albums ?q, calc_dimension, count, page -> SearchAlbumList</li>
 * <li>getTracks: albums/browse ?album_id, count, and optional page (1-based), sort ("asc", "desc" or
 * "time_asc") -> TrackList</li>
 * <li>getLastPlayTracks: tracks/get_last_play_tracks ?album_id, track_id, count -> LastPlayTrackList, the page
 * of count tracks that holds track_id</li>
 * <li>(XmDownloadManager) tracks/get_batch ?ids (comma-separated track ids) -> TrackList with just "tracks"</li>
 * </ul>
 */
public final class CommonRequest {

    public static final String BASE_URL = "http://api.ximalaya.com/openapi-gateway-app/";

    /** Reads and writes the models' snake_case JSON; also used by XmDownloadManager for its saved tracks. */
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private CommonRequest() {
    }

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callBack) {
        request("categories/list", params, CategoryList.class, callBack);
    }

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        request("albums/list", params, AlbumList.class, callBack);
    }

    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callBack) {
        request("search/albums", params, SearchAlbumList.class, callBack);
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        request("albums/browse", params, TrackList.class, callBack);
    }

    public static void getLastPlayTracks(Map<String, String> params, IDataCallBack<LastPlayTrackList> callBack) {
        request("tracks/get_last_play_tracks", params, LastPlayTrackList.class, callBack);
    }

    private static <T> void request(final String path, final Map<String, String> params, final Class<T> type,
                                    final IDataCallBack<T> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = getSync(path, params, type);
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    final int code = e instanceof HttpStatusException ? ((HttpStatusException) e).status : -1;
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(code, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocking GET of BASE_URL + path with params as the query string, parsed into type.
     */
    public static <T> T getSync(String path, Map<String, String> params, Class<T> type) throws IOException {
        StringBuilder url = new StringBuilder(BASE_URL).append(path);
        if (params != null) {
            char separator = '?';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                separator = '&';
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                InputStream error = connection.getErrorStream();
                throw new HttpStatusException(status, error == null ? connection.getResponseMessage() : readText(error));
            }
            return GSON.fromJson(readText(connection.getInputStream()), type);
        } finally {
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static final class HttpStatusException extends IOException {
        final int status;

        HttpStatusException(int status, String body) {
            super(body);
            this.status = status;
        }
    }
}
