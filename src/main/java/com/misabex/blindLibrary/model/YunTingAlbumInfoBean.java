/*
 * Holds one album's detail and a page of its tracks, and implements Parcelable so it can be
 * written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. Android uses CREATOR to rebuild instances.
 */
package com.misabex.blindLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class YunTingAlbumInfoBean implements Parcelable {

    private int page;   //页码
    private long albumId;   //专辑id
    private int singleCount;    //该专辑声音数
    private String albumTitle;  //专辑标题
    private String textShortDesc;   //专辑短描述
    private String textLongDesc;    //专辑长描述
    private String albumCoverUrl;   //专辑封面图
    private List<YunTingTrackBean> singleList;  //声音列表

    /**
     * Reads fields in exactly the order writeToParcel writes them: int, long, int, four strings,
     * then the track list. Adding or reordering a field on one side without the other shifts every
     * later read. Declaring this constructor removes the implicit no-argument one.
     */
    protected YunTingAlbumInfoBean(Parcel in) {
        page = in.readInt();
        albumId = in.readLong();
        singleCount = in.readInt();
        albumTitle = in.readString();
        textShortDesc = in.readString();
        textLongDesc = in.readString();
        albumCoverUrl = in.readString();
        // Needs YunTingTrackBean.CREATOR to rebuild each track. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        singleList = in.createTypedArrayList(YunTingTrackBean.CREATOR);
    }

    /**
     * Android looks up a public static field named exactly CREATOR, so renaming it breaks
     * unparcelling.
     */
    public static final Creator<YunTingAlbumInfoBean> CREATOR = new Creator<YunTingAlbumInfoBean>() {
        @Override
        public YunTingAlbumInfoBean createFromParcel(Parcel in) {
            return new YunTingAlbumInfoBean(in);
        }

        @Override
        public YunTingAlbumInfoBean[] newArray(int size) {
            return new YunTingAlbumInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeLong(albumId);
        dest.writeInt(singleCount);
        dest.writeString(albumTitle);
        dest.writeString(textShortDesc);
        dest.writeString(textLongDesc);
        dest.writeString(albumCoverUrl);
        dest.writeTypedList(singleList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public int getSingleCount() {
        return singleCount;
    }

    public void setSingleCount(int singleCount) {
        this.singleCount = singleCount;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public String getTextShortDesc() {
        return textShortDesc;
    }

    public void setTextShortDesc(String textShortDesc) {
        this.textShortDesc = textShortDesc;
    }

    public String getTextLongDesc() {
        return textLongDesc;
    }

    public void setTextLongDesc(String textLongDesc) {
        this.textLongDesc = textLongDesc;
    }

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }

    public List<YunTingTrackBean> getSingleList() {
        return singleList;
    }

    public void setSingleList(List<YunTingTrackBean> singleList) {
        this.singleList = singleList;
    }
}
