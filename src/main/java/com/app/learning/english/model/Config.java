/*
 * Carries a status code, an optional url, a list of Channel objects and an app-error flag, and can
 * be passed between Android components as a Parcel. Writing and reading the parcel use the same
 * field order, so the two must change together.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.List;

@Keep
public class Config implements Parcelable {
    private int status;
    private String url;
    private List<Channel> channels;
    public boolean appError;

    public List<Channel> getChannels() {
        return channels;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAppError() {
        return appError;
    }

    /**
     * True only when status is 1 and url is neither null nor empty; status 1 with url "" gives
     * false, as does status 0 with any url.
     */
    public boolean isWebUrl() {
        return 1 == status && !TextUtils.isEmpty(url);
    }

    public void setAppError(boolean appError) {
        this.appError = appError;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.url);
        // Each Channel is written by its own writeToParcel and read back through Channel.CREATOR
        // in the Parcel constructor.
        dest.writeTypedList(this.channels);
        // The flag travels as byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.appError ? (byte) 1 : (byte) 0);
    }

    public Config() {
    }

    /**
     * Reads int, string, list, byte in exactly the order writeToParcel writes them; a mismatch
     * would shift every later read.
     */
    protected Config(Parcel in) {
        this.status = in.readInt();
        this.url = in.readString();
        this.channels = in.createTypedArrayList(Channel.CREATOR);
        this.appError = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel source) {
            return new Config(source);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };
}
