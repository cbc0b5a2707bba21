/*
 * Parcelable list of replay page entries, so the whole list can travel in a Parcel. The outer
 * class writes its list with writeTypedList and reads it back through LeaveReplayPageInfo.CREATOR.
 * Each entry's writeToParcel and Parcel constructor therefore define the byte layout.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LeaveReplayInfo implements Parcelable {

    public List<LeaveReplayPageInfo> replayList = new ArrayList<LeaveReplayPageInfo>();

    public LeaveReplayInfo() {
        replayList = new ArrayList<LeaveReplayPageInfo>();
    }

    public LeaveReplayInfo(Parcel in) {
        // this() creates the list first, because readTypedList fills the list it is given.
        this();
        in.readTypedList(replayList, LeaveReplayPageInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(replayList);
    }

    /**
     * Required by Parcelable: newArray only allocates, and createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<LeaveReplayInfo> CREATOR = new Creator<LeaveReplayInfo>() {
        public LeaveReplayInfo createFromParcel(Parcel source) {
            return new LeaveReplayInfo(source);
        }

        public LeaveReplayInfo[] newArray(int size) {
            return new LeaveReplayInfo[size];
        }
    };

    @Override
    public String toString() {
        // Relies on the list's toString, which prints each entry through
        // LeaveReplayPageInfo.toString.
        return "[ replayList = " + replayList + "]";
    }

    /**
     * One replay record. Parcel order is set by writeToParcel and the Parcel constructor, not by
     * declaration order: liveId is declared fourth but carried last.
     */
    public static class LeaveReplayPageInfo implements Parcelable {
        public long anchorUid;
        public int ballotCount;
        public int guestCount;
        public String liveId;
        public String location; // 经纬度信息以,隔开
        public int recordViewer; // 回放录制时间内总观众数
        public String title;
        public long startTime;
        public long endTime;

        public String videoUrl;
        public String imageUrl;

        public int flag;

        public LeaveReplayPageInfo() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: anchorUid, ballotCount, guestCount,
         * recordViewer, location, title, startTime, endTime, videoUrl, imageUrl, flag, liveId.
         * Adding or moving a field means changing both methods together.
         */
        public LeaveReplayPageInfo(Parcel in) {
            anchorUid = in.readLong();
            ballotCount = in.readInt();
            guestCount = in.readInt();
            recordViewer = in.readInt();
            location = in.readString();
            title = in.readString();
            startTime = in.readLong();
            endTime = in.readLong();

            videoUrl = in.readString();
            imageUrl = in.readString();
            flag = in.readInt();

            liveId = in.readString();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(anchorUid);
            dest.writeInt(ballotCount);
            dest.writeInt(guestCount);
            dest.writeInt(recordViewer);
            dest.writeString(location);
            dest.writeString(title);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeString(videoUrl);
            dest.writeString(imageUrl);
            dest.writeInt(flag);
            dest.writeString(liveId);
        }

        public static final Creator<LeaveReplayPageInfo> CREATOR = new Creator<LeaveReplayPageInfo>() {
            public LeaveReplayPageInfo createFromParcel(Parcel source) {
                return new LeaveReplayPageInfo(source);
            }

            public LeaveReplayPageInfo[] newArray(int size) {
                return new LeaveReplayPageInfo[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LeaveReplayPageInfo that = (LeaveReplayPageInfo) o;

            // Equality depends only on liveId; two entries whose liveId is null count as equal.
            return liveId != null ? liveId.equals(that.liveId) : that.liveId == null;

        }

        @Override
        public int hashCode() {
            // The hash uses only anchorUid, folding its high and low 32 bits and mixing that value
            // in twice. For example, anchorUid 1 gives 1, then 31 * 1 + 1 = 32.
            int result = (int) (anchorUid ^ (anchorUid >>> 32));
            result = 31 * result + (int) (anchorUid ^ (anchorUid >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "MobileLiveInfo{" +
                    "ballotCount=" + ballotCount +
                    ", guestCount=" + guestCount +
                    ", anchorUid=" + anchorUid +
                    ", title=" + title +
                    ", video_url=" + videoUrl +
                    ", guestCount=" + guestCount +
                    ", image_url='" + imageUrl + '\'' +
                    ", live_id=" + liveId +
                    ", location='" + location + '\'' +
                    ", record_viewer='" + recordViewer + '\'' +
                    '}';
        }
    }

}
