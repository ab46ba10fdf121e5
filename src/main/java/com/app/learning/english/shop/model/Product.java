/*
 * Parcelable product record, built from parsed JSON and sorted by the view model. The has* checks
 * treat a null or non-positive price or count, and a coupon without a URL, as absent; the sort
 * uses this to push such items back. writeToParcel and the Parcel constructor must keep the same
 * order: id, title, url, image, flagged price, coupon parcelable, flagged count.
 */
package com.app.learning.english.shop.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 商品信息
 */
public class Product implements Parcelable {
    /**
     * 商品ID
     */
    private String id;

    /**
     * 商品标题
     */
    private String title;

    /**
     * 商品链接
     */
    private String url;

    /**
     * 商品图片
     */
    private String image;

    /**
     * 商品价格
     */
    private Double price;

    /**
     * 商品的优惠券信息
     */
    private Coupon coupon;

    /**
     * 商品的销量
     */
    private Long count;

    /**
     * Only the id is set at construction. Every other field starts null until a setter runs.
     */
    public Product(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A sales count of 0 counts as no count, so a count of 0L gives false.
     */
    public boolean hasCount() {
        return count != null && count > 0;
    }

    /**
     * A coupon object whose URL is null or empty is treated as no coupon.
     */
    public boolean hasCoupon() {
        return coupon != null && !TextUtils.isEmpty(coupon.getUrl());
    }

    /**
     * A price of 0.0 or less counts as missing.
     */
    public boolean hasPrice() {
        return price != null && price > 0;
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(image);
        // The presence byte, 0 or 1, keeps a null price distinct from 0.0.
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(price);
        }
        // writeParcelable writes a null marker or the class name before the data, so a null coupon
        // comes back as null.
        dest.writeParcelable(coupon, flags);

        if (count == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(count);
        }
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public String getImage() {
        return image;
    }

    protected Product(Parcel in) {
        id = in.readString();
        title = in.readString();
        url = in.readString();
        image = in.readString();
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        // Coupon's class loader is passed so that the stored class name can be resolved when the
        // coupon is rebuilt.
        coupon = in.readParcelable(Coupon.class.getClassLoader());

        if (in.readByte() == 0) {
            count = null;
        } else {
            count = in.readLong();
        }
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
