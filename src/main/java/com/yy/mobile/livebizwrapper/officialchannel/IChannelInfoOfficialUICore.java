/*
 * Core contract for official-channel UI state: a program logo drawable and a show flag for channel
 * info, each with a getter and setter, plus a clear.
 */
package com.yy.mobile.livebizwrapper.officialchannel;

import android.graphics.drawable.Drawable;

import com.yymobile.core.IBaseCore;

public interface IChannelInfoOfficialUICore extends IBaseCore {
    Drawable getOfficialProgramLogo();

    void setOfficialProgramLogo(Drawable logo);

    boolean getChannelInfoState();

    void setChannelInfoState(boolean isShow);

    void clear();
}
