/*
 * Parcelable wrapper around a list of ProgramPreItemInfo, written and read as a typed list so each
 * element goes through ProgramPreItemInfo's own parcel methods and CREATOR.
 */
package com.yy.mobile.livebizwrapper.officialchannel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProgramPreListInfo implements Parcelable {
    public ArrayList<ProgramPreItemInfo> data = new ArrayList<>();

    public ProgramPreListInfo(Parcel in) {
        // readTypedList fills the list in place, so data must already exist before this runs,
        // which its field initializer ensures.
        in.readTypedList(data, ProgramPreItemInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    public static final Creator<ProgramPreListInfo> CREATOR =
            new Creator<ProgramPreListInfo>() {
                public ProgramPreListInfo createFromParcel(Parcel source) {
                    return new ProgramPreListInfo(source);
                }

                public ProgramPreListInfo[] newArray(int size) {
                    return new ProgramPreListInfo[size];
                }
            };

}
