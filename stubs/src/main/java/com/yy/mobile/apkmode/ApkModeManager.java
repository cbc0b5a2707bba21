// Stand-in shell: to be filled from its callers.
package com.yy.mobile.apkmode;

public class ApkModeManager {
}
