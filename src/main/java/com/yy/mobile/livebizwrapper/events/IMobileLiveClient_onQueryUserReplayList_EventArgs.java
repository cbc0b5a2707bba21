/*
 * Event reporting a page of a user's replay list: a result code, the AnchorReplayInfo, a string
 * map of extra info and two paging flags, all read through getters.
 */
package com.yy.mobile.livebizwrapper.events;

import com.yymobile.core.mobilelive.AnchorReplayInfo;

import java.util.Map;

public final class IMobileLiveClient_onQueryUserReplayList_EventArgs {

    private final int mResult;

    private final AnchorReplayInfo mReplayInfo;

    private final Map<String, String> mExtendInfo;

    private boolean isLoadMore = false;

    private boolean isLastPage = true;

    /**
     * The arguments run isLastPage then isLoadMore, the reverse of the field order; both are
     * boolean, so swapping them compiles and flips paging.
     */
    public IMobileLiveClient_onQueryUserReplayList_EventArgs(int result, AnchorReplayInfo replayInfo, Map<String, String> extendInfo, boolean isLastPage, boolean isLoadMore) {
        mResult = result;
        mReplayInfo = replayInfo;
        mExtendInfo = extendInfo;
        this.isLoadMore = isLoadMore;
        this.isLastPage = isLastPage;
    }

    public int getResult() {
        return mResult;
    }

    public AnchorReplayInfo getReplayInfo() {
        return mReplayInfo;
    }

    /**
     * Returns the caller's map itself, so changes through it reach every holder of this event.
     */
    public Map<String, String> getExtendInfo() {
        return mExtendInfo;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
