// Stand-in for the host app's global store (YYState). The host dispatches the channel state on
// join and leave; the live room dispatches the last live anchor.
package com.yy.mobile.baseapi.model.store;

import com.yy.mobile.baseapi.model.store.action.YYState_ChannelStateAction;
import com.yy.mobile.baseapi.model.store.action.YYState_LastLiveAnchorUidAction;
import com.yy.mobile.model.Reducer;
import com.yy.mobile.model.StateAction;
import com.yy.mobile.model.store.AbstractStore;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class YYStore extends AbstractStore<YYState> {
    public static final YYStore INSTANCE = new YYStore();

    private YYStore() {
        List<Reducer<YYState, ? extends StateAction>> reducers = Arrays.asList(
                new Reducer<YYState, YYState_ChannelStateAction>() {
                    @Override
                    public Class<YYState_ChannelStateAction> getActionClass() {
                        return YYState_ChannelStateAction.class;
                    }

                    @Override
                    public YYState reduce(YYState_ChannelStateAction action, YYState state) {
                        return new YYState.Builder(state).setChannelState(action.getChannelState()).build();
                    }
                },
                new Reducer<YYState, YYState_LastLiveAnchorUidAction>() {
                    @Override
                    public Class<YYState_LastLiveAnchorUidAction> getActionClass() {
                        return YYState_LastLiveAnchorUidAction.class;
                    }

                    @Override
                    public YYState reduce(YYState_LastLiveAnchorUidAction action, YYState state) {
                        return new YYState.Builder(state).setLastLiveAnchorUid(action.getUid()).build();
                    }
                });
        init(new YYState.Builder(null).build(), Collections.emptyList(), reducers);
    }
}
