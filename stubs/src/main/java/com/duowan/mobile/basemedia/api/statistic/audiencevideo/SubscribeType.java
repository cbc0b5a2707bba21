// Stand-in for the union report's follow entries: the follow guide bar, the anchor header.
package com.duowan.mobile.basemedia.api.statistic.audiencevideo;

public enum SubscribeType {
    SUBSCRIBE_BARGUIDE,
    SUBSCRIBE_LEFT_HEAD
}
