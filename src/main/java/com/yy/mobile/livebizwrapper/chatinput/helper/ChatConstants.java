/*
 * Holds the tip-controller codes and builds per-user preference keys by prefixing each constant
 * with the uid from LoginUtil. For example, uid 12345 and state 2 give
 * "12345_moral_quality_month_state_record_2".
 */
package com.yy.mobile.livebizwrapper.chatinput.helper;

import com.yy.mobile.bizmodel.login.LoginUtil;

public class ChatConstants {

    /**
     * Codes 1–3 distinguish a speech violation, a low moral quality value, and an exceeded wait
     * for the send receipt.
     */
    public static final int CHAT_TIP_CONTROLLER_VIOLATION = 1;//发言违规
    public static final int CHAT_TIP_CONTROLLER_MORAL_QUALITY = 2;//修养值低
    public static final int CHAT_TIP_CONTROLLER_SEND_RSP = 3;//超过等待回执时间

    private static final String MORAL_QUALITY_STATE = "moral_quality_state";

    public static final String MORAL_QUALITY_NOTICE_TOAST = "moral_quality_month_state_record";
    public static final String MORAL_QUALITY_FLAG = "moral_quality_flag";
    private static final String MORAL_QUALITY_NOTICE_TOAST_DATE = "moral_quality_state_record_date";
    public static final String MORAL_QUALITY_NOTICE_TOAST_PERIOD = "moral_quality_notice_toast_period";
    private static final String MORAL_QUALITY_NOTICE_LOGIN_CLICKED = "moral_quality_notice_login_clicked";
    private static final String MORAL_QUALITY_NOTICE_LAST_USER_ID = "moral_quality_notice_last_user_id";

    /**
     * 获得用户修养值状态的key
     * @return key
     */
    public static String getUserMoralQualityStateKey() {
        return LoginUtil.getUid() + "_" + MORAL_QUALITY_STATE;
    }

    public static String getUserMoralQualityNoticeToastKey(int moralQualityState) {
        return LoginUtil.getUid() + "_" + MORAL_QUALITY_NOTICE_TOAST + "_" + moralQualityState;
    }

    public static String getUserMoralQualityFlagKey() {
        return LoginUtil.getUid() + "_" + MORAL_QUALITY_FLAG;
    }

    /**
     * Built from MORAL_QUALITY_NOTICE_LAST_USER_ID, giving keys such as
     * "12345_moral_quality_notice_last_user_id".
     */
    public static String getUserMoralQualityNoticeToastLastTimeKey() {
        return LoginUtil.getUid() + "_" + MORAL_QUALITY_NOTICE_LAST_USER_ID;
    }
}
