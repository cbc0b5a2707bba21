// Stand-in for the host's program-info core (IProgramInfoCore): the header's display flags, the
// auth badge and the follow result it was told of (ProfileInfo); the extra views and the badge it
// is handed go to the header over the "Live" bus, as the host's core does. The contribution value
// of the channel comes from the host or the script (setContribution) to the header's listener.
package com.yy.mobile.host;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.duowan.mobile.basemedia.api.LiveRoomRxBus;
import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddNobleGradeView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onAddRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveNobleGradeView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onRemoveRealLoveView_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVBackground_EventArgs;
import com.yy.mobile.livebizwrapper.events.IProgramInfoClient_onSetAuthVImgHidden_EventArgs;
import com.yy.mobile.livebizwrapper.programinfo.core.IProgramInfoCore;
import com.yy.mobile.livebizwrapper.programinfo.data.ProfileInfo;
import com.yymobile.core.channel.ChannelInfo;

public class HostProgramInfo implements IProgramInfoCore {
    private boolean canAnchorPopularityEntry;
    private boolean officialInfoShow;
    private boolean programInfoShow = true;
    private Drawable authVBackground;
    private ProfileInfo profileInfo = new ProfileInfo();
    private OnContributionListener contributionListener;

    /** The contribution value of the current channel changes to value. */
    public void setContribution(String value) {
        ChannelInfo channel = ChannelApi.Factory.get().getCurrentChannelInfo();
        if (contributionListener != null) {
            contributionListener.setContributionNms(channel.topSid, channel.subSid, value);
        }
    }

    @Override
    public boolean isCanAnchorPopularityEntry() {
        return canAnchorPopularityEntry;
    }

    @Override
    public void setOfficialInfoShow(boolean isOfficialInfoShow) {
        officialInfoShow = isOfficialInfoShow;
    }

    @Override
    public void setCanAnchorPopularityEntry(boolean isCanAnchorPopularityEntry) {
        canAnchorPopularityEntry = isCanAnchorPopularityEntry;
    }

    @Override
    public boolean isProgramInfoShow() {
        return programInfoShow;
    }

    @Override
    public void setProgramInfoShow(boolean isProgramInfoShow) {
        programInfoShow = isProgramInfoShow;
    }

    @Override
    public void setAuthVImgHidden(boolean isHidden) {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onSetAuthVImgHidden_EventArgs(isHidden));
    }

    @Override
    public Drawable getAuthVBackground() {
        return authVBackground;
    }

    @Override
    public void setAuthVBackground(Drawable background) {
        authVBackground = background;
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onSetAuthVBackground_EventArgs(background));
    }

    @Override
    public boolean getJoinChannelError() {
        return false;
    }

    @Override
    public void addNobleGradeView(View view) {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onAddNobleGradeView_EventArgs(view));
    }

    @Override
    public void removeNobleGradeView() {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onRemoveNobleGradeView_EventArgs());
    }

    @Override
    public void addRealLoveView(View view) {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onAddRealLoveView_EventArgs(view));
    }

    @Override
    public void removeRealLoveView() {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onRemoveRealLoveView_EventArgs());
    }

    @Override
    public void addRealLoveInviteView(View view) {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onAddRealLoveInviteView_EventArgs(view));
    }

    @Override
    public void removeRealLoveInviteView() {
        LiveRoomRxBus.getInstance().post(new IProgramInfoClient_onRemoveRealLoveInviteView_EventArgs());
    }

    @Override
    public void setProfileInfo(long uid, boolean isClickTriggered, boolean success) {
        ProfileInfo info = new ProfileInfo();
        info.anchorUid = uid;
        info.isClickTriggered = isClickTriggered;
        info.success = success;
        profileInfo = info;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    @Override
    public OnContributionListener getOnContributionListener() {
        return contributionListener;
    }

    @Override
    public void setOnContributionListener(OnContributionListener onContributionListener) {
        contributionListener = onContributionListener;
    }

    @Override
    public void clearOfficialInfo() {
        officialInfoShow = false;
    }
}
