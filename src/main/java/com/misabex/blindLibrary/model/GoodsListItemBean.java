/*
 * Carries one exchangeable goods entry as ten String fields and lets Android pass it between
 * components as a Parcel. writeToParcel writes the fields one after another, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same sequence, so the two lists
 * must stay in step. toString joins every field into one readable line.
 */
package com.misabex.blindLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼品兑换
 */

public class GoodsListItemBean implements Parcelable {

    /**
     * All fields, including counts and credits, are Strings, so any arithmetic or comparison on
     * them needs parsing by the caller, and a null or non-numeric value must be handled there.
     */
    private String SysID;
    private String GoodsName;
    private String GoodsCredits;
    private String GoodsDescribe;
    private String GoodsTotalCount;
    private String GoodsExchangeCount;
    private String GoodsSurplus;
    private String SortNum;
    private String GoodsIcon;
    private String CreateTime;

    /**
     * The public no-argument constructor leaves every field null. It is separate from the Parcel
     * constructor, which is protected, so rebuilding from a Parcel goes through CREATOR or a
     * subclass.
     */
    public GoodsListItemBean() {
    }

    /**
     * Reads the ten Strings in exactly the order writeToParcel wrote them. Swapping or adding one
     * read without the matching write would shift every later value into the wrong field, for
     * example putting the GoodsName value into GoodsCredits.
     */
    protected GoodsListItemBean(Parcel in) {
        SysID = in.readString();
        GoodsName = in.readString();
        GoodsCredits = in.readString();
        GoodsDescribe = in.readString();
        GoodsTotalCount = in.readString();
        GoodsExchangeCount = in.readString();
        GoodsSurplus = in.readString();
        SortNum = in.readString();
        GoodsIcon = in.readString();
        CreateTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling; newArray only
     * allocates an array of the given size, filled with nulls.
     */
    public static final Creator<GoodsListItemBean> CREATOR = new Creator<GoodsListItemBean>() {
        @Override
        public GoodsListItemBean createFromParcel(Parcel in) {
            return new GoodsListItemBean(in);
        }

        @Override
        public GoodsListItemBean[] newArray(int size) {
            return new GoodsListItemBean[size];
        }
    };

    public String getSysID() {
        return SysID;
    }

    public void setSysID(String SysID) {
        this.SysID = SysID;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsCredits() {
        return GoodsCredits;
    }

    public void setGoodsCredits(String GoodsCredits) {
        this.GoodsCredits = GoodsCredits;
    }

    public String getGoodsDescribe() {
        return GoodsDescribe;
    }

    public void setGoodsDescribe(String GoodsDescribe) {
        this.GoodsDescribe = GoodsDescribe;
    }

    public String getGoodsTotalCount() {
        return GoodsTotalCount;
    }

    public void setGoodsTotalCount(String GoodsTotalCount) {
        this.GoodsTotalCount = GoodsTotalCount;
    }

    public String getGoodsExchangeCount() {
        return GoodsExchangeCount;
    }

    public void setGoodsExchangeCount(String GoodsExchangeCount) {
        this.GoodsExchangeCount = GoodsExchangeCount;
    }

    public String getGoodsSurplus() {
        return GoodsSurplus;
    }

    public void setGoodsSurplus(String GoodsSurplus) {
        this.GoodsSurplus = GoodsSurplus;
    }

    public String getSortNum() {
        return SortNum;
    }

    public void setSortNum(String SortNum) {
        this.SortNum = SortNum;
    }

    public String getGoodsIcon() {
        return GoodsIcon;
    }

    public void setGoodsIcon(String GoodsIcon) {
        this.GoodsIcon = GoodsIcon;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    @Override
    public String toString() {
        return "GoodsListBean{" +
                "SysID='" + SysID + '\'' +
                ", GoodsName='" + GoodsName + '\'' +
                ", GoodsCredits='" + GoodsCredits + '\'' +
                ", GoodsDescribe='" + GoodsDescribe + '\'' +
                ", GoodsTotalCount='" + GoodsTotalCount + '\'' +
                ", GoodsExchangeCount='" + GoodsExchangeCount + '\'' +
                ", GoodsSurplus='" + GoodsSurplus + '\'' +
                ", SortNum='" + SortNum + '\'' +
                ", GoodsIcon='" + GoodsIcon + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }

    /**
     * Returns 0 because the object holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the written content is the same whatever flags the caller
     * passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SysID);
        dest.writeString(GoodsName);
        dest.writeString(GoodsCredits);
        dest.writeString(GoodsDescribe);
        dest.writeString(GoodsTotalCount);
        dest.writeString(GoodsExchangeCount);
        dest.writeString(GoodsSurplus);
        dest.writeString(SortNum);
        dest.writeString(GoodsIcon);
        dest.writeString(CreateTime);
    }
}
