// Stand-in for the media SDK's event: statistics of the video being watched, handed to the media
// statistic core for reporting.
package com.yy.mobile.sdkwrapper.yylive.media.event;

public class VideoViewerStatInfoEventArgs {
}
