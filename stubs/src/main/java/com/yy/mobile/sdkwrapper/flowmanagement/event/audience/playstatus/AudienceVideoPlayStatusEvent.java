// Stand-in for the streaming SDK's event: the audience video player changed its play status
// (posted on the default RxBus).
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.playstatus;

public class AudienceVideoPlayStatusEvent {
    public final PlayStatus playStatus;

    public AudienceVideoPlayStatusEvent(PlayStatus playStatus) {
        this.playStatus = playStatus;
    }

    @Override
    public String toString() {
        return "AudienceVideoPlayStatusEvent{playStatus=" + playStatus + "}";
    }

    public enum PlayStatus {
        PLAYING,
        STOP
    }
}
