/*
 * Parcelable config entry that pairs a ROM name with a status flag. isDisabled treats status 1 as
 * off; any other value, including the default 0, leaves the app on.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * One per-ROM entry of the app config ("EMUI", "MIUI" or "OTHER"); status 1 turns the app off on
 * that ROM.
 */
@Keep
public class Channel implements Parcelable {
    private String name;
    private int status;

    public String getName() {
        return name;
    }

    public boolean isDisabled() {
        return status == 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written name first and then status, and the Parcel constructor must read them
        // in this same order.
        dest.writeString(this.name);
        dest.writeInt(this.status);
    }

    public Channel() {
    }

    protected Channel(Parcel in) {
        this.name = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android uses this to rebuild a Channel from a Parcel, for example when one is carried in an
     * Intent or Bundle.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
