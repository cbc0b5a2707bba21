// Stand-in for the app flavour's public-chat settings: the chat screen diversity core
// (IChatScreenDiversity: notice texts, which enter lines to show), the sensitive words core
// (ISensitiveWordsCore: a text holds a financial sensitive word the host listed), the channel jump
// switch (IChannelJumpDiversity: air tickets may open another channel) and the common screen core
// (ICommonScreenCore: the public chat layout a business asks for, by business id). All answer what
// the host set.
package com.yy.mobile.host;

import android.widget.RelativeLayout;

import com.duowan.mobile.basemedia.api.channel.IChannelJumpDiversity;
import com.duowan.mobile.livebasebiz.publicmessage.ICommonScreenCore;
import com.yy.mobile.livebasebiz.IChatScreenDiversity;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HostChatScreen implements IChatScreenDiversity, ISensitiveWordsCore, IChannelJumpDiversity, ICommonScreenCore {
    public volatile String noticeMessage = "安全提示：官方不会以任何形式要求充值返利，请谨防受骗。";
    public volatile String safeNoticeMessage = "安全提示：请勿轻信私下交易，谨防受骗。";
    public volatile String ruleNoticeMessage = "直播间规则：请文明发言，违规内容将被处理。";
    public volatile String agreementMessage = "";
    public volatile boolean nearByEnterChannelMessage;
    public volatile boolean asyncEnterChannelMessage;
    public volatile boolean jumpChannelEnable = true;
    public final List<String> financeSensitiveWords = new CopyOnWriteArrayList<>();
    public final Map<String, RelativeLayout.LayoutParams> verticalParams = new ConcurrentHashMap<>();

    @Override
    public String createNoticeMessage() {
        return noticeMessage;
    }

    @Override
    public String createSafeNoticeMessage() {
        return safeNoticeMessage;
    }

    @Override
    public String createRuleNoticeMessage() {
        return ruleNoticeMessage;
    }

    @Override
    public String createAgreementMessage() {
        return agreementMessage;
    }

    @Override
    public boolean enableNearByEnterChannelMessage() {
        return nearByEnterChannelMessage;
    }

    @Override
    public boolean enableAsyncEnterChannelMessage() {
        return asyncEnterChannelMessage;
    }

    @Override
    public boolean containFinanceSensitiveWord(String text) {
        if (text == null) {
            return false;
        }
        for (String word : financeSensitiveWords) {
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isJumpChannelEnable() {
        return jumpChannelEnable;
    }

    @Override
    public RelativeLayout.LayoutParams getVerticalParams(String businessId) {
        return businessId == null ? null : verticalParams.get(businessId);
    }
}
