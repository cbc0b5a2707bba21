/*
 * Event payload carrying one YLKLocalVideoStats snapshot in a public mutable field.
 */
package com.yy.mobile.livebizwrapper.media;

import tv.athena.live.streamanagerchor.bean.YLKLocalVideoStats;

public class VideoPublisherStatInfoEventArgs {
    public YLKLocalVideoStats stats;

    public VideoPublisherStatInfoEventArgs(YLKLocalVideoStats stats) {
        this.stats = stats;
    }
}
