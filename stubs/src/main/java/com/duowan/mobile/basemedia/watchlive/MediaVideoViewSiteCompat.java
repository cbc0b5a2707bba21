// Stand-in for the video view layer's site registry: where the first video view of the room is
// placed on screen. The video layer (or the host) tells it with setFirstVideoViewFrame; it
// answers null while no video view is placed.
package com.duowan.mobile.basemedia.watchlive;

import com.yy.mobile.ui.meidabasicvideoview.MediaVideoViewSite;

public final class MediaVideoViewSiteCompat {
    private static final MediaVideoViewSiteCompat INSTANCE = new MediaVideoViewSiteCompat();

    private volatile MediaVideoViewSite firstVideoViewFrame;

    private MediaVideoViewSiteCompat() {
    }

    public static MediaVideoViewSiteCompat getInstance() {
        return INSTANCE;
    }

    public MediaVideoViewSite getFirstVideoViewFrame() {
        return firstVideoViewFrame;
    }

    public void setFirstVideoViewFrame(MediaVideoViewSite site) {
        firstVideoViewFrame = site;
    }
}
