// Stand-in for the host's audience core. Interface only; the host registers an implementation in
// CoreFactory, which answers each request by posting IAudienceClient_onGetAudienceList_EventArgs
// on the default RxBus.
package com.duowan.mobile.basemedia.api.channel.audience;

import com.yymobile.core.IBaseCore;

public interface IAudienceCore extends IBaseCore {
    /** Asks for one page of the channel's online audience. */
    void getAudienceList(long topSid, long subSid, int page, int pageSize, int flag);
}
