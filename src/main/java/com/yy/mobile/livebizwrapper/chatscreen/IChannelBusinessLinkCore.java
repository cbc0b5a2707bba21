/*
 * Core service whose implementation class, in the livebasebiz plugin, is named by
 * ImplementationInfo. It sets and reads a public-common-show flag and a change-line selection
 * state, and appends channel messages.
 */
package com.yy.mobile.livebizwrapper.chatscreen;

import com.yy.mobile.annotation.ImplementationInfo;
import com.yymobile.core.channel.ChannelMessage;

@ImplementationInfo(pluginName = "livebasebiz", implClassName = "ChannelBusinessCoreImp")
public interface IChannelBusinessLinkCore {

    void setPublicCommonShowByAudioAndVideo(boolean isShow);

    boolean getPublicCommonShowPosition();

    void appendChannelMsg(ChannelMessage msg);

    void setSelectChangeLineState(boolean isInChannel);

    boolean getSelectChangeLineState();
}
