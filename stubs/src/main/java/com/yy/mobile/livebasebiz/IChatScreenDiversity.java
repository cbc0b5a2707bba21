// Stand-in for the host's chat screen diversity core: the texts and switches by which one app
// flavour's public chat differs (notices, agreement text, which enter-channel lines to show). The
// host registers it in CoreFactory; the live room has its own defaults when none is registered.
package com.yy.mobile.livebasebiz;

import com.yymobile.core.IBaseCore;

public interface IChatScreenDiversity extends IBaseCore {
    String createNoticeMessage();

    String createSafeNoticeMessage();

    String createRuleNoticeMessage();

    String createAgreementMessage();

    boolean enableNearByEnterChannelMessage();

    boolean enableAsyncEnterChannelMessage();
}
