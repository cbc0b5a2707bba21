// Stand-in for the host's ChannelAdminListInfo: the uids of the current channel's admins, and
// whether the admin list request succeeded.
package com.yymobile.core.channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdminListInfo {
    public boolean isReqSuccess;
    public List<Long> channelAdminList = new ArrayList<>();
}
