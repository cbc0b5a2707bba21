// Stand-in for the host's official channel cores (IChannelOfficialInfoCore,
// IChannelInfoOfficialUICore): the channels the host or the script made official (setOfficial:
// top channel id and the program's logo type) and the channel-page state. It has no program lists
// or reservations: those calls answer nothing.
package com.yy.mobile.host;

import android.graphics.drawable.Drawable;

import com.yy.mobile.livebizwrapper.officialchannel.IChannelInfoOfficialUICore;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.officialchannel.OfficialInfo;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostOfficialChannel implements IChannelOfficialInfoCore, IChannelInfoOfficialUICore {
    private static final String TAG = "HostOfficialChannel";
    private final Map<Long, OfficialInfo> programs = new ConcurrentHashMap<>();
    private int previewExpandPos;
    private Drawable programLogo;
    private boolean channelInfoShown;

    /** Makes topSid an official channel whose program has this logo type (0: not official). */
    public void setOfficial(long topSid, int logo) {
        if (logo == 0) {
            programs.remove(topSid);
        } else {
            programs.put(topSid, new OfficialInfo(logo));
        }
    }

    @Override
    public boolean isOfficialProgram(long topSid) {
        return programs.containsKey(topSid);
    }

    @Override
    public OfficialInfo getOfficialProgramInfo(long topSid) {
        return programs.get(topSid);
    }

    @Override
    public void reqOfficialProgramInfo() {
        MLog.info(TAG, "reqOfficialProgramInfo: %d official channels", programs.size());
    }

    @Override
    public void reqAnchorList(long topId, long subId) {
        MLog.info(TAG, "reqAnchorList %d/%d: no anchor lists here", topId, subId);
    }

    @Override
    public void requestProgramPreList() {
        MLog.info(TAG, "requestProgramPreList: no program previews here");
    }

    @Override
    public int getPreviewExpandPos() {
        return previewExpandPos;
    }

    @Override
    public void setPreviewExpandPos(int position) {
        previewExpandPos = position;
    }

    @Override
    public String getPreviewShareUrl() {
        return "";
    }

    @Override
    public void isReserveProgramPreState(List<Integer> eventIdList) {
        MLog.info(TAG, "isReserveProgramPreState %s: no reservations here", eventIdList);
    }

    @Override
    public void reserveProgramPreResult(int eventId, Uint32 act) {
        MLog.info(TAG, "reserveProgramPreResult %d: no reservations here", eventId);
    }

    @Override
    public Drawable getOfficialProgramLogo() {
        return programLogo;
    }

    @Override
    public void setOfficialProgramLogo(Drawable logo) {
        programLogo = logo;
    }

    @Override
    public boolean getChannelInfoState() {
        return channelInfoShown;
    }

    @Override
    public void setChannelInfoState(boolean isShow) {
        channelInfoShown = isShow;
    }

    @Override
    public void clear() {
        programLogo = null;
        channelInfoShown = false;
        previewExpandPos = 0;
    }
}
