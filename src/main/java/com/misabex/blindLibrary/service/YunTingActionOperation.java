package com.misabex.blindLibrary.service;

import com.misabex.blindLibrary.model.YunTingAlbumInfoBean;
import com.misabex.blindLibrary.model.YunTingTrackBean;

import java.util.HashMap;
import java.util.List;

/**
 * Playback contract of YunTingMusicService. The album's tracks come in pages of 20, kept by page
 * number (from 1), so track n is on page n / 20 + 1.
 */
public interface YunTingActionOperation {
    //开始暂停
    void start();
    //播放
    void toPlayMusic(int type);
    //暂停和播放的切换
    void onPlayToggleAction();
    //初始化播放
    void firstPlay();
    //设置播放速度
    void changSpeed();

    /**
     * Fetches one page of the album into the song map; listener may be null.
     */
    void loadSongData(String albumId, int page, YunTingLoadListener listener);

    HashMap<Integer, List<YunTingTrackBean>> getSongMap();
    //更新历史数据
    void updateHistory();
    //上一首
    void onPlayLastAction();
    //下一首
    void onPlayNextAction();
    //暂停转开始播放
    void pauseToPlay();

    void changePlayerSpeed(float speed);
    //快进
    void changeNextTime();
    //快退
    void changeLastTime();
    //获取总时长
    long getDuration();
    //获取当前时间
    long getCurrentPosition();
    //是否播放状态
    boolean isPlay();

    void setDatas(YunTingAlbumInfoBean yunTingAlbumInfoBean);

    int getPlayPosition();

    void setPlayPosition(int position);

    /**
     * 跳到指定时间
     */
    boolean seekToPosition(int position);

    /**
     * Stores the offset (ms) to seek to once first playback starts.
     */
    void setSeekToPosition(int setToPosition);
}
