/*
 * Picks the background drawable for a channel's info panel from the official program info looked
 * up by sid.
 */
package com.yy.mobile.livebizwrapper.programinfo.util;

import com.yy.mobile.livebizwrapper.R;
import com.yy.mobile.livebizwrapper.officialchannel.IChannelOfficialInfoCore;
import com.yy.mobile.livebizwrapper.officialchannel.OfficialInfo;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.CoreFactory;

public class ChannelInfoMobuleUtil {
    public static int getSidToModuleResource(long sid) {
        OfficialInfo officialInfo = CoreFactory.getCore(IChannelOfficialInfoCore.class).getOfficialProgramInfo(sid);
        if (officialInfo != null) {
            MLog.info("ChannelInfoMobuleUtil", "getSidToModuleResource officialInfo = " + officialInfo);
            // Logo values 1 to 4 choose the drawable with the same number. A null info or any
            // other logo value falls through to bg_1, so logo 7 gives channel_info_bg_1.
            switch (officialInfo.getLogo()) {
                case 1:
                    return R.drawable.channel_info_bg_1;
                case 2:
                    return R.drawable.channel_info_bg_2;
                case 3:
                    return R.drawable.channel_info_bg_3;
                case 4:
                    return R.drawable.channel_info_bg_4;
                default:
                    break;
            }
        }
        return R.drawable.channel_info_bg_1;
    }
}
