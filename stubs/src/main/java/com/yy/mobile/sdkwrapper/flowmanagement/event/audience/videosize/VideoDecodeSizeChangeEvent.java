// Stand-in for the streaming SDK's event: the decoded video size changed (posted on the
// "FlowRxBus" plug-in bus).
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.videosize;

public class VideoDecodeSizeChangeEvent {
    private final VideoSizeInfo mVideoSizeInfo;

    public VideoDecodeSizeChangeEvent(VideoSizeInfo videoSizeInfo) {
        mVideoSizeInfo = videoSizeInfo;
    }

    public VideoSizeInfo getVideoSizeInfo() {
        return mVideoSizeInfo;
    }

    /** The decoded size of a video, in pixels. */
    public static class VideoSizeInfo {
        public final int width;
        public final int height;

        public VideoSizeInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "VideoSizeInfo{width=" + width + ", height=" + height + "}";
        }
    }
}
