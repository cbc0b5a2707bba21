/*
 * Holds three channel identifiers as public mutable longs; since all are primitive, the
 * Object.clone copy shares nothing with the original.
 */
package com.yy.datacenter;

import com.yy.mobile.util.log.MLog;

import java.io.Serializable;

public class BasicChannelInfo implements Cloneable, Serializable {
    public long topShortId;
    public long topId;
    public long subId;

    public BasicChannelInfo(long topShortId, long topId, long subId) {
        this.topShortId = topShortId;
        this.topId = topId;
        this.subId = subId;
    }

    @Override
    protected Object clone() {
        Object clone = null;
        // Returns null only if super.clone throws, and that failure is logged rather than
        // rethrown.
        try {
            clone = super.clone();
        } catch (CloneNotSupportedException e) {
            MLog.error("BasicChannelInfo", "clone object error", e);
        }
        return clone;
    }
}
