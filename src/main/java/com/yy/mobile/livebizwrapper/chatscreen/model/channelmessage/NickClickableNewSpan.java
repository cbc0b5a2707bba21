/*
 * Makes a nickname in a chat line clickable: the span paints it in the given colour without
 * underline, and a tap on a message from the current channel reports a statistics event and opens
 * a rank page in a web view. getRankUrl assembles the page address from the environment, the
 * current top-mic id from EndorsementGroupData and a nickname. When EndorsementGroupData has no
 * nick, getNickName supplies one from the user cache. Taps on messages whose sid is in the
 * subscribed multi-channel list end after a log line.
 */
package com.yy.mobile.livebizwrapper.chatscreen.model.channelmessage;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.endorsementgroup.EndorsementGroupData;
import com.yy.mobile.endorsementgroup.EndorsementGroupStatistic;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.EnvUriSetting;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;

/**
 * Describe: 控制聊天通道带昵称消息项的草名称点击等状态
 */
public class NickClickableNewSpan extends ClickableSpan {

    private static final String TAG = "NickClickableNewSpan";

    /**
     * Message whose uid, aid, shareRank, effectFansNum, sid and text feed the click handling; a
     * null message makes taps do nothing.
     */
    private ChannelMessage info;
    private int nickSpanColor = Color.parseColor(ChannelMessage.nickColor);


    /**
     * This is the only constructor, so the field initialiser's default colour is always replaced
     * by nickColorRGB.
     */
    public NickClickableNewSpan(ChannelMessage info,int nickColorRGB) {
        this.info = info;
        nickSpanColor = nickColorRGB;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (info != null) {
            if(isOtherChannelMessage(info.sid)){
                //不是当前频道的人，不做处理
                MLog.info(TAG,"click other channel userName return");
                return;
            }
            boolean isLiveOnTop = CoreFactory.getCore(IMobileLiveCore.class).isLoginUserMobileLive();
            Property property = new Property();
            property.putString("key5",String.valueOf(info.uid));
            property.putString("key1",String.valueOf(info.aid));
            // key2 is 0 when the logged-in user is live on a mobile stream and 1 otherwise.
            property.putString("key2",String.valueOf(isLiveOnTop ? 0 : 1));
            property.putString("key3",String.valueOf(info.shareRank));
            property.putString("key4",String.valueOf(info.effectFansNum));
            // Messages whose text contains the share phrase are counted as share clicks, all
            // others as ordinary clicks; an empty text counts as ordinary.
            if(!TextUtils.isEmpty(info.text) && info.text.contains("分享了该直播到")){
                EndorsementGroupStatistic.Companion.shareRunningWaterClick(property);
            } else {
                EndorsementGroupStatistic.Companion.runningWaterClick(property);
            }
            // The widget's context must be an Activity, since it is cast to one before the web
            // view is opened.
            MLog.info(TAG,"#click rankUrl: %s",getRankUrl());
            ((NavigationUtilApi) CoreApiManager.getInstance().getApi(NavigationUtilApi.class))
                    .toJSSupportedWebView((Activity) widget.getContext(), getRankUrl());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(nickSpanColor);
        ds.setUnderlineText(false);
    }

    /**
     * Returns true when sid appears in the list from getSubscribedMutiChannelSSidList; onClick
     * treats such messages as coming from another channel and ignores them.
     */
    public static boolean isOtherChannelMessage(long sid){
        return ChannelApi.Factory.get().getSubscribedMutiChannelSSidList().contains(sid);
    }

    //跳转活动rank榜
    private String getRankUrl() {
        StringBuilder rankSb = new StringBuilder();

        //浏览器原生活动跳转带nick
        if (EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
            rankSb.append("https://webtest.live.example/bringfans_sy201912/index.html?aid=");
        } else {
            rankSb.append("https://web.live.example/bringfans_sy201912/index.html?aid=");
        }
        rankSb.append(EndorsementGroupData.Companion.getCurrentTopMicId());
        String mNickName = EndorsementGroupData.Companion.getNick();
        // An empty nick from EndorsementGroupData falls back to the cached user info of the
        // top-mic id; if both are empty the nick parameter is left out of the URL.
        if (TextUtils.isEmpty(mNickName)) {
            mNickName = getNickName(EndorsementGroupData.Companion.getCurrentTopMicId());
        }
        if (!TextUtils.isEmpty(mNickName)) {
            rankSb.append("&nick=");
            rankSb.append(mNickName);
        }
        return rankSb.toString();
    }

    /**
     * Prefers reserve1, then nickName cut to its first 12 characters (a 15-character name keeps
     * 12), else an empty string. On a cache miss it starts a detail request and returns empty, so
     * the URL being built goes without a nick.
     */
    private String getNickName(long uid) {
        UserInfo userinfo = CoreFactory.getCore(IUserCore.class).getCacheUserInfoByUid(uid);
        if (userinfo == null) {
            CoreFactory.getCore(IUserCore.class).requestDetailUserInfo(uid, true);
            return "";
        }
        if (!FP.empty(userinfo.reserve1)) {
            return userinfo.reserve1;
        } else if (!FP.empty(userinfo.nickName)) {
            if (userinfo.nickName.length() > 12) {
                return userinfo.nickName.substring(0, 12);
            } else {
                return userinfo.nickName;
            }
        } else {
            return "";
        }
    }
}
