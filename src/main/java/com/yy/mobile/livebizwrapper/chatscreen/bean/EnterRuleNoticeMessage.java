package com.yy.mobile.livebizwrapper.chatscreen.bean;

import com.yymobile.core.channel.NoticeMessage;

/**
 * 入场播报的消息类型
 */
public class EnterRuleNoticeMessage extends NoticeMessage {
}
