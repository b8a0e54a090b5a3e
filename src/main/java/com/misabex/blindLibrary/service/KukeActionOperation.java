/*
 * Declares the same playback controls as ActionOperation but over a KukeCatalogueDetailsBean, and
 * it is public, so code outside the service package can reach it. Its methods cover setting the
 * catalogue data, starting and toggling playback, moving by track or by time, changing speed and
 * updating history.
 */
package com.misabex.blindLibrary.service;

import com.misabex.blindLibrary.model.KukeCatalogueDetailsBean;

public interface KukeActionOperation {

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

    void setData(KukeCatalogueDetailsBean getAudioDetailBean);

    void updateHistory();

    KukeCatalogueDetailsBean getKukeCatalogueDetailsBean();
}
