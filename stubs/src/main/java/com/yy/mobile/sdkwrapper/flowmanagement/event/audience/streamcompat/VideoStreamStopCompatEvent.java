// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat;

public class VideoStreamStopCompatEvent {
}
