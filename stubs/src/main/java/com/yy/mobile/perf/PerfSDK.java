// Stand-in shell: to be filled from its callers.
package com.yy.mobile.perf;

public class PerfSDK {
}
