/*
 * Holds a noble-experience change message whose counters the copy constructor copies field by
 * field and toString lists for logging.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import com.yy.mobile.util.DontProguardClass;
import com.yymobile.core.channel.ChannelMessage;

@DontProguardClass
public class NobleHonorChangeWithoutGiftMessage extends ChannelMessage {

    // 1连续登录，2累有金额，3累积开通大于3个月
    public int messageType;

    public int logionDaySum;//连续登录的天数
    public int allMoney;//累计金额数
    public int increaseHonor;//增加的贵族经验值
    public int bigpayMonth;
    public String source;//邀请人昵称


    public NobleHonorChangeWithoutGiftMessage() {
        super();
        // The no-arg constructor presets text to a fixed literal, so a fresh message does not
        // start with a null text.
        text = "123";
    }

    /**
     * Copies every subclass field after super(oldMsg); a field added to this class must also be
     * added here, or copies will lose it.
     */
    public NobleHonorChangeWithoutGiftMessage(NobleHonorChangeWithoutGiftMessage oldMsg) {
        super(oldMsg);
        this.messageType = oldMsg.messageType;
        this.logionDaySum = oldMsg.logionDaySum;
        this.allMoney = oldMsg.allMoney;
        this.increaseHonor = oldMsg.increaseHonor;
        this.bigpayMonth = oldMsg.bigpayMonth;
        this.source = oldMsg.source;
    }

    /**
     * Starts with the ChannelMessage prefix rather than the subclass name and lists messageType
     * and the counters after the base fields; bigpayMonth is not printed.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChannelMessage{");
        sb.append(" nickname='").append(nickname).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", uid=").append(uid);
        sb.append(", sid=").append(sid);
        sb.append(", nobleLevel=").append(nobleLevel);
        sb.append(", messagetype=").append(messageType);
        sb.append(", logionDaySum=").append(logionDaySum);
        sb.append(", allMoney=").append(allMoney);
        sb.append(", increaseHonor=").append(increaseHonor);
        sb.append(", source+").append(source);
        sb.append('}');
        return sb.toString();
    }
}
