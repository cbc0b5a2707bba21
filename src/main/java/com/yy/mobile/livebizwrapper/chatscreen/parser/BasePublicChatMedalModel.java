/*
 * Base for public-chat medal models: the medal icon is hidden when the message's channel sid is in
 * the subscribed multi-channel list and shown otherwise.
 */
package com.yy.mobile.livebizwrapper.chatscreen.parser;

import com.duowan.mobile.basemedia.api.channel.ChannelApi;
import com.yy.mobile.livebizwrapper.bulletscreen.model.BaseMedalModel;
import com.yymobile.core.channel.ChannelMessage;

/**
 * 公共徽章模型基类。
 * 该类主要负责针对公共徽章，最后要不要显示的逻辑在这进行。
 */

public abstract class BasePublicChatMedalModel extends BaseMedalModel {

    /**未订阅的频道显示公共徽章，已订阅的频道隐藏*/
    public void checkIconVisible(ChannelMessage message) {
        isIcnShow = !ChannelApi.Factory.get().getSubscribedMutiChannelSSidList().contains(message.sid);
    }
}
