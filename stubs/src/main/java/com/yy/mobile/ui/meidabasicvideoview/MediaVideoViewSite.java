// Stand-in for the host's MediaVideoViewSite: where a video view sits on screen and the size of
// its video frame, in pixels.
package com.yy.mobile.ui.meidabasicvideoview;

public class MediaVideoViewSite {
    public int mViewX;
    public int mViewY;
    public int mVideoWidth;
    public int mVideoHeight;

    public MediaVideoViewSite(int viewX, int viewY, int videoWidth, int videoHeight) {
        mViewX = viewX;
        mViewY = viewY;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public int getViewY() {
        return mViewY;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public String toString() {
        return "MediaVideoViewSite{x=" + mViewX + ", y=" + mViewY + ", videoWidth=" + mVideoWidth
                + ", videoHeight=" + mVideoHeight + "}";
    }
}
