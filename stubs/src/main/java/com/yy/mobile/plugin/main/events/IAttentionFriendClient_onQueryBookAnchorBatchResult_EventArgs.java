// Stand-in for the host's follow event: the answer to a batch follow query made by anchorUid (the
// querying user), mapping each asked anchor uid to whether it is followed.
package com.yy.mobile.plugin.main.events;

import java.util.Map;

public final class IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs {
    private final long mAnchorUid;
    private final Map<Long, Boolean> mFriendList;

    public IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(long anchorUid, Map<Long, Boolean> friendList) {
        mAnchorUid = anchorUid;
        mFriendList = friendList;
    }

    public long getAnchorUid() {
        return mAnchorUid;
    }

    public Map<Long, Boolean> getFriendList() {
        return mFriendList;
    }
}
