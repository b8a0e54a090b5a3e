/*
 * Declares the controls a playback service offers over a GetAudioDetailBean: seeking, starting and
 * toggling, next and last track, time jumps, speed changes and history updates. It is
 * package-private, so only types in the service package can implement or use it.
 */
package com.misabex.blindLibrary.service;

import com.misabex.blindLibrary.model.GetAudioDetailBean;

interface ActionOperation {

    boolean seekToPosition(int time);

    void start();

    void pauseToPlay();

    void changeplayerSpeed(float speed);

    void firstPlay();

    void setSeekToPosition(int seekToPosition);

    int getPlayPosition();

    void setPlayPosition(int playPosition);

    void toPlayMusic(int position);

    long getDuration();

    long getCurrentPosition();

    void onPlayNextAction();

    void onPlayLastAction();

    void onPlayToggleAction();

    boolean isPlay();

    void changeNextTime();

    void changeLastTime();

    void changSeepd();

    void setData(GetAudioDetailBean getAudioDetailBean);

    void updateHistory();

    GetAudioDetailBean getAudioDetailBean();
}
