// Stand-in for the host's subscribe (follow) core (ISubscribeCore): the follow server answers
// every follow with success, unless the host listed the anchor in failing, and posts the subscribe
// result event; the Completable form completes (or fails) the same way. Queries answer whether the
// user follows the anchor now.
package com.yy.mobile.host;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.QueryResult;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.reactivex.Completable;
import io.reactivex.Single;

public class HostSubscribe implements ISubscribeCore {
    public final Set<Long> followed = new CopyOnWriteArraySet<>();
    public final Set<Long> failing = new CopyOnWriteArraySet<>();

    @Override
    public void subscribe(long anchorUid) {
        boolean success = follow(anchorUid);
        RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, success,
                success ? null : "关注失败"));
    }

    @Override
    public Completable subscribeObservable(long anchorUid) {
        return Completable.defer(() -> {
            boolean success = follow(anchorUid);
            RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, success,
                    success ? null : "关注失败"));
            return success ? Completable.complete() : Completable.error(new IllegalStateException("关注失败"));
        });
    }

    @Override
    public Single<Boolean> querySubscribeObservable(long anchorUid) {
        return Single.fromCallable(() -> followed.contains(anchorUid));
    }

    @Override
    public QueryResult getQuerySubscribeResultHashMap(long anchorUid) {
        return followed.contains(anchorUid) ? QueryResult.Subscribe : QueryResult.NoSubscribe;
    }

    @Override
    public void queryBookAnchorBatchReq(long uid, List<Long> anchorUids) {
    }

    private boolean follow(long anchorUid) {
        if (failing.contains(anchorUid)) {
            return false;
        }
        followed.add(anchorUid);
        return true;
    }
}
