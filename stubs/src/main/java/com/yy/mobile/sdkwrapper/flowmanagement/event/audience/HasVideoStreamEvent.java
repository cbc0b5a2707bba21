// Stand-in for the streaming SDK's event: the room has a video stream now (posted on the default
// RxBus).
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class HasVideoStreamEvent {
}
