// Stand-in for the host's video event: the video view moved or changed size.
package com.yy.mobile.event.video;

public final class MediaVideoViewSiteChangeEvent {
}
