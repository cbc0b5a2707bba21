// Stand-in shell: to be filled from its callers.
package com.duowan.mobile.livebasebiz.plugincenter.data;

public class SinglePluginInfo {
}
