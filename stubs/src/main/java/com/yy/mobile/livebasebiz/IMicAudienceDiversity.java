// Stand-in for the host's mic audience diversity core: whether this app flavour shows the mic
// audience. The host registers it in CoreFactory.
package com.yy.mobile.livebasebiz;

import com.yymobile.core.IBaseCore;

public interface IMicAudienceDiversity extends IBaseCore {
    boolean isMicAudienceEnable();
}
