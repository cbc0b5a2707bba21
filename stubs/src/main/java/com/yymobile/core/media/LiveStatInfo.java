// Stand-in for the host's LiveStatInfo: the anchor's encoding statistics (resolution, bit rate,
// frame rate) as the media layer last reported them.
package com.yymobile.core.media;

public class LiveStatInfo {
    public int videoWidth;
    public int videoHeight;
    public int videoBitRate;
    public int videoFrameRate;

    @Override
    public String toString() {
        return "LiveStatInfo{" + videoWidth + "x" + videoHeight + ", bitRate=" + videoBitRate
                + ", frameRate=" + videoFrameRate + "}";
    }
}
