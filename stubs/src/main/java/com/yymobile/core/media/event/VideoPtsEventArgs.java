// Stand-in for the host's VideoPtsEventArgs: the presentation time stamp of the video frame now
// shown for an anchor's stream.
package com.yymobile.core.media.event;

public class VideoPtsEventArgs {
    private final long anchorUid;
    private long pts;

    public VideoPtsEventArgs(long anchorUid, long pts) {
        this.anchorUid = anchorUid;
        this.pts = pts;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public long getPts() {
        return pts;
    }

    public void setPts(long pts) {
        this.pts = pts;
    }
}
