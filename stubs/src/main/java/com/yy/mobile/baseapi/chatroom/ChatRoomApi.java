// Stand-in for the host's chat-room service: whether a channel is an entertainment chat room,
// the anchors online in it and the state of the game it plays. The host sets its implementation
// once with setInstance; getInstance answers null before that.
package com.yy.mobile.baseapi.chatroom;

import java.util.List;

public abstract class ChatRoomApi {
    private static volatile ChatRoomApi instance;

    public static ChatRoomApi getInstance() {
        return instance;
    }

    public static void setInstance(ChatRoomApi api) {
        instance = api;
    }

    public abstract boolean isEntChatRoom(long topSid, long subSid);

    /** As above; the flag is passed through to the host's check. */
    public abstract boolean isEntChatRoom(long topSid, long subSid, boolean flag);

    /** The anchors online in the current chat room, or null while unknown. */
    public abstract OnlineAnchorInfo getOnlineAnchorInfo();

    /** The game the current chat room plays, or null when none. */
    public abstract GameState getCurrentGameState();

    public static class OnlineAnchorInfo {
        public List<AnchorInfo> infos;
    }

    public static class AnchorInfo {
        public long uid;
        public String name;
        /** Seat number of the anchor. */
        public int position;
    }

    public static class GameState {
        /** Game name, e.g. "LISTEN_KNOW". */
        public String game;
        public int status;
    }
}
