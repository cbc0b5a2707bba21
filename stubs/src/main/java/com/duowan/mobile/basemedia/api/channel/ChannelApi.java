// Stand-in for the host's channel service as the live room sees it: the current channel, the
// channel being joined, its state, owner, top-mic user, mic queue, online counts, business and
// template ids, admin roles, the extra data the room was opened with, and leaving the channel.
// The host sets its implementation once with Factory.set; Factory.get answers null before that.
package com.duowan.mobile.basemedia.api.channel;

import com.yymobile.core.channel.AdminInfo;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;

import java.util.HashMap;
import java.util.List;

public abstract class ChannelApi {

    public abstract ChannelInfo getCurrentChannelInfo();

    public abstract ChannelState getChannelState();

    /** Top sid of the channel being joined (known before the join completes). */
    public abstract long getJoiningTopSid();

    public abstract long getJoiningSubSid();

    /** Uid of the user at the top of the mic queue, 0 when nobody is on the mic. */
    public abstract long getCurrentTopMicId();

    /** Uids on the mic, top first. */
    public abstract List<Long> getCurrentMicQueue();

    public abstract long getChannelOwUid();

    public abstract boolean isOpenMic();

    /** Sub-channel ids of the other channels the anchor subscribes to (multi-channel mode). */
    public abstract List<Long> getSubscribedMutiChannelSSidList();

    public abstract int getSubChannelOnlineCount(long subSid);

    public abstract String getBusinessId();

    public abstract String getTemplateId();

    /** The admin role of a user in the current channel, or null when the user has none. */
    public abstract AdminInfo getChannelAdminRoles(long uid);

    /** Extra data the room was opened with; callers may take entries out of it. */
    public abstract HashMap<String, String> getExtendInfo();

    public abstract void leaveChannel();

    public static final class Factory {
        private static volatile ChannelApi instance;

        private Factory() {
        }

        public static ChannelApi get() {
            return instance;
        }

        public static void set(ChannelApi api) {
            instance = api;
        }
    }
}
