// Stand-in for the host's subscribe (follow) core: follows an anchor, asks whether the user
// follows one, and keeps the last answer per anchor. subscribe and queryBookAnchorBatchReq answer
// through the host's subscribe events.
package com.yymobile.core.subscribe;

import com.yymobile.core.IBaseCore;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ISubscribeCore extends IBaseCore {
    void subscribe(long anchorUid);

    Completable subscribeObservable(long anchorUid);

    Single<Boolean> querySubscribeObservable(long anchorUid);

    QueryResult getQuerySubscribeResultHashMap(long anchorUid);

    void queryBookAnchorBatchReq(long uid, List<Long> anchorUids);
}
