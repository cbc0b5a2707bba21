/*
 * Service contract, resolved through ImplementationInfo to IMicAudienceImpl in livebasebiz, for
 * adding the audience list view, reading and setting its showing and created flags, and a
 * pre-leave-channel call.
 */
package com.yy.mobile.livebizwrapper.micaudience;

import android.view.View;

import com.yy.mobile.annotation.ImplementationInfo;
import com.yymobile.core.IBaseCore;

@ImplementationInfo(implClassName = "IMicAudienceImpl", pluginName = "livebasebiz")
public interface IMicAudienceCore extends IBaseCore {

    void addAudienceListView(View audienceListView);

    boolean isOnlineAudienComponentShowing();

    boolean isOnlineAudienceCreateSuccessed();

    void setOnlineAudienceComponentShowing(boolean showing);

    void setOnlineAudienceCreateSuccessed(boolean showing);

    void preLeaveChannel();
}
