// Stand-in for the live base plug-in's share bubble core: where the share bubble is on screen (in
// raw screen coordinates). The host registers it in CoreFactory.
package com.duowan.mobile.livebasebiz.basicfunction;

import android.graphics.Rect;

import com.yymobile.core.IBaseCore;

public interface IShareBubbleCore extends IBaseCore {
    Rect getBubbleRect();
}
