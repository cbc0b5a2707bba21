// Stand-in for the live base plug-in's PK event: the PK in the room stopped.
package com.duowan.mobile.livebasebiz.events;

public final class IPKClient_onPKStop_EventArgs {
}
