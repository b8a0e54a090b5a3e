/* Stand-in for the Ximalaya open SDK downloader (not served by any registry): only the members this app calls.
   Real downloads over HttpURLConnection, one at a time, into the app's files folder "ximalaya_download":
   <trackId>.audio is the sound and <trackId>.json the track (with its file path), written once it is complete. */
package com.ximalaya.ting.android.sdkdownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XmDownloadManager {

    private static XmDownloadManager sInstance;

    /** Tracks added in this process and not on disk yet: waiting, started, paused or failed. */
    private final Map<Long, DownloadState> states = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private XmDownloadManager() {
    }

    public static synchronized XmDownloadManager getInstance() {
        if (sInstance == null) {
            sInstance = new XmDownloadManager();
        }
        return sInstance;
    }

    public DownloadState getSingleTrackDownloadStatus(long trackId) {
        DownloadState state = states.get(trackId);
        if (state != null) {
            return state;
        }
        return infoFile(trackId).exists() ? DownloadState.FINISHED : DownloadState.NOADD;
    }

    /**
     * Queues the track: begin() at once, then success() when the whole sound is on disk or fail(e). A pause or
     * cancel before then drops the partial file and calls neither.
     */
    public void downloadSingleTrack(final long trackId, final IDoSomethingProgress<AddDownloadException> callback) {
        states.put(trackId, DownloadState.WAITING);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.begin();
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(trackId, callback);
            }
        });
    }

    public void pauseDownloadSingleTrack(long trackId) {
        DownloadState state = states.get(trackId);
        if (state == DownloadState.WAITING || state == DownloadState.STARTED) {
            states.put(trackId, DownloadState.STOPPED);
        }
    }

    public void cancelDownloadSingleTrack(long trackId) {
        states.remove(trackId);
    }

    /**
     * Forgets the track and deletes whatever of it is on disk.
     */
    public void clearDownloadedTrack(long trackId) {
        states.remove(trackId);
        audioFile(trackId).delete();
        infoFile(trackId).delete();
        partFile(trackId).delete();
    }

    /**
     * The downloaded track, its getDownloadedSaveFilePath() pointing at the sound, or null when it is not on
     * disk. Only finished downloads are kept, so finished changes nothing here.
     */
    public Track getDownloadInfo(long trackId, boolean finished) {
        File info = infoFile(trackId);
        if (!info.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(info)) {
            return CommonRequest.GSON.fromJson(reader, Track.class);
        } catch (Exception e) {
            return null;
        }
    }

    private void download(final long trackId, final IDoSomethingProgress<AddDownloadException> callback) {
        if (states.get(trackId) != DownloadState.WAITING) {
            return;
        }
        states.put(trackId, DownloadState.STARTED);
        File part = partFile(trackId);
        try {
            Map<String, String> params = Collections.singletonMap("ids", String.valueOf(trackId));
            TrackList trackList = CommonRequest.getSync("tracks/get_batch", params, TrackList.class);
            if (trackList == null || trackList.getTracks() == null || trackList.getTracks().isEmpty()) {
                throw new IOException("track " + trackId + " not found");
            }
            Track track = trackList.getTracks().get(0);
            String url = track.getDownloadUrl() != null ? track.getDownloadUrl() : track.getPlayUrl64();
            if (url == null) {
                throw new IOException("track " + trackId + " has no sound");
            }

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30 * 1000);
            connection.setReadTimeout(30 * 1000);
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                part.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[64 * 1024];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (states.get(trackId) != DownloadState.STARTED) {
                            // Paused or cancelled meanwhile.
                            out.close();
                            part.delete();
                            return;
                        }
                        out.write(buffer, 0, len);
                    }
                }
            } finally {
                connection.disconnect();
            }

            File audio = audioFile(trackId);
            if (!part.renameTo(audio)) {
                throw new IOException("cannot move " + part + " to " + audio);
            }
            track.setDownloadedSaveFilePath(audio.getAbsolutePath());
            try (Writer writer = new FileWriter(infoFile(trackId))) {
                CommonRequest.GSON.toJson(track, writer);
            }
            states.remove(trackId);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.success();
                }
            });
        } catch (final Exception e) {
            part.delete();
            states.put(trackId, DownloadState.ERROR);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.fail(new AddDownloadException(e.getMessage()));
                }
            });
        }
    }

    private static File audioFile(long trackId) {
        return new File(folder(), trackId + ".audio");
    }

    private static File infoFile(long trackId) {
        return new File(folder(), trackId + ".json");
    }

    private static File partFile(long trackId) {
        return new File(folder(), trackId + ".part");
    }

    /**
     * The app never hands this manager a Context (the SDK's builder is not called), so the running
     * Application is looked up the way the framework exposes it.
     */
    private static File folder() {
        Context context;
        try {
            context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "ximalaya_download");
    }
}
