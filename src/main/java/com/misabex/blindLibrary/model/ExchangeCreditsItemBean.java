/*
 * Carries a single string value between Android components by implementing Parcelable.
 * writeToParcel writes the field, and the Parcel constructor, reached through CREATOR, reads it
 * back.
 */
package com.misabex.blindLibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeCreditsItemBean implements Parcelable {

    private String EXCredits;

    public ExchangeCreditsItemBean() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them. Any added field must be written
     * and read at matching positions, or later reads return the wrong values.
     */
    protected ExchangeCreditsItemBean(Parcel in) {
        this.EXCredits = in.readString();
    }

    public static final Creator<ExchangeCreditsItemBean> CREATOR = new Creator<ExchangeCreditsItemBean>() {
        @Override
        public ExchangeCreditsItemBean createFromParcel(Parcel in) {
            return new ExchangeCreditsItemBean(in);
        }

        @Override
        public ExchangeCreditsItemBean[] newArray(int size) {
            return new ExchangeCreditsItemBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(EXCredits);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getEXCredits() {
        return EXCredits;
    }

    public void setEXCredits(String EXCredits) {
        this.EXCredits = EXCredits;
    }
}
