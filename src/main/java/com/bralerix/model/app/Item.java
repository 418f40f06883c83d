/*
 * Carries a theme's key and package name between screens as a Parcelable. writeToParcel writes
 * key, then pkgName, and createFromParcel reads them back in that same order; changing only one of
 * the two orders swaps the fields.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme row handed to the detail screen: its key and package name. */
public class Item implements Parcelable {
    public String key;
    public String pkgName;

    public Item(String key, String pkgName) {
        this.key = key;
        this.pkgName = pkgName;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(pkgName);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
