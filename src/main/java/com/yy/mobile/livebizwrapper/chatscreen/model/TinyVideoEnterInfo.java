/*
 * Carries a tiny-video resource id, the video and cover URLs and a dpi string. It implements
 * Parcelable so it can travel in an Intent or Bundle.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TinyVideoEnterInfo implements Parcelable {

    public long resId;
    public String videoUrl;
    public String coverUrl;
    public String dpi;

    public TinyVideoEnterInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: resId, videoUrl, coverUrl,
     * dpi. Changing one order without the other scrambles the values.
     */
    protected TinyVideoEnterInfo(Parcel in) {
        resId = in.readLong();
        videoUrl = in.readString();
        coverUrl = in.readString();
        dpi = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild instances and arrays.
     */
    public static final Creator<TinyVideoEnterInfo> CREATOR = new Creator<TinyVideoEnterInfo>() {
        @Override
        public TinyVideoEnterInfo createFromParcel(Parcel in) {
            return new TinyVideoEnterInfo(in);
        }

        @Override
        public TinyVideoEnterInfo[] newArray(int size) {
            return new TinyVideoEnterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(resId);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeString(dpi);
    }

    @Override
    public String toString() {
        return "TinyVideoEnterInfo{" +
                "resId=" + resId +
                ", videoUrl='" + videoUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", dpi=" + dpi +
                '}';
    }
}
