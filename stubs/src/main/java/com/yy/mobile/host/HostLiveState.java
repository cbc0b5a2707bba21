// Stand-in for what the host knows of the live room around the public chat: the mobile live core
// (IMobileLiveCore: whether the signed-in user broadcasts from the phone, a love-live one), the
// audience media core (IMediaCoreForAudience: the video streams playing), the link-mic core
// (ILianMaiCore: a one-to-one link-mic is on), the video layout flags (VideoLayoutApi, through
// videoLayout), the chat-room service (ChatRoomApi, through chatRoom: the ent chat rooms the host
// listed by top sid), the masked-king mode (MaskedKingApi, through maskedKing) and the channel
// role service (ChannelRoleApi, through channelRole: the current channel's admin list). All answer
// what the host set.
package com.yy.mobile.host;

import com.duowan.mobile.basemedia.api.channel.ChannelRoleApi;
import com.duowan.mobile.basemedia.api.video.VideoLayoutApi;
import com.duowan.mobile.livebasebiz.lianmai.ILianMaiCore;
import com.yy.mobile.baseapi.chatroom.ChatRoomApi;
import com.yymobile.core.channel.ChannelAdminListInfo;
import com.yymobile.core.maskedkingbiz.MaskedKingApi;
import com.yymobile.core.media.IMediaCoreForAudience;
import com.yymobile.core.mobilelive.IMobileLiveCore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostLiveState implements IMobileLiveCore, IMediaCoreForAudience, ILianMaiCore {
    public volatile boolean loginUserMobileLive;
    public volatile boolean loginUserPreparingMobileLive;
    public volatile boolean loginUserLoveLive;
    public final List<Long> virtualUsers = new CopyOnWriteArrayList<>();
    public volatile int streamListSize;
    public volatile long videoStreamUid;
    public volatile boolean oneToOneLianMai;
    public volatile boolean maskedKingMode;
    public final List<Long> entChatRoomTopSids = new CopyOnWriteArrayList<>();
    public final Map<String, String> videoLayoutExtend = new ConcurrentHashMap<>();
    public final ChannelAdminListInfo adminList = new ChannelAdminListInfo();

    public final VideoLayoutApi videoLayout = new VideoLayoutApi() {
        @Override
        public Map<String, String> getExtend() {
            return videoLayoutExtend;
        }
    };

    public final ChatRoomApi chatRoom = new ChatRoomApi() {
        @Override
        public boolean isEntChatRoom(long topSid, long subSid) {
            return entChatRoomTopSids.contains(topSid);
        }

        @Override
        public boolean isEntChatRoom(long topSid, long subSid, boolean flag) {
            return isEntChatRoom(topSid, subSid);
        }

        @Override
        public OnlineAnchorInfo getOnlineAnchorInfo() {
            return null;
        }

        @Override
        public GameState getCurrentGameState() {
            return null;
        }
    };

    public final MaskedKingApi maskedKing = new MaskedKingApi() {
        @Override
        public boolean isMaskedKing() {
            return maskedKingMode;
        }
    };

    public final ChannelRoleApi channelRole = new ChannelRoleApi() {
        @Override
        public ChannelAdminListInfo getCurrentChannelAdminListInfo() {
            return adminList;
        }
    };

    @Override
    public boolean isLoginUserMobileLive() {
        return loginUserMobileLive;
    }

    @Override
    public boolean isLoginUserMobileLive(boolean includePreparing) {
        return loginUserMobileLive || (includePreparing && loginUserPreparingMobileLive);
    }

    @Override
    public boolean isLoginUserLoveLive() {
        return loginUserLoveLive;
    }

    @Override
    public List<Long> getVirtualUserList() {
        return virtualUsers;
    }

    @Override
    public int getStreamListSize() {
        return streamListSize;
    }

    @Override
    public long getVideoStreamUid() {
        return videoStreamUid;
    }

    @Override
    public boolean isOneToOneLianMai() {
        return oneToOneLianMai;
    }
}
