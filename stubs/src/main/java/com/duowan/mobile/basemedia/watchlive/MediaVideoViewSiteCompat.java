// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.basemedia.watchlive;

public class MediaVideoViewSiteCompat {
}
