// Stand-in shell: to be filled from its callers.
package com.yy.mobile.event.video;

public class MediaVideoViewSiteChangeEvent {
}
