// Stand-in shell: to be filled from its callers.
package com.yy.mobile.startlive.api.manager;

public class StartLiveManager {
}
