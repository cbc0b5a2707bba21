// Stand-in for the media SDK wrapper's event: a video stream stopped (posted on the "FlowRxBus"
// plug-in bus).
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamStopCompatEvent {
}
