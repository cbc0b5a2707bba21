/*
 * Parcelable holder for two strings, level and sec; NobleEmotionParser.getSendFrequency compares
 * level with the user's noble level and returns the matching sec.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import android.os.Parcel;
import android.os.Parcelable;

public class EmotionSendFrequency implements Parcelable {
    private String level;
    private String sec;

    protected EmotionSendFrequency(Parcel in) {
        level = in.readString();
        sec = in.readString();
    }

    public String getLevel() {
        return level;
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public static final Creator<EmotionSendFrequency> CREATOR = new Creator<EmotionSendFrequency>() {
        @Override
        public EmotionSendFrequency createFromParcel(Parcel in) {
            return new EmotionSendFrequency(in);
        }

        @Override
        public EmotionSendFrequency[] newArray(int size) {
            return new EmotionSendFrequency[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes level and then sec; the Parcel constructor reads them back in that same order, so
     * changing the order on one side only would swap or corrupt the two fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(level);
        parcel.writeString(sec);
    }

    @Override
    public String toString() {
        return "EmotionSendFrequency{" +
                "level='" + level + '\'' +
                ", sec='" + sec + '\'' +
                '}';
    }
}
