// Stand-in for the live base plug-in's plug-in centre API: makes the plug-in centre dialog for a
// component root. Factory.get answers the instance the host set, or null.
package com.duowan.mobile.livebasebiz.api;

import androidx.fragment.app.DialogFragment;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;

public interface LiveBizPluginCenterApi {
    DialogFragment getPluginCenterComponent(IComponentRoot root);

    final class Factory {
        private static volatile LiveBizPluginCenterApi instance;

        private Factory() {
        }

        public static LiveBizPluginCenterApi get() {
            return instance;
        }

        /** For the host: the implementation get() answers. */
        public static void set(LiveBizPluginCenterApi api) {
            instance = api;
        }
    }
}
