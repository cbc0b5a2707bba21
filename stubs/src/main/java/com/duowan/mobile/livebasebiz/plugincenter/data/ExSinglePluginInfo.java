// Stand-in for the live base plug-in's ExSinglePluginInfo: a plug-in added to the plug-in centre
// from outside its server list.
package com.duowan.mobile.livebasebiz.plugincenter.data;

public class ExSinglePluginInfo {
}
