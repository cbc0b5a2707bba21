// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.flowmanagement.event.audience;

public class NoVideoStreamEvent {
}
