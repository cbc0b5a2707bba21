// Stand-in for the live SDK's video quality on offer: its gear (level).
package tv.athena.live.api.entity;

public class VideoQuality {
    private final int gear;

    public VideoQuality(int gear) {
        this.gear = gear;
    }

    public int getGear() {
        return gear;
    }

    @Override
    public String toString() {
        return "VideoQuality{gear=" + gear + "}";
    }
}
