// Stand-in shell: to be filled from its callers.
package com.yy.mobile.ylink.bridge.coreapi;

public class NavigationUtilApi {
}
