/* Stand-in for the Ximalaya open SDK (not served by any registry): only the members this app calls.
   Plays a list of tracks in-process through android.media.MediaPlayer (a downloaded file when there is one,
   else the track's play_url_64) and reports to the status listeners on the main thread. No ads. */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the given tracks through one android.media.MediaPlayer per sound: playIndex builds and
 * prepares it, releasePlayer tears it down, and each MediaPlayer callback is passed on to the
 * status listeners. The prepared flag guards every call into the player, and progressTick repeats
 * each second only while sound is playing.
 */
public class XmPlayerManager {

    public interface IConnectListener {
        void onConnected();
    }

    private static final long PROGRESS_INTERVAL = 1000;

    private static XmPlayerManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<IConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private boolean connected;
    private List<Track> playList = new ArrayList<>();
    private int index = -1;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private float tempo = 1f;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                for (IXmPlayerStatusListener listener : statusListeners) {
                    listener.onPlayProgress(position, duration);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private XmPlayerManager() {
    }

    /**
     * The context is ignored in this stub, while the SDK's manager keeps it to bind its separate
     * player service.
     */
    public static synchronized XmPlayerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new XmPlayerManager();
        }
        return sInstance;
    }

    /**
     * Stops playback and drops the shared manager; the next getInstance makes a new one.
     */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.releasePlayer();
            sInstance.connected = false;
            sInstance = null;
        }
    }

    /**
     * Playback runs in-process, so the manager is connected at once; connect listeners hear it on the next
     * main-loop turn.
     */
    public void init() {
        if (connected) {
            return;
        }
        connected = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (IConnectListener listener : connectListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void addOnConnectedListerner(IConnectListener listener) {
        connectListeners.add(listener);
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * No ads are played, so the listener is never called.
     */
    public void addAdsStatusListener(IXmAdsStatusListener listener) {
    }

    /**
     * Only the list mode exists: sounds play in order and playback stops after the last one.
     */
    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    public void playList(TrackList trackList, int startIndex) {
        playList(trackList.getTracks(), startIndex);
    }

    public void playList(List<Track> list, int startIndex) {
        playList = new ArrayList<>(list);
        playIndex(startIndex);
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public boolean isAdPlaying() {
        return false;
    }

    /**
     * Plays or resumes the current sound; after stop() it starts that sound again.
     */
    public void play() {
        if (prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                onStarted();
            }
        } else if (mediaPlayer == null && getCurrSound() != null) {
            playIndex(index);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTick);
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onPlayPause();
            }
        }
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        releasePlayer();
        for (IXmPlayerStatusListener listener : statusListeners) {
            listener.onPlayStop();
        }
    }

    public boolean hasPreSound() {
        return index > 0;
    }

    public boolean hasNextSound() {
        return index >= 0 && index < playList.size() - 1;
    }

    public void playPre() {
        if (hasPreSound()) {
            playIndex(index - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            playIndex(index + 1);
        }
    }

    /**
     * Milliseconds played of the current sound, or -1 while none is ready.
     */
    public int getPlayCurrPositon() {
        return prepared ? mediaPlayer.getCurrentPosition() : -1;
    }

    /**
     * Milliseconds, or 0 while no sound is ready.
     */
    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public void seekToByPercent(float percent) {
        seekTo((int) (getDuration() * percent));
    }

    /**
     * Playback speed, 1 for normal; needs Android 6 or later to take effect.
     */
    public void setTempo(float tempo) {
        this.tempo = tempo;
        applyTempo();
    }

    private void applyTempo() {
        if (prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(tempo));
            // Setting a speed starts a paused player, so a paused one is paused again.
            if (!playing) {
                mediaPlayer.pause();
            }
        }
    }

    private void playIndex(int newIndex) {
        if (newIndex < 0 || newIndex >= playList.size()) {
            return;
        }
        PlayableModel last = getCurrSound();
        releasePlayer();
        index = newIndex;
        Track track = playList.get(index);
        for (IXmPlayerStatusListener listener : statusListeners) {
            listener.onSoundSwitch(last, track);
        }

        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                for (IXmPlayerStatusListener listener : statusListeners) {
                    listener.onBufferingStop();
                    listener.onSoundPrepared();
                }
                mp.start();
                applyTempo();
                onStarted();
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (IXmPlayerStatusListener listener : statusListeners) {
                    listener.onBufferProgress(percent);
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                for (IXmPlayerStatusListener listener : statusListeners) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        listener.onBufferingStart();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        listener.onBufferingStop();
                    }
                }
                return false;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(progressTick);
                for (IXmPlayerStatusListener listener : statusListeners) {
                    listener.onSoundPlayComplete();
                }
                if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST && hasNextSound()) {
                    playIndex(index + 1);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(what, extra);
                return true;
            }
        });

        String file = track.getDownloadedSaveFilePath();
        String source = file != null && new File(file).exists() ? file : track.getPlayUrl64();
        try {
            player.setDataSource(source);
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onBufferingStart();
            }
            player.prepareAsync();
        } catch (Exception e) {
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void onStarted() {
        for (IXmPlayerStatusListener listener : statusListeners) {
            listener.onPlayStart();
        }
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    private void fail(int what, int extra) {
        releasePlayer();
        XmPlayerException exception = new XmPlayerException(what, extra);
        for (IXmPlayerStatusListener listener : statusListeners) {
            listener.onError(exception);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
