/*
 * Reports analytics events to IHiidoStatisticCore under the single event id EVENT_ID_MATCH_FACE,
 * with one label per UI action. Each public helper calls sendStatistic with its label and optional
 * string values. sendStatistic copies the varargs into a list, and sendStatistisInner turns them,
 * in order, into a Property with keys key1, key2 and so on. With no values it sends the bare
 * event. If the id or label is empty, or the core is not available, the event is only logged and
 * not sent.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model;

import android.text.TextUtils;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Match Face 相关统计上报处理
 */
public class MatchFaceStatistic {

    private static final String TAG = "MatchFaceStatistic";

    /** 聊天页面统计事件 id 好颜值渠道 */
    public static String EVENT_ID_MATCH_FACE = "56504";

    /** 好颜值个人页面 */
    public static String EVENT_LABEL_MATCH_FACE_PERSONAL_PAGE_SHOW = "0004";

    /** 好颜值隐私设置点击与不点击 */
    public static String EVENT_LABEL_MATCH_FACE_NEXT_CLICK = "0010";

    /** 好颜值喜欢按钮点击（暂停，开始匹配） */
    public static String EVENT_LABEL_MATCH_FACE_LIKE_CLICK = "0011";

    /** 好颜值点击底部弹出的用户信息栏 */
    public static String EVENT_LABEL_MATCH_FACE_CARD_CLICK = "0012";

    /** 好颜值展示弹出卡片的事件 */
    public static String EVENT_LABEL_MATCH_FACE_CARD_SHOW = "0013";

    /** 好颜值点击举报，key1 为被举报人的uid */
    public static String EVENT_LABEL_MATCH_FACE_REPORT_CLICK = "0014";


    /**
     * see more点击
     */
    public static String EVENT_LABEL_MATCH_FACE_SEE_MORE_CLICK = "0016";

    /**
     * see more显示
     */
    public static String EVENT_LABEL_MATCH_FACE_SEE_MORE_SHOW = "0017";

    /**
     * interactive greeting显示, key1: uid
     */
    public static String EVENT_LABEL_INTERACTIVE_GREETING_SHOW = "0018";

    /**
     * interactive greeting打招呼, key1: uid
     */
    public static String EVENT_LABEL_INTERACTIVE_GREETING_DO_GREET = "0019";

    /**
     * channel message feed ，频道页推荐feed点击率
     */
    public static String EVENT_LABEL_CHANNEL_FEED = "0020";

    /**
     * 空数据显示 key1 1:首次进入为空，2：刷新为空
     */
    public static String EVENT_LABEL_DATA_EMPTY_SHOW = "0021";

    /**
     * Argument order is kept, so the first value becomes key1. Calling with no values sends the
     * event without properties.
     */
    public static void sendStatistic(final String eventId, final String eventLable,
                                     final String ... propertyList) {
        List<String> propertyKeyList = new ArrayList<>();
        if (FP.size(propertyList) > 0) {
            for (String property : propertyList) {
                propertyKeyList.add(property);
            }
        }
        sendStatistisInner(eventId, eventLable, propertyKeyList);
    }

    /**
     * 发送统计数据
     * @param eventId       事件id
     * @param eventLable    事件lable
     * @param propertyList  key1, key2 key3 ......
     */
    private static void sendStatistisInner(final String eventId, final String eventLable,
                                           final List<String> propertyList) {
        // All three conditions are checked before anything is built, so a missing core silently
        // skips reporting apart from the log line.
        if (TextUtils.isEmpty(eventId)
            || TextUtils.isEmpty(eventLable)
            || CoreFactory.getCore(IHiidoStatisticCore.class) == null) {
            MLog.info(TAG, "heat act event not report to hiido, eventId is "
                    + eventId + ",eventLable is " + eventLable);
            return;
        }
        final int listSize = FP.size(propertyList);
        // An empty value list uses the two-argument overload, with no Property object.
        if (listSize <= 0) {
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(eventId, eventLable);
        } else {
            Property property = new Property();
            for (int i = 0; i < listSize; i++) {
                // Keys are numbered from 1. For example, values ("2", "true") yield key1=2 and
                // key2=true.
                property.putString("key" + (1 + i), propertyList.get(i));
            }
            CoreFactory.getCore(IHiidoStatisticCore.class).sendEventStatistic(eventId, eventLable, property);
        }
    }

    /**
     * 好颜值查看更多点击
     */
    public static void matchFaceSeeMoreClickStatistic() {
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_SEE_MORE_CLICK);
    }

    /**
     * 好颜值查看更多展示
     */
    public static void matchFaceSeeMoreShowStatistic() {
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_SEE_MORE_SHOW);
    }

    /**
     * interactive greeting显示
     */
    public static void interacttveGreetingShowStatistic(final long uid) {
        // The uid is sent as its decimal string under key1.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_INTERACTIVE_GREETING_SHOW, uid + "");
    }

    /**
     * interactive greeting 打招呼
     */
    public static void interacttveGreetingDoGreetStatistic(final long uid) {
        // Same shape as the greeting-show event: the uid as a string under key1, with only the
        // label different.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_INTERACTIVE_GREETING_DO_GREET, uid + "");
    }

    /**
     * 频道页有推荐的feed
     */
    public static void channelFeedStatistic() {
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_CHANNEL_FEED);
    }

    /**
     * 展示空数据，为空
     * @param isFirstLoad 1:首次进入为空，2：刷新为空
     */
    public static void dataEmptyShowStatistic(final int isFirstLoad) {
        // The int is sent as a string under key1; for example, 2 becomes "2".
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_DATA_EMPTY_SHOW, isFirstLoad + "");
    }

    /**
     * 隐私设置BottomSheet中的Next按钮点击或者不点击的统计
     */
    public static void nextClickStatistic(final String ...args) {
        // Caller values are forwarded unchanged, so their order sets the key numbers.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_NEXT_CLICK, args);
    }

    /**
     * 点击喜欢按钮，暂停或者开始匹配
     * @param args  第一个参数为  暂停:2 ，开始:3
     */
    public static void likeClickStatistic(final String ... args) {
        // The first argument lands in key1. Any further arguments follow as key2 onward.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_LIKE_CLICK, args);
    }

    /**
     * 个人页展示统计, 第一个参数固定为 2
     */
    public static void personalPageShowStatistic() {
        // Always sends the constant "2" as key1.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_PERSONAL_PAGE_SHOW, "2");
    }

    /**
     * 点击底部弹出的用户信息栏
     *  第一个值：是否在麦上 true 为在麦上，false 不在麦上
     *  第二个值： 'true':文字 'false':语音
     *  第三个值：  'true':静音 'false':非静音
     *  第四个值： 'true':美颜 'false':非美颜
     */
    public static void cardClickStatistic(final String ... args) {
        // Whatever values are passed become key1 onward. The four documented values map to key1
        // through key4 in that order.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_CARD_CLICK, args);
    }

    /**
     *     展示弹出卡片的事件
     *    第一个值：是否在麦上 true 为在麦上，false 不在麦上
     *     第二个值： 'true':文字 'false':语音
     *     第三个值：  'true':静音 'false':非静音
     *     第四个值： 'true':美颜 'false':非美颜
     */
    public static void cardShowStatistic(final String ... args) {
        // Same key layout as cardClickStatistic, under the card-show label.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_CARD_SHOW, args);
    }

    /**
     * 点击举报
     * @param desTargetUid 被举报人的uid
     */
    public static void reportClickStatistic(final long desTargetUid) {
        // The reported user's uid is sent as a decimal string under key1.
        MatchFaceStatistic.sendStatistic(MatchFaceStatistic.EVENT_ID_MATCH_FACE,
                MatchFaceStatistic.EVENT_LABEL_MATCH_FACE_REPORT_CLICK, desTargetUid + "");
    }
}
