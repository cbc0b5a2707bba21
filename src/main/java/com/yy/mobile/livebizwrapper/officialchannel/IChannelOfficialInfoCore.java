/*
 * Contract for a channel's official-program data: lookups by sub-channel id, requests for program
 * info, anchor lists and preview lists, the expanded preview position, a share link, and
 * reservation state and results.
 */
package com.yy.mobile.livebizwrapper.officialchannel;

import com.yy.mobile.annotation.ImplementationInfo;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.IBaseCore;

import java.util.List;

/**
 * The annotation names the implementing class and the plugin it belongs to.
 */
@ImplementationInfo(implClassName = "ChannelOfficialInfoCoreImp", pluginName = "livebasebiz")
public interface IChannelOfficialInfoCore extends IBaseCore {
    boolean isOfficialProgram(long subId);

    OfficialInfo getOfficialProgramInfo(long subId);

    void reqOfficialProgramInfo();

    void reqAnchorList(long topId, long subId);

    void requestProgramPreList();

    int getPreviewExpandPos();

    void setPreviewExpandPos(int position);

    String getPreviewShareUrl();

    void isReserveProgramPreState(final List<Integer> eventIdList);

    void reserveProgramPreResult(int eventId, Uint32 act);

    void clear();
}
