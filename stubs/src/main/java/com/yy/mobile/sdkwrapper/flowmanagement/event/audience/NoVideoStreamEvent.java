// Stand-in for the streaming SDK's event: the room has no video stream any more (posted on the
// default RxBus).
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class NoVideoStreamEvent {
}
