// Stand-in for the host's live filter core (room white lists). Interface only; the host
// registers an implementation in CoreFactory.
package com.duowan.mobile.basemedia.api.channel.config;

import com.yymobile.core.IBaseCore;

public interface ILiveFilterCore extends IBaseCore {
    boolean isGameWhiteListRoom(String sid);
}
