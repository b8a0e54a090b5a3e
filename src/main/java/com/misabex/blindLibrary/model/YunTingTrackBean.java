/*
 * Holds one audio track's data (duration, album and track ids, title, a download URL, two play
 * URLs and an index) and implements Parcelable so Android can flatten it into a Parcel and rebuild
 * it. writeToParcel and the parcel constructor form a pair: the first writes the eight fields in a
 * fixed order, and the second, reached through CREATOR, reads them back in that same order.
 */
package com.misabex.blindLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class YunTingTrackBean implements Parcelable {
    private int duration;
    private String albumId;
    private String singleId;
    private String singleTitle;
    private String downloadUrl;
    private String playUrlLowBr;
    private String playUrlHihgBr;
    private int singleIndex;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, six strings, then
     * one int. If a field is added, removed or moved on only one side, every later read is
     * shifted, and the values come back in the wrong fields or the read fails.
     */
    protected YunTingTrackBean(Parcel in) {
        duration = in.readInt();
        albumId = in.readString();
        singleId = in.readString();
        singleTitle = in.readString();
        downloadUrl = in.readString();
        playUrlLowBr = in.readString();
        playUrlHihgBr = in.readString();
        singleIndex = in.readInt();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getSingleId() {
        return singleId;
    }

    public void setSingleId(String singleId) {
        this.singleId = singleId;
    }

    public String getSingleTitle() {
        return singleTitle;
    }

    public void setSingleTitle(String singleTitle) {
        this.singleTitle = singleTitle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPlayUrlLowBr() {
        return playUrlLowBr;
    }

    public void setPlayUrlLowBr(String playUrlLowBr) {
        this.playUrlLowBr = playUrlLowBr;
    }

    public String getPlayUrlHihgBr() {
        return playUrlHihgBr;
    }

    public void setPlayUrlHihgBr(String playUrlHihgBr) {
        this.playUrlHihgBr = playUrlHihgBr;
    }

    public int getSingleIndex() {
        return singleIndex;
    }

    public void setSingleIndex(int singleIndex) {
        this.singleIndex = singleIndex;
    }

    /**
     * Parcelable requires this. createFromParcel hands the parcel to the protected constructor,
     * and newArray returns a typed array of the requested size with every slot null.
     */
    public static final Creator<YunTingTrackBean> CREATOR = new Creator<YunTingTrackBean>() {
        @Override
        public YunTingTrackBean createFromParcel(Parcel in) {
            return new YunTingTrackBean(in);
        }

        @Override
        public YunTingTrackBean[] newArray(int size) {
            return new YunTingTrackBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(duration);
        parcel.writeString(albumId);
        parcel.writeString(singleId);
        parcel.writeString(singleTitle);
        parcel.writeString(downloadUrl);
        parcel.writeString(playUrlLowBr);
        parcel.writeString(playUrlHihgBr);
        parcel.writeInt(singleIndex);
    }
}
