/*
 * Serializable value holder for one anchor's identity, profile text and start time, plus two flags
 * that default to false.
 */
package com.yy.mobile.livebizwrapper.officialchannel;

import java.io.Serializable;

public class AnchorInfo implements Serializable {
    public long uid;
    public String name;
    public String avatar;
    public String desc;
    public long startTime;

    public boolean isSubscribe = false;
    public boolean isCurrent = false;      //是否是当前登录者
}
