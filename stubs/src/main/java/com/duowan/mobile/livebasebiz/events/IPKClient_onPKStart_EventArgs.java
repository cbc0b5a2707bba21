// Stand-in for the live base plug-in's PK event: a PK started in the room.
package com.duowan.mobile.livebasebiz.events;

public final class IPKClient_onPKStart_EventArgs {
}
