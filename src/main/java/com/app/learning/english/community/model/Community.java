/*
 * Holds one community post: its author Friend, title, content, time text, icon and labels. It
 * flattens the post into an Android Parcel so it can be passed as an Intent extra.
 * CommunityFragment and FriendActivity put it under the key "_commutiy", and
 * CommunityDetailActivity reads it back under that key. Fields are filled through setters, as
 * CommunityModel's Result.toCommunity does.
 */
package com.app.learning.english.community.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Community implements Parcelable {
    private Friend friend;
    private String title;
    private String content;
    private String timer;
    private String icon;
    private List<String> labels;

    public void setFriend(Friend friend) {
        this.friend = friend;
    }

    public Friend getFriend() {
        return friend;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimer() {
        return timer;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.friend, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.timer);
        dest.writeString(this.icon);
        dest.writeStringList(this.labels);
    }

    public Community() {
    }

    protected Community(Parcel in) {
        // Friend is nested with writeParcelable, so reading it needs Friend's class loader to find
        // Friend.CREATOR.
        this.friend = in.readParcelable(Friend.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timer = in.readString();
        this.icon = in.readString();
        // writeStringList(null) is restored as null here, so a post without labels comes back
        // null, not as an empty list.
        this.labels = in.createStringArrayList();
    }

    /**
     * Android looks up this static CREATOR by name when it rebuilds a Community from an Intent
     * extra.
     */
    public static final Parcelable.Creator<Community> CREATOR = new Parcelable.Creator<Community>() {
        @Override
        public Community createFromParcel(Parcel source) {
            return new Community(source);
        }

        @Override
        public Community[] newArray(int size) {
            return new Community[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
