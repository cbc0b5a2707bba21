// Stand-in shell: to be filled from its callers.
package com.yy.mobile.sdkwrapper.yylive.utils;

public class LiveUtils {
}
