/*
 * A clickable nickname span for chat lines that draws the nickname in a chosen colour without
 * underline. When clicking is enabled, a tap reports a statistics event and hands uid and hdid to
 * PublicMessageHelper.onNickNameClick. The constructors chain so that colour defaults to
 * ChannelMessage.nickColor, hdid to null and the other-channel flag to false.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.livebizwrapper.chatscreen.LiveStatistic;
import com.yy.mobile.livebizwrapper.chatscreen.PublicMessageHelper;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.channel.ChannelMessage;

public class NickClickableSpan extends ClickableSpan {
    /**
     * When false, onClick does nothing at all, not even statistics.
     */
    boolean isCanClick = false;
    long uid = 0;
    int nickSpanColor = Color.parseColor(ChannelMessage.nickColor);
    String hdid;

    /**
     * 当前正在遍历的行是否为其他的昵称行，
     * true: 为其他频道行，不做处理
     * fale：为当前频道行，按照原有逻辑处理
     */
    private boolean isOtherChannel = false;

    public static final String EVENT_ID_LIVE_ROOM_WATCH = "51001";
    public static final String EVENT_LABEL_LIVE_PLAY_PAGE_GONGPING_NICKNAME = "0048";

    public NickClickableSpan(boolean canClick, long srcUid) {
        this(canClick, srcUid, null);
    }

    public NickClickableSpan(boolean canClick, long srcUid, String hdid){
        this(canClick, srcUid, hdid, Color.parseColor(ChannelMessage.nickColor));
    }

    public NickClickableSpan(boolean canClick, long srcUid, String hdid, boolean otherChannel){
        this(canClick, srcUid, hdid, Color.parseColor(ChannelMessage.nickColor), otherChannel);
    }

    /**
     * Leaves isOtherChannel false; only the five-argument constructor sets it.
     */
    public NickClickableSpan(boolean canClick, long srcUid, String hdid, int nickColor){
        isCanClick = canClick;
        uid = srcUid;
        this.hdid = hdid;
        nickSpanColor = nickColor;
    }

    public NickClickableSpan(boolean canClick, long srcUid, String hdid, int nickColor, boolean otherChannel){
        isCanClick = canClick;
        uid = srcUid;
        this.hdid = hdid;
        nickSpanColor = nickColor;
        isOtherChannel = otherChannel;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);

        ds.setColor(nickSpanColor);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if(isCanClick) {
            // The statistics event is sent before the other-channel check, so clicks on
            // other-channel nicknames are still counted.
            LiveStatistic.liveChannelBaseProperty(LoginUtil.getUid(), EVENT_ID_LIVE_ROOM_WATCH, EVENT_LABEL_LIVE_PLAY_PAGE_GONGPING_NICKNAME);
            if(isOtherChannel){
                //不是当前频道的人，不做处理
                MLog.info("NickClickableSpan","click other channel userName return");
                return;
            }
            // hdid is null when the span was built with the two-argument constructor.
            PublicMessageHelper.onNickNameClick(uid,hdid);
        }
    }
}
