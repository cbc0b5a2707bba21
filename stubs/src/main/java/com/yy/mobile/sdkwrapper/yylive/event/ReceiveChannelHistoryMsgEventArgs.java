// Stand-in for the channel SDK's event: a batch of the channel's past chat texts (posted on the
// live room bus, LiveRoomRxBus).
package com.yy.mobile.sdkwrapper.yylive.event;

import java.util.List;

public class ReceiveChannelHistoryMsgEventArgs {
    public final List<MsgTextChat> historyTexts;

    public ReceiveChannelHistoryMsgEventArgs(List<MsgTextChat> historyTexts) {
        this.historyTexts = historyTexts;
    }

    /** One past chat text. */
    public static class MsgTextChat {
        public final long uid;
        public final long sid;
        public final String nickname;
        public final String text;

        public MsgTextChat(long uid, long sid, String nickname, String text) {
            this.uid = uid;
            this.sid = sid;
            this.nickname = nickname;
            this.text = text;
        }
    }
}
