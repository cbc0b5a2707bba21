// Stand-in shell: to be filled from its callers.
package com.yy.mobile.ylink.bridge;

public class CoreApiManager {
}
