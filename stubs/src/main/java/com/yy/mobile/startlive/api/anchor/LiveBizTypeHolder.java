// Stand-in shell: to be filled from its callers.
package com.yy.mobile.startlive.api.anchor;

public class LiveBizTypeHolder {
}
