/*
 * Plain model for one news article, built from a required id, with the other fields set through
 * setters, and passable between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor write and read the seven string fields in the same order, which lets CREATOR rebuild
 * an equal copy. A new field has to go in at the same position in both methods.
 */
package com.app.learning.english.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Content: 新闻的模型
 */
public class News implements Parcelable {

    /**
     * Set only by the constructors; the class has no setter or getter for it.
     */
    private String id;
    private String title;
    private String icon;
    private String url;
    private String ptime;
    private String desc;
    private String source;

    public News(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Trims to the first 10 characters, so a 19-character value yields its leading 10. Values of
     * 10 or fewer characters come back unchanged, and null or empty gives null.
     */
    public String getPublishDate() {
        if (TextUtils.isEmpty(ptime)) {
            return null;
        }
        if (ptime.length() > 10) {
            return ptime.substring(0, 10);
        } //end of if
        return ptime;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPtime(String ptime) {
        this.ptime = ptime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    //************************************ Parcelable *****************************************************************

    public static final Creator<News> CREATOR = new Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in the order
            // writeToParcel wrote them.
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero reports that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in News(Parcel); otherwise values would land in the
        // wrong fields.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(url);
        dest.writeString(ptime);
        dest.writeString(desc);
        dest.writeString(source);
    }

    protected News(Parcel in) {
        id = in.readString();
        title = in.readString();
        icon = in.readString();
        url = in.readString();
        ptime = in.readString();
        desc = in.readString();
        source = in.readString();
    }

}
