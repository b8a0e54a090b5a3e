/*
 * Pairs an SDK Track with a selection flag. The flag starts false and changes only through
 * setSelect, so a list of these can record which tracks are chosen.
 */
package com.misabex.blindLibrary.model;

import com.ximalaya.ting.android.opensdk.model.track.Track;

public class TingTrackDownloadBean {

    //是否选择
    private boolean select;
    private Track trackBean;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public Track getTrackBean() {
        return trackBean;
    }

    public void setTrackBean(Track trackBean) {
        this.trackBean = trackBean;
    }
}
