/*
 * Holds one video's id, title, url, publish-time text, thumbnail and description, and can be
 * passed between components as a Parcel. The id is fixed by the constructor and has no getter or
 * setter; the other five strings are set and read through accessors. Writing and reading the
 * parcel use the same six-string order, so the two must change together.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {
    private String id;
    private String title;
    private String url;
    private String ptime;
    private String thumb;
    private String desc;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDesc() {
        return desc;
    }

    public String getPtime() {
        return ptime;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Writes six strings in the order the Parcel constructor reads them; null fields are written
     * as null strings and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.ptime);
        dest.writeString(this.thumb);
        dest.writeString(this.desc);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only id is set here; every other field stays null until its setter is called.
     */
    public Video(String id) {
        this.id = id;
    }

    protected Video(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.ptime = in.readString();
        this.thumb = in.readString();
        this.desc = in.readString();
    }

    /**
     * Android uses this factory to rebuild Video objects from a parcel; newArray returns a typed
     * array whose slots start as null.
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
