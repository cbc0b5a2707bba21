// Stand-in shell: to be filled from its callers.
package com.yymobile.core.live.livedata;

public class WelkinConfigInfo {
}
