/*
 * Represents a post's author. The author's identity is the uid given at construction, and equals
 * compares only that uid. It can travel in a Parcel on its own, as the "_friend" extra for
 * FriendActivity, or nested inside a Community. grade may be null, and the parcel code and
 * getGrade each handle that case.
 */
package com.app.learning.english.community.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Friend implements Parcelable {
    private String uid;
    private String image;
    private String name;
    private List<String> trend;
    private Integer grade;

    public Friend(String uid) {
        this.uid = uid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Friend) {
            return TextUtils.equals(((Friend) obj).uid, this.uid);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeStringList(this.trend);
        // A presence byte comes before the value so that null survives the round trip. For
        // example, null writes only 0, while 5 writes 1 followed by the int 5.
        if (this.grade == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.grade);
        }
    }

    public int getGrade() {
        // Returns 0 for a missing grade so that callers receive an int without unboxing a null.
        return grade == null ? 0 : grade;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. The grade int is read only
     * when the presence byte is not 0.
     */
    protected Friend(Parcel in) {
        this.uid = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.trend = in.createStringArrayList();
        if (in.readByte() == 0) {
            this.grade = null;
        } else {
            this.grade = in.readInt();
        }
    }

    public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    public void setGrade(Integer grade) {
        this.grade = grade;
    }
}
