/*
 * Core service for reporting media statistics, with one call for viewer-side video stats and one
 * for anchor-side publishing stats, each taking the matching event args.
 */
package com.yy.mobile.livebizwrapper.media;

import com.yy.mobile.sdkwrapper.yylive.media.event.VideoViewerStatInfoEventArgs;
import com.yymobile.core.IBaseCore;

public interface IMediaStatisticCore extends IBaseCore {

    /**
     * 上报观看视频统计数据
     */
    void reportVideoWatchStatistic(VideoViewerStatInfoEventArgs videoViewerStatInfoEventArgs);

    /**
     * 上报主播视频推流统计数据
     */
    void reportMobileLiveStatistic(VideoPublisherStatInfoEventArgs videoPublisherStatInfoEventArgs);
}
