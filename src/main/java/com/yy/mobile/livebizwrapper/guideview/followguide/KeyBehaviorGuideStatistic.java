/*
 * Reports follow-guide bar click and exposure statistics through IHiidoStatisticCore. Both public
 * entry points route by the current scene first, then by msgType. In the ONEPIECE scene, event
 * 53401 is sent with a key1 parameter. Otherwise, msgType 6 selects event 51211 with no
 * parameters, and any other value selects event 51001 with aid and sid parameters plus the login
 * uid.
 */
package com.yy.mobile.livebizwrapper.guideview.followguide;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.duowan.mobile.basemedia.api.template.ViewingRoomApi;
import com.duowan.mobile.basemedia.watchlive.template.BaseViewScene;
import com.duowan.mobile.basemedia.watchlive.template.IViewScene;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.HashMap;
import java.util.Map;

public class KeyBehaviorGuideStatistic {

    private static final String TAG = "KeyBehaviorGuideStatist";
    //关注浮层
    public static final String EVENT_ID_FOLLOW_GUIDE_BAR = "51001";
    public static final String EVENT_LABEL_CLICK_FOLLOW_GUIDE_BAR = "0074";
    public static final String EVENT_LABEL_EXPOSURE_FOLLOW_GUIDE_BAR = "0073";
    // 关注功能引导浮层
    public static final String EVENT_ID_GUIDE_FUNCTION = "51211";
    public static final String EVENT_LABEL_GUIDE_FUNCTION_EXPOSURE = "0001";
    public static final String EVENT_LABEL_GUIDE_FUNCTION_CLICK = "0002";
    // ONEPIECE 场景下的关注浮层
    public static final String EVENT_ID_FOLLOW_GUIDE_BAR_BAR_NOEPIECE = "53401";
    public static final String EVENT_LABEL_FOLLOW_GUIDE_BAR_NOEPIECE = "0053";
    /**
     * key1 values that tell exposure ("1") from click ("1_1"), because ONEPIECE reports share one
     * event id and label for both.
     */
    public static final String KEY_EXPOSURE_FOLLOW_GUIDE_BAR = "1";
    public static final String KEY_CLICK_FOLLOW_GUIDE_BAR = "1_1";

    /**
     * 统计关注浮层点击事件
     */
    public static void reportFollowGuideBarButtonClickEvent(int msgType) {
        IViewScene currentViewScene =  ViewingRoomApi.Factory.get().getCurrentScene();
        MLog.info(TAG, "reportFollowGuideBarButtonClickEvent:scene = %s", currentViewScene);
        // ONEPIECE is checked first, so msgType has no effect in that scene.
        if (currentViewScene == BaseViewScene.ONEPIECE) {
            Map<String, String> params = new HashMap<>();
            params.put("key1", KEY_CLICK_FOLLOW_GUIDE_BAR);
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(EVENT_ID_FOLLOW_GUIDE_BAR_BAR_NOEPIECE, EVENT_LABEL_FOLLOW_GUIDE_BAR_NOEPIECE, params);
        } else {
            // 6 is the value ExpandFollowGuideHandler.getType returns, routing its guide to the
            // new-user function events.
            if(msgType == 6) {
                reportNewUserFollowFunctionClickEvent();
            } else {
                reportFollowGuideBarClickEvent();
            }
        }
    }

    /**
     * 统计关注浮层展现事件
     */
    public static void reportFollowGuideBarButtonExposureEvent(int msgType) {
        IViewScene currentViewScene =  ViewingRoomApi.Factory.get().getCurrentScene();
        MLog.info(TAG, "reportFollowGuideBarButtonExposureEvent:scene = %s", currentViewScene);
        if (currentViewScene == BaseViewScene.ONEPIECE) {
            Map<String, String> params = new HashMap<>();
            params.put("key1", KEY_EXPOSURE_FOLLOW_GUIDE_BAR);
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(EVENT_ID_FOLLOW_GUIDE_BAR_BAR_NOEPIECE, EVENT_LABEL_FOLLOW_GUIDE_BAR_NOEPIECE, params);
        } else {
            // Same routing as the click report, using the exposure labels instead.
            if(msgType == 6) {
                reportNewUserFollowFunctionExposureEvent();
            } else {
                reportFollowGuideBarExposureEvent();
            }
        }
    }

    /**
     * 统计关注浮层点击
     */
    public static void reportFollowGuideBarClickEvent(){
        Map<String, String> params = new HashMap<>();
        // aid is the current top-mic uid and sid the channel's topSid, each turned into a decimal
        // string by concatenation.
        params.put("aid", "" + ChannelApi.Factory.get().getCurrentTopMicId());
        params.put("sid", "" + ChannelApi.Factory.get().getCurrentChannelInfo().topSid);
        // This overload passes the login uid first; the new-user reports use the two-argument
        // overload, with no uid or params.
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), EVENT_ID_FOLLOW_GUIDE_BAR, EVENT_LABEL_CLICK_FOLLOW_GUIDE_BAR, params);
    }

    /**
     * 统计关注浮层曝光
     */
    public static void reportFollowGuideBarExposureEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("aid", "" + ChannelApi.Factory.get().getCurrentTopMicId());
        params.put("sid", "" + ChannelApi.Factory.get().getCurrentChannelInfo().topSid);
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(LoginUtil.getUid(), EVENT_ID_FOLLOW_GUIDE_BAR, EVENT_LABEL_EXPOSURE_FOLLOW_GUIDE_BAR, params);
    }

    /**
     * 统计新客关注浮层点击事件
     */
    private static void reportNewUserFollowFunctionClickEvent() {
        // Sends only the event id and click label, with no channel or user fields.
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(EVENT_ID_GUIDE_FUNCTION, EVENT_LABEL_GUIDE_FUNCTION_CLICK);
    }

    /**
     * 统计新客关注浮层曝光事件
     */
    private static void reportNewUserFollowFunctionExposureEvent() {
        CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(EVENT_ID_GUIDE_FUNCTION, EVENT_LABEL_GUIDE_FUNCTION_EXPOSURE);
    }

}
