// Stand-in for the union report's message types.
package com.duowan.mobile.basemedia.api.statistic.audiencevideo;

public enum MsgType {
    MSG_TYPE_BARRAGE
}
