// Stand-in for the start-live SDK's result event: the answer to binding (or creating) the
// anchor's channel.
package com.yy.mobile.startlive.event;

public class StartLiveRequestBindChannelEvent {
}
