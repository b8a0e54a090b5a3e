/*
 * Mutable event carrying one player snapshot: a status string, the track title, and three int
 * positions. Every field has a getter and a setter; unset ints read 0 and unset strings read null.
 */
package com.misabex.blindLibrary.model.event;

/**
 * 听书播放器状态变化，由 TingPlayerManagerUtils 经 EventBus 发出。
 */
public class EventTingUpdateUI {

    private String playStatus;//TingPlayerManagerUtils 的 ON_* 常量
    private String trackTitle;
    private int position;//缓冲进度
    /**
     * Current playback position; together with duration it gives the progress.
     */
    private int currPos;
    /**
     * Total length, in the same unit as currPos; it reads 0 if never set.
     */
    private int duration;

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCurrPos() {
        return currPos;
    }

    public void setCurrPos(int currPos) {
        this.currPos = currPos;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
