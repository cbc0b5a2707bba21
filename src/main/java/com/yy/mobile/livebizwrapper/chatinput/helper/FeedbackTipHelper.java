/*
 * Maps chat result codes to localized tip strings. chatResCodeTips handles string codes "0" to "4"
 * and returns null for any other code. chatSendMessageFeedbackTips handles integer reasons,
 * falling back to the common failure text for unknown reasons or empty results. Reason 8 computes
 * the remaining guest waiting time from the current channel info. Both methods resolve text
 * through getString, which passes one format argument and returns "" when the context is null.
 */
package com.yy.mobile.livebizwrapper.chatinput.helper;

import android.content.Context;
import android.text.TextUtils;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.ui.utils.DateUtils;
import com.yy.mobile.util.TimeUtils;

public class FeedbackTipHelper {
    /**
     * Reason value matched in the switch below for the IP-location tip.
     */
    public static final int MANAGER_TEXT_IP_UNUSUAL = 35;

    /**
     * A null resCode throws NullPointerException from the string switch.
     */
    public static String chatResCodeTips(Context sContext, String resCode, String str) {
        String result = null;
        switch (resCode) {
            case "0":
                result = getString(sContext, R.string.str_chat_character_value);
                break;
            case "1":
                try {
                    // str holds seconds and is multiplied by 1000 for formatTime, so "90" becomes
                    // 90000 ms. A null or non-numeric str hits the catch and formats with an empty
                    // argument.
                    result = getString(sContext, R.string.str_chat_character_two_value,
                            DateUtils.formatTime(Long.valueOf(Integer.valueOf(str) * 1000L)));
                } catch (Exception e) {
                    result = getString(sContext, R.string.str_chat_character_two_value, "");
                }
                break;
            // Codes "2" and "3" share one text.
            case "2":
            case "3":
                result =  getString(sContext, R.string.str_chat_character_three_value);
                break;
            case "4":
                result =  getString(sContext, R.string.str_chat_character_four_value);
                break;
        }
        // Null for any code other than "0" to "4".
        return result;
    }

    /**
     * @param reason   结果
     * @return 返回原因
     */
    public static String chatSendMessageFeedbackTips(Context sContext, int reason) {
        String result;
        switch (reason) {
            case 2:
                result =  getString(sContext, R.string.str_chat_tid_not_found_tip);
                break;
            case 3:
                result =  getString(sContext, R.string.str_chat_sid_not_found_tip);
                break;
            case 4:
                result =  getString(sContext, R.string.str_channel_not_exit);
                break;
            case 5:
                result =  getString(sContext, R.string.str_chat_chan_disable_text_tip);
                break;
            case 6:
                result =  getString(sContext, R.string.str_chat_usr_disable_text_tip);
                break;
            case 7:
                result =  getString(sContext, R.string.str_chat_visitor_disalbe_text_tip);
                break;
            case 8:
                // guestWaitingTime times 60, minus the seconds since entering the channel. For
                // example, 5 gives 300 s, and entering 130 s ago leaves 170 s.
                long time = ChannelApi.Factory.get().getCurrentChannelInfo().guestWaitingTime * 60 - (TimeUtils.MILLIS.toSeconds(System.currentTimeMillis())
                        - ChannelApi.Factory.get().getCurrentChannelInfo().enterChannelTime);
                // An unknown enter time (0) or an elapsed wait shows the no-time text.
                if (ChannelApi.Factory.get().getCurrentChannelInfo().enterChannelTime == 0 || time <= 0) {
                    result =  getString(sContext, R.string.str_chat_access_time_limit_notime_tip);
                } else {
                    if (time < 60) {
                        result =  getString(sContext, R.string.str_chat_access_time_limit_second_tip, time + "");
                    } else {
                        // Rounds up to whole minutes, so 170 s gives 2 + 1 = 3, while 120 s gives
                        // exactly 2.
                        time = time / 60 + (time % 60 > 0 ? 1 : 0);
                        result =  getString(sContext, R.string.str_chat_access_time_limit_tip, time + "");
                    }
                }
                break;
            case 9:
                result =  getString(sContext, R.string.str_chat_interval_time_limit_tip);
                break;
            case 10:
                result =  getString(sContext, R.string.str_chat_bind_phone_limit_tip);
                break;
            case 11:
                result =  getString(sContext, R.string.str_chat_text_counter_limited_tip);
                break;
            // Reasons 13 to 16 all show the common timeout text.
            case 13:
                result =  getString(sContext, R.string.str_caht_timeout_tip_common);
                break;
            case 14:
                result =  getString(sContext, R.string.str_caht_timeout_tip_common);
                break;
            case 15:
                result =  getString(sContext, R.string.str_caht_timeout_tip_common);
                break;
            case 16:
                result =  getString(sContext, R.string.str_caht_timeout_tip_common);
                break;
            case 19:
                result =  getString(sContext, R.string.str_chat_text_max_long_limited_tip);
                break;
            case 20:
                // The channel's guestMaxLength is inserted as the text argument.
                result =  getString(sContext, R.string.str_chat_text_length_limited_tip, ChannelApi.Factory.get().getCurrentChannelInfo().guestMaxLength + "");
                break;
            case 21:
                result =  getString(sContext, R.string.str_chat_chan_forbid_ticket_url);
                break;
            case 23:
                result =  getString(sContext, R.string.str_chat_character_value);
                break;
            case 25:
                result =  getString(sContext, R.string.str_police_limited);
                break;
            case 26:
                result =  getString(sContext, R.string.str_vip_expression_too_much_limit);
                break;
            case 27:
                result =  getString(sContext, R.string.str_ticket_too_much);
                break;
            case 28:
                result =  getString(sContext, R.string.str_specific_ticket_too_much);
                break;
            case 29:
                result =  getString(sContext, R.string.str_chat_chan_forbid_ticket);
                break;
            case 30:
                result =  getString(sContext, R.string.str_chat_chan_forbid_url);
                break;
            case 31: //普通文本消息频控
                result =  getString(sContext, R.string.str_chat_normal_text_interval_limited_tip);
                break;
            case 32: //管理员普通文本消息频控
                result =  getString(sContext, R.string.str_chat_manager_text_interval_limited_tip);
                break;
            case MANAGER_TEXT_IP_UNUSUAL: //IP所在地异常，拦截
                result =  getString(sContext, R.string.ip_location_unusual);
                break;
            default:
                result =  getString(sContext, R.string.str_chat_failed_common);
                break;
        }

        // With a null context, getString gives "", so this fallback also returns "".
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            return getString(sContext, R.string.str_chat_failed_common);
        }

    }

    private static String getString(final Context sContext, final int resId) {
       // Passes "" as the single format argument. Resources without a placeholder ignore it.
       return getString(sContext, resId, "");
    }

    private  static String getString(final Context sContext, final int resId, String format) {
        if (sContext == null) return "";
        // Formats the resource with exactly one argument.
        String str = sContext.getResources().getString(resId, format);
        return str;
    }

}
