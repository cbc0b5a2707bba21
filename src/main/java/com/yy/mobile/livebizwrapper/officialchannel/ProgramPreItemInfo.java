/*
 * Parcelable record for one program preview entry: anchor and channel ids, display text, images,
 * video, timing, fan count, event id and link. The Parcel constructor and writeToParcel handle the
 * same fields in the same order. CREATOR lets Android rebuild single instances and arrays from a
 * Parcel.
 */
package com.yy.mobile.livebizwrapper.officialchannel;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgramPreItemInfo implements Parcelable {
    public int id;
    public String biz;
    public long uid;
    public long sid;
    public String name;
    public String title;
    public String desc;
    public String cycleTips;
    public int isAnchor;
    public int verify;

    public String avatar;

    public String thumb;
    public String pic;
    public int type;
    public int previewType;
    public String video;
    public long timeStart;
    public long timeLeft;
    public int fans;
    public int eventId;
    public String url;

    /**
     * viewType and isFollow are never written to or read from the Parcel, so a copy rebuilt from a
     * Parcel has them back at 0 and false.
     */
    public int viewType = 0;          //负责展开的布局viewType
    public boolean isFollow = false;   //是否完成首播提醒

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side but not the other shifts every later read and yields wrong
     * values.
     */
    public ProgramPreItemInfo(Parcel in) {
        id = in.readInt();
        biz = in.readString();
        uid = in.readLong();
        sid = in.readLong();
        name = in.readString();
        title = in.readString();
        desc = in.readString();
        isAnchor = in.readInt();
        verify = in.readInt();
        avatar = in.readString();
        thumb = in.readString();
        pic = in.readString();
        type = in.readInt();
        previewType = in.readInt();
        video = in.readString();
        // timeLeft is read before timeStart, which matches the write order rather than the order
        // the fields are declared in.
        timeLeft = in.readLong();
        timeStart = in.readLong();
        fans = in.readInt();
        eventId = in.readInt();
        url = in.readString();
        cycleTips = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 flags that the parcelled contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(biz);
        dest.writeLong(uid);
        dest.writeLong(sid);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(isAnchor);
        dest.writeInt(verify);
        dest.writeString(avatar);
        dest.writeString(thumb);
        dest.writeString(pic);
        dest.writeInt(type);
        dest.writeInt(previewType);
        dest.writeString(video);
        dest.writeLong(timeLeft);
        dest.writeLong(timeStart);
        dest.writeInt(fans);
        dest.writeInt(eventId);
        dest.writeString(url);
        dest.writeString(cycleTips);
    }

    public static final Creator<ProgramPreItemInfo> CREATOR =
            new Creator<ProgramPreItemInfo>() {
                public ProgramPreItemInfo createFromParcel(Parcel source) {
                    return new ProgramPreItemInfo(source);
                }

                public ProgramPreItemInfo[] newArray(int size) {
                    return new ProgramPreItemInfo[size];
                }
            };
}
