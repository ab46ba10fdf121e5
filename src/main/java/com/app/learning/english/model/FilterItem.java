/*
 * Represents a filter option with a key, display name and icon, its nested child options in
 * subItems and the chosen children in selecteds. Items compare equal by key alone and can be
 * parceled, with child lists written recursively through the same CREATOR.
 */
package com.app.learning.english.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterItem implements Parcelable {
    public String key;
    public String name;
    public String icon;
    public int count;
    public List<FilterItem> subItems;
    /**
     * Starts as an empty list, so selections can be added to a newly built item without a null
     * check.
     */
    public List<FilterItem> selecteds = new ArrayList<>();

    public FilterItem(String k, String n) {
        key = k;
        name = n;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with key "a" are equal even when their names, icons or children differ.
        if (obj instanceof FilterItem) {
            return ((FilterItem) obj).key.equals(key);
        }
        return super.equals(obj);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // Child lists recurse into each child's writeToParcel; a null list is written as a marker
        // and read back as null.
        dest.writeTypedList(this.subItems);
        dest.writeTypedList(this.selecteds);
    }

    /**
     * Reads the five fields in the order writeToParcel writes them; count is not among them, so a
     * rebuilt item holds 0.
     */
    protected FilterItem(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.subItems = in.createTypedArrayList(FilterItem.CREATOR);
        this.selecteds = in.createTypedArrayList(FilterItem.CREATOR);
    }

    public static final Parcelable.Creator<FilterItem> CREATOR = new Parcelable.Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel source) {
            return new FilterItem(source);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
