// Stand-in for the host's core that says whether jumping to another channel (air tickets) is
// allowed in this app. Interface only; the host registers an implementation in CoreFactory.
package com.duowan.mobile.basemedia.api.channel;

import com.yymobile.core.IBaseCore;

public interface IChannelJumpDiversity extends IBaseCore {
    boolean isJumpChannelEnable();
}
