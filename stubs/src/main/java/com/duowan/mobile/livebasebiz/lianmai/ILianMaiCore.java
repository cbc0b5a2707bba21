// Stand-in for the live base plug-in's link-mic core: whether a one-to-one link-mic is on. The
// host registers it in CoreFactory.
package com.duowan.mobile.livebasebiz.lianmai;

import com.yymobile.core.IBaseCore;

public interface ILianMaiCore extends IBaseCore {
    boolean isOneToOneLianMai();
}
