// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.livebasebiz.utils;

public class StringUtil {
}
