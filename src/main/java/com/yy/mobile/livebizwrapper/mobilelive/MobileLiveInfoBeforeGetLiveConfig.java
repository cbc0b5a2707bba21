/*
 * Plain public-field holder for the result, channel id, message and program details obtained
 * before fetching live configuration.
 */
package com.yy.mobile.livebizwrapper.mobilelive;

/**
 * 获取频道前获取的信息。
 */
public class MobileLiveInfoBeforeGetLiveConfig {

    public long result;

    public long cid;

    public String msg;

    public String lastTimesTamp;

    /**
     * 节目ID
     */
    public String programID;

    public int channelType;

    public int continueFlag;
}
