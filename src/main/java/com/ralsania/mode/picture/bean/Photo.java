/*
 * One picture entry that can be passed between screens as a Parcelable: its file path, media id
 * and whether it is selected.
 */
package com.ralsania.mode.picture.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张图片:文件路径、媒体库id、是否选中
 */
public class Photo implements Parcelable {
    public String path;
    public int id;
    public boolean isSelect;

    public Photo() {
    }

    public Photo(String path, int id) {
        this.path = path;
        this.id = id;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other corrupts the values.
     */
    protected Photo(Parcel in) {
        path = in.readString();
        id = in.readInt();
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(id);
        // The boolean travels as one byte: 1 for selected, 0 otherwise.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
