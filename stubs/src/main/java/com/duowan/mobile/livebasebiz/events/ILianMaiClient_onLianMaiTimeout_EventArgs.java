// Stand-in for the live base plug-in's link-mic event: the link-mic countdown ran out (the live
// room posts it on the default bus).
package com.duowan.mobile.livebasebiz.events;

public final class ILianMaiClient_onLianMaiTimeout_EventArgs {
}
