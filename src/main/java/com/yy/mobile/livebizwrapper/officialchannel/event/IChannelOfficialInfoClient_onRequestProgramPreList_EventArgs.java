/*
 * Event payload for a program preview list response: a result code and the list of preview items.
 * Both are set once in the constructor, and the list is returned as the same reference that was
 * passed in.
 */
package com.yy.mobile.livebizwrapper.officialchannel.event;

import com.yy.mobile.livebizwrapper.officialchannel.ProgramPreItemInfo;

import java.util.ArrayList;

public final class IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs {
    private final int mCode;
    private final ArrayList<ProgramPreItemInfo> mData;

    public IChannelOfficialInfoClient_onRequestProgramPreList_EventArgs(int code, ArrayList<ProgramPreItemInfo> data) {
        this.mCode = code;
        this.mData = data;
    }

    public int getCode() {
        return this.mCode;
    }

    public ArrayList<ProgramPreItemInfo> getData() {
        return this.mData;
    }
}
