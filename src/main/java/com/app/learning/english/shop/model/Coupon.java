/*
 * Parcelable holder for a discount's link and price. It is filled from the view model's JSON and
 * carried inside Product. Because the price may be null, writeToParcel and the Parcel constructor
 * share a presence byte before the double. Both must keep the same field order, or reading will
 * misalign.
 */
package com.app.learning.english.shop.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 折扣信息
 */
public class Coupon implements Parcelable {
    /**
     * 折扣链接
     */
    private String url;

    /**
     * 折扣价
     */
    private Double price;

    public Coupon() {

    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Writes 0 for a missing price, and 1 followed by the value otherwise, so null survives
        // the round trip instead of turning into 0.0.
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
    }

    protected Coupon(Parcel in) {
        url = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
