// Stand-in for the host's JoinChannelIntent: a request to enter a channel (top and sub channel
// ids, and the source that asked), built with instance(...).src(...).build(). joinChannel hands it
// to the joiner the host set with setJoiner; without one the request is only logged.
package com.yymobile.core.live.livecore;

import android.content.Context;

import com.yy.mobile.util.log.MLog;

public class JoinChannelIntent {
    /** The host's way into a channel. */
    public interface Joiner {
        void join(Context context, JoinChannelIntent intent);
    }

    private static volatile Joiner joiner;

    private final long topSid;
    private final long subSid;
    private final int src;

    private JoinChannelIntent(Builder builder) {
        this.topSid = builder.topSid;
        this.subSid = builder.subSid;
        this.src = builder.src;
    }

    public static void setJoiner(Joiner value) {
        joiner = value;
    }

    public static Builder instance(long topSid, long subSid) {
        return new Builder(topSid, subSid);
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }

    public int getSrc() {
        return src;
    }

    public void joinChannel(Context context) {
        Joiner current = joiner;
        if (current == null) {
            MLog.warn("JoinChannelIntent", "no joiner for %s", this);
            return;
        }
        current.join(context, this);
    }

    @Override
    public String toString() {
        return "JoinChannelIntent{topSid=" + topSid + ", subSid=" + subSid + ", src=" + src + "}";
    }

    public static class Builder {
        private final long topSid;
        private final long subSid;
        private int src;

        private Builder(long topSid, long subSid) {
            this.topSid = topSid;
            this.subSid = subSid;
        }

        public Builder src(int value) {
            src = value;
            return this;
        }

        public JoinChannelIntent build() {
            return new JoinChannelIntent(this);
        }
    }
}
