// Stand-in for the live base plug-in's common screen core: the public chat layout a business
// (by business id) asks for in portrait, or null. The host registers it in CoreFactory.
package com.duowan.mobile.livebasebiz.publicmessage;

import android.widget.RelativeLayout;

import com.yymobile.core.IBaseCore;

public interface ICommonScreenCore extends IBaseCore {
    RelativeLayout.LayoutParams getVerticalParams(String businessId);
}
