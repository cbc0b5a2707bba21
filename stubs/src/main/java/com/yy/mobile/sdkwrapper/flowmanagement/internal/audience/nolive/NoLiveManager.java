// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.flowmanagement.internal.audience.nolive;

public class NoLiveManager {
}
