package com.misabex.blindLibrary.service;

import com.misabex.blindLibrary.model.TingFmDetailBean;

/**
 * A control interface like MusicService.ActionBinder's, but with TingFmDetailBean as its data.
 * ActionBinder implements ActionOperation instead.
 */
public interface TingFmActionOperation {
    //开始暂停
    void start();
    //播放
    void toPlayMusic(int playState);
    //暂停和播放的切换
    void onPlayToggleAction();
    //下一首
    void onPlayNextAction();
    //上一首
    void onPlayLastAction();
    //初始化播放
    void firstPlay();
    //设置播放速度
    void changSeepd();
    //暂停转开始播放
    void pauseToPlay();
    //设置播放速度
    void changeplayerSpeed(float speed);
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
    void setData(TingFmDetailBean tingFmDetailBean);
    int getPlayPosition();
    void setPlayPosition(int position);
    TingFmDetailBean getTingFmDetailBean();


    /**
     * 跳到指定时间
     *
     * @param position 指定时间
     */
    boolean seekToPosition(int position);
    /**
     * Stores the offset to seek to once first playback starts, unlike seekToPosition, which seeks
     * at once.
     */
    void setSeekToPosition(int positiont);

    //更新历史数据
    void updateHistory();
}
