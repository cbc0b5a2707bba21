// Stand-in for the host app's global state: the channel state, the last live anchor and the hot
// rank value that the live room reads.
package com.yy.mobile.baseapi.model.store;

import com.yy.mobile.model.store.State;
import com.yymobile.core.channel.ChannelState;

public final class YYState extends State {
    private final ChannelState channelState;
    private final long lastLiveAnchorUid;
    public final int newHotRankValue;

    private YYState(Builder builder) {
        super(builder);
        channelState = builder.channelState;
        lastLiveAnchorUid = builder.lastLiveAnchorUid;
        newHotRankValue = builder.newHotRankValue;
    }

    public ChannelState getChannelState() {
        return channelState;
    }

    public long getLastLiveAnchorUid() {
        return lastLiveAnchorUid;
    }

    public static final class Builder extends State.Builder<YYState> {
        private ChannelState channelState = ChannelState.No_Channel;
        private long lastLiveAnchorUid;
        private int newHotRankValue;

        public Builder(YYState original) {
            if (original != null) {
                channelState = original.channelState;
                lastLiveAnchorUid = original.lastLiveAnchorUid;
                newHotRankValue = original.newHotRankValue;
            }
        }

        public Builder setChannelState(ChannelState channelState) {
            this.channelState = channelState;
            return this;
        }

        public Builder setLastLiveAnchorUid(long uid) {
            this.lastLiveAnchorUid = uid;
            return this;
        }

        public Builder setNewHotRankValue(int value) {
            this.newHotRankValue = value;
            return this;
        }

        @Override
        public YYState build() {
            return new YYState(this);
        }
    }
}
