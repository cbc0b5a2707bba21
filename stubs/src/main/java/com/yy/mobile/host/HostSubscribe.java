// Stand-in for the host's subscribe (follow) core: the anchors the signed-in user follows, as the
// host or the script set them (setFollowing) or a subscribe added. subscribe and the batch query
// answer on the main thread, a moment later as a server would, with the host's subscribe events
// (the Completable form as well); a subscribe while signed out fails.
package com.yy.mobile.host;

import android.os.Handler;
import android.os.Looper;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs;
import com.yy.mobile.plugin.main.events.ISubscribeClient_onSubscribeResult_EventArgs;
import com.yymobile.core.subscribe.IHpSubscribeCore;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.QueryResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Single;

public class HostSubscribe implements ISubscribeCore, IHpSubscribeCore {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Long> following = ConcurrentHashMap.newKeySet();
    private final Map<Long, QueryResult> answers = new ConcurrentHashMap<>();

    public void setFollowing(long anchorUid, boolean follows) {
        if (follows) {
            following.add(anchorUid);
        } else {
            following.remove(anchorUid);
        }
    }

    public boolean isFollowing(long anchorUid) {
        return following.contains(anchorUid);
    }

    private boolean follow(long anchorUid) {
        if (!LoginUtil.isLogined()) {
            return false;
        }
        following.add(anchorUid);
        answers.put(anchorUid, QueryResult.Subscribe);
        return true;
    }

    @Override
    public void subscribe(long anchorUid) {
        boolean success = follow(anchorUid);
        main.post(() -> RxBus.getDefault().post(new ISubscribeClient_onSubscribeResult_EventArgs(anchorUid, success,
                success ? "" : "请先登录")));
    }

    @Override
    public Completable subscribeObservable(long anchorUid) {
        return Completable.defer(() -> {
            subscribe(anchorUid);
            return following.contains(anchorUid) ? Completable.complete()
                    : Completable.error(new IllegalStateException("not logged in"));
        });
    }

    @Override
    public Single<Boolean> querySubscribeObservable(long anchorUid) {
        return Single.fromCallable(() -> {
            boolean follows = following.contains(anchorUid);
            answers.put(anchorUid, follows ? QueryResult.Subscribe : QueryResult.NoSubscribe);
            return follows;
        });
    }

    @Override
    public QueryResult getQuerySubscribeResultHashMap(long anchorUid) {
        QueryResult answer = answers.get(anchorUid);
        return answer == null ? QueryResult.NotQueried : answer;
    }

    @Override
    public void queryBookAnchorBatchReq(long uid, List<Long> anchorUids) {
        Map<Long, Boolean> result = new HashMap<>();
        for (Long anchorUid : anchorUids) {
            boolean follows = following.contains(anchorUid);
            answers.put(anchorUid, follows ? QueryResult.Subscribe : QueryResult.NoSubscribe);
            result.put(anchorUid, follows);
        }
        main.post(() -> RxBus.getDefault().post(new IAttentionFriendClient_onQueryBookAnchorBatchResult_EventArgs(uid, result)));
    }
}
