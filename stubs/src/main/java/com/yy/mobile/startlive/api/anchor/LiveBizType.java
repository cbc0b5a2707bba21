// Stand-in for the start-live SDK's kinds of live business: a plain live, a live on the rotating
// mic, a live linked with another anchor's mic.
package com.yy.mobile.startlive.api.anchor;

public enum LiveBizType {
    LIVE,
    LUN_MIC,
    LINK_MIC
}
