// Stand-in for the start-live SDK's result event: the answer to a check of the permission to
// go live.
package com.yy.mobile.startlive.event;

public class StartLiveRequestCheckPermissionEvent {
}
