// Stand-in for the host app's store action: whether the app is in a channel (the host dispatches
// it on join and leave).
package com.yy.mobile.baseapi.model.store.action;

import com.yy.mobile.model.StateAction;
import com.yymobile.core.channel.ChannelState;

public class YYState_ChannelStateAction implements StateAction {
    private final ChannelState channelState;

    public YYState_ChannelStateAction(ChannelState channelState) {
        this.channelState = channelState;
    }

    public ChannelState getChannelState() {
        return channelState;
    }

    @Override
    public String getActionTypeName() {
        return "com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction";
    }
}
