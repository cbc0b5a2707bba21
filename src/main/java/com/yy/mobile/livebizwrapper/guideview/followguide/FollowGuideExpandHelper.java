/*
 * Static checks that the follow-guide handlers use to decide whether a follow prompt may appear.
 * They read stream count, channel state, scene, orientation, mic queue and owner or top-mic uids
 * from core services. canShowGuideBtnView combines these: it returns false when video is playing
 * or the viewer is outside a channel, returns true when logged out, and otherwise asks whether the
 * viewer already follows the top-mic user or the owner, then inverts the answer. Follow lookups
 * use the subscribe core's cached result when it is decisive, and otherwise issue a query limited
 * to 3 seconds whose result arrives on the main thread.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide;

import android.app.Activity;
import android.content.res.Configuration;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.activity.LiveTemplateActivity;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.sdkwrapper.flowmanagement.base.util.ActivityCheckUtils;
import com.yy.mobile.ui.utils.SingleToastUtil;
import com.yy.mobile.util.activity.YYActivityManager;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.media.IMediaCoreForAudience;
import com.yymobile.core.subscribe.ISubscribeCore;
import com.yymobile.core.subscribe.QueryResult;
import com.yyproto.utils.FP;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FollowGuideExpandHelper {

    private static final String TAG = "FollowGuideExpandHelper";

    /**
     * Returns true when any stream exists or the state is not In_Channel. With 0 streams and
     * In_Channel it returns false; with 0 streams and any other state it returns true.
     */
    public static boolean isPlayVideoStatus() {
        int streamSize = CoreFactory.getCore(IMediaCoreForAudience.class).getStreamListSize();
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        if (streamSize > 0 || channelLinkCore.getChannelState() != ChannelState.In_Channel) {
            return true;
        }
        return false;
    }

    /**
     * Prefers the top-mic uid and falls back to the owner: top 0 with owner 1001 gives 1001, while
     * top 2002 gives 2002 whatever the owner is.
     */
    public static long getSubscriberUid() {
        long owUid = getCurrentOwUid();
        long topUid = getCurrentChannelTopMicId();
        long UidForSubsribeRequestToOsp = topUid != 0 ? topUid : owUid;
        return UidForSubsribeRequestToOsp;
    }

    public static Observable<Boolean> getSubscribeResultObservable(long uid) {
        MLog.debug(TAG, "getSubscribeResultObservable : uid = " + uid);
        // A missing subscribe core is treated as NoSubscribe, so the result becomes
        // Observable.just(false).
        QueryResult querySubscribeResultHashMap = CoreFactory.getCore(ISubscribeCore.class) == null ? QueryResult.NoSubscribe : CoreFactory.getCore(ISubscribeCore.class).getQuerySubscribeResultHashMap(uid);
        // Cached Subscribe and NoSubscribe answers emit synchronously; any other QueryResult falls
        // through to the remote query.
        if (querySubscribeResultHashMap == QueryResult.Subscribe) {
            return Observable.just(true);
        }
        if (querySubscribeResultHashMap == QueryResult.NoSubscribe) {
            return Observable.just(false);
        }
        if (CoreFactory.getCore(ISubscribeCore.class) == null) {
            return Observable.just(false);
        }
        // The query runs on the io scheduler. If no answer arrives within 3 seconds, the stream
        // errors with a TimeoutException, so subscribers need an error handler. Results are
        // delivered on the main thread.
        return CoreFactory.getCore(ISubscribeCore.class)
                .querySubscribeObservable(uid)
                .subscribeOn(Schedulers.io())
                .timeout(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    public static boolean isEntertainmentScene() {
        IViewScene currentScene = ViewingRoomApi.Factory.get().getCurrentScene();
        if (currentScene == BaseViewScene.ENTERTAINMENT) {
            return true;
        }
        return false;
    }

    public static boolean isPortrait() {
        // Reads the orientation from the application context's configuration, not from the current
        // activity's.
        int orientation = BasicConfig.getInstance().getAppContext().getResources().getConfiguration().orientation;
        MLog.debug(TAG, String.format("isRightScene: orientation = %s", orientation));
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return true;
        }
        return false;
    }

    public static boolean isMicQueueEmpty() {
        List micQueue = ChannelApi.Factory.get().getCurrentMicQueue();
        return FP.empty(micQueue);
    }

    public static long getCurrentChannelTopMicId() {
        long topUid = ChannelApi.Factory.get().getCurrentTopMicId();
        return topUid;
    }

    public static long getCurrentOwUid() {
        long ownerUid = ChannelApi.Factory.get().getChannelOwUid();
        return ownerUid;
    }


    /**
     * 1.无视频流
     * 2.ow或者麦上用户未关注该频道
     */
    public static Observable<Boolean> canShowGuideBtnView() {
        long topUid = 0;
        MLog.debug(TAG, "canShowGuideBtnView ");
        int streamSize = CoreFactory.getCore(IMediaCoreForAudience.class).getStreamListSize();
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        // Same stream and channel test as isPlayVideoStatus, but here a true result means false:
        // the guide is hidden.
        if (streamSize > 0 || channelLinkCore.getChannelState() != ChannelState.In_Channel) {         //判断视频流
            MLog.info(TAG, "canShowGuideBtnView : has video or not in channel!");
            return Observable.just(false);
        } else {
            // The variable is true when the viewer is not logged in. A logged-out viewer gets true
            // at once, with no follow lookup.
            boolean notInTeamChannel = !LoginUtil.isLogined();
            if (notInTeamChannel) {
                return Observable.just(true);
            }
            topUid = getCurrentChannelTopMicId();
            long owUid = getCurrentOwUid();
            // Both uids being 0 means no one to follow, so the guide is hidden.
            if (topUid == 0 && owUid == 0) {
                MLog.debug(TAG, "canShowGuideBtnView, maybe exception!");
                return Observable.just(false);
            } else {
                List micQueue = channelLinkCore.getCurrentMicQueue();

                // With people on the mic queue, the top-mic uid is checked; with an empty queue,
                // the owner uid is checked instead.
                if (!FP.empty(micQueue)) {
                    MLog.debug(TAG, "canShowGuideBtnView : micQueue not empty! topUid = %s", topUid);
                    return handleFollowResult(topUid);
                } else {
                    MLog.debug(TAG, "canShowGuideBtnView : mic queue is empty! owUid = %s", owUid);
                    return handleFollowResult(owUid);
                }
            }
        }
    }

    /**
     * Same stream and channel test as canShowGuideBtnView, but with no login or follow checks.
     */
    public static Observable<Boolean> canShowGuideBtnView2() {
        MLog.debug(TAG, "canShowGuideBtnView2");
        int streamSize = CoreFactory.getCore(IMediaCoreForAudience.class).getStreamListSize();
        ChannelApi channelLinkCore = ChannelApi.Factory.get();
        if (streamSize > 0 || channelLinkCore.getChannelState() != ChannelState.In_Channel) {         //判断视频流
            MLog.info(TAG, "canShowGuideBtnView2 : has video or not in channel!");
            return Observable.just(false);
        } else {
            return Observable.just(true);
        }
    }

    private static Observable<Boolean> handleFollowResult(long uid) {
        MLog.debug(TAG, "handleFollowResult: ");
        // A viewer looking at their own uid never sees the guide.
        if (LoginUtil.getUid() == uid) {
            MLog.debug(TAG, "handleFollowResult: LoginUtil.getUid() == uid, return false!");
            return Observable.just(false);
        }
        return getSubscribeResultObservable(uid).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean followed) throws Exception {
                MLog.debug(TAG, "handleFollowResult apply: followed = %b", followed);
                // Inverts the follow state: already following emits false (hide), and not
                // following emits true (show).
                return !followed;
            }
        });
    }

    public static boolean isFollowGuideBtnScene() {
        IViewScene currentScene = ViewingRoomApi.Factory.get().getCurrentScene();
        MLog.info(TAG, "isFollowGuideBtnScene: current scene is %s", currentScene);
        // Same four scenes as isValidScene.
        if (currentScene == BaseViewScene.GENERAL
                || currentScene == BaseViewScene.ENTERTAINMENT
                || currentScene == BaseViewScene.ONEPIECE
                || currentScene == BaseViewScene.PARTY) {
            return true;
        }
        return false;
    }

    public static boolean isFreeMode() {
        ChannelInfo.ChannelMode curMode = ChannelApi.Factory.get().getCurrentChannelInfo().channelMode;
        boolean isFreeMode = curMode == ChannelInfo.ChannelMode.Free_Mode;
        MLog.info(TAG, "isMicCard: " + isFreeMode);
        return isFreeMode;
    }

    public static boolean notifyFirstFollow() {
        // Defaults to true, so the first call on a fresh install shows the toast and stores false,
        // and every later call returns false. The return value is the one read before the write.
        boolean firstTimeUse = CommonPref.instance().getBoolean("PERF_FRIST_TIME_USE_APP", true);
        MLog.debug(TAG, "firstTimeUse = " + firstTimeUse);
        if (firstTimeUse) {
            SingleToastUtil.showToast("关注成功，主播开播会给你发通知");
            CommonPref.instance().putBoolean("PERF_FRIST_TIME_USE_APP", false);
        }
        return firstTimeUse;
    }

    public static boolean isLiveTemplateActivity() {
        Activity activity = YYActivityManager.INSTANCE.getCurrentActivity();
        // A null or invalid current activity yields false without an instanceof check.
        if (ActivityCheckUtils.checkActivityValid(activity)) {
            MLog.info(TAG, "activity = %s", activity);
            return activity instanceof LiveTemplateActivity;
        }
        return false;
    }

    public static boolean isValidScene() {
        IViewScene currentScene = ViewingRoomApi.Factory.get().getCurrentScene();
        MLog.info(TAG, "isRightScene: current scene is %s", currentScene);
        if (currentScene == BaseViewScene.GENERAL
                || currentScene == BaseViewScene.ENTERTAINMENT
                || currentScene == BaseViewScene.ONEPIECE
                || currentScene == BaseViewScene.PARTY) {
            return true;
        }
        return false;
    }
}
