// Stand-in for the host's union report core (reports of the viewer's actions in a room: sent
// messages by type, follows by entry). Interface only; the host registers an implementation in
// CoreFactory.
package com.duowan.mobile.basemedia.api.statistic.audiencevideo;

import com.yymobile.core.IBaseCore;

public interface IUnionReportCore extends IBaseCore {
    MsgType getMsgType();

    /** The type the next sendMsg() reports. */
    void setMsgType(MsgType msgType);

    void sendMsg();

    /** The entry the next subscribe() is reported from. */
    void setSubscribeType(SubscribeType subscribeType);

    void subscribe(long anchorUid);
}
