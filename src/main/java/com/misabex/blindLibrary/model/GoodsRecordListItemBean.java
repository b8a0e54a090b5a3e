/*
 * Describes one goods exchange record, with user, goods, credit and exchange fields, as fourteen
 * String fields that Android can copy across components through a Parcel. writeToParcel and the
 * Parcel constructor handle the fields in one fixed sequence, from UserName to GoodsSysID. CREATOR
 * is the entry point Android uses to rebuild an instance. Getters and setters read and replace
 * single fields without any checks.
 */
package com.misabex.blindLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼品兑换记录
 */

public class GoodsRecordListItemBean implements Parcelable {

    /**
     * Every field is a String and starts as null. Credits and counts are kept as text, so no
     * totals are computed here, and ExchangeTotalCredits is stored independently of GoodsCredits
     * and ExchangeCount.
     */
    private String UserName;
    private String UserRealName;
    private String UserTel;
    private String UserAddress;
    private String GoodsName;
    private String GoodsCredits;
    private String ExchangeCount;
    private String ExchangeTotalCredits;
    private String ExchangeSource;
    private String ExchangeState;
    private String MailNo;
    private String CreateTime;
    private String GoodsIcon;
    private String GoodsSysID;

    /**
     * Leaves all fourteen fields null, for filling through setters rather than from a Parcel.
     */
    public GoodsRecordListItemBean() {
    }

    /**
     * Each readString call consumes the next value written by writeToParcel, so this read sequence
     * must mirror the write sequence exactly. Adding a field means adding it at the same position
     * in both places; a missing read would leave every later field holding its neighbour's value.
     */
    protected GoodsRecordListItemBean(Parcel in) {
        UserName = in.readString();
        UserRealName = in.readString();
        UserTel = in.readString();
        UserAddress = in.readString();
        GoodsName = in.readString();
        GoodsCredits = in.readString();
        ExchangeCount = in.readString();
        ExchangeTotalCredits = in.readString();
        ExchangeSource = in.readString();
        ExchangeState = in.readString();
        MailNo = in.readString();
        CreateTime = in.readString();
        GoodsIcon = in.readString();
        GoodsSysID = in.readString();
    }

    /**
     * Static CREATOR required by Parcelable: createFromParcel delegates to the protected
     * constructor, and newArray returns a null-filled array of the requested length.
     */
    public static final Creator<GoodsRecordListItemBean> CREATOR = new Creator<GoodsRecordListItemBean>() {
        @Override
        public GoodsRecordListItemBean createFromParcel(Parcel in) {
            return new GoodsRecordListItemBean(in);
        }

        @Override
        public GoodsRecordListItemBean[] newArray(int size) {
            return new GoodsRecordListItemBean[size];
        }
    };

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public void setUserRealName(String UserRealName) {
        this.UserRealName = UserRealName;
    }

    public String getUserTel() {
        return UserTel;
    }

    public void setUserTel(String UserTel) {
        this.UserTel = UserTel;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public void setUserAddress(String UserAddress) {
        this.UserAddress = UserAddress;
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

    public String getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(String ExchangeCount) {
        this.ExchangeCount = ExchangeCount;
    }

    public String getExchangeTotalCredits() {
        return ExchangeTotalCredits;
    }

    public void setExchangeTotalCredits(String ExchangeTotalCredits) {
        this.ExchangeTotalCredits = ExchangeTotalCredits;
    }

    public String getExchangeSource() {
        return ExchangeSource;
    }

    public void setExchangeSource(String ExchangeSource) {
        this.ExchangeSource = ExchangeSource;
    }

    public String getExchangeState() {
        return ExchangeState;
    }

    public void setExchangeState(String ExchangeState) {
        this.ExchangeState = ExchangeState;
    }

    public String getMailNo() {
        return MailNo;
    }

    public void setMailNo(String MailNo) {
        this.MailNo = MailNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getGoodsIcon() {
        return GoodsIcon;
    }

    public void setGoodsIcon(String GoodsIcon) {
        this.GoodsIcon = GoodsIcon;
    }

    public String getGoodsSysID() {
        return GoodsSysID;
    }

    public void setGoodsSysID(String GoodsSysID) {
        this.GoodsSysID = GoodsSysID;
    }

    /**
     * Zero signals that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed sequence the constructor expects; a null field is written as
     * null and read back as null. The flags value i is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(UserName);
        parcel.writeString(UserRealName);
        parcel.writeString(UserTel);
        parcel.writeString(UserAddress);
        parcel.writeString(GoodsName);
        parcel.writeString(GoodsCredits);
        parcel.writeString(ExchangeCount);
        parcel.writeString(ExchangeTotalCredits);
        parcel.writeString(ExchangeSource);
        parcel.writeString(ExchangeState);
        parcel.writeString(MailNo);
        parcel.writeString(CreateTime);
        parcel.writeString(GoodsIcon);
        parcel.writeString(GoodsSysID);
    }
}
