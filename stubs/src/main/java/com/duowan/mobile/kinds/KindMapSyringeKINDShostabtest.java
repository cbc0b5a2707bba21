// Stand-in for the host's generated A/B registration: the host's own experiments (layer id ->
// abstract Kind, Kind -> wrapper). The host names "hostabtest" among the names it gives Kinds.init.
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.Kind;
import com.duowan.mobile.main.kinds.KindMapSyringe;
import com.duowan.mobile.main.kinds.wrapper.KindWrapper;
import com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest;
import com.yy.mobile.abtest.newuserguide.NewUserGuide2ABTest;
import com.yy.mobile.abtest.pushcontent.PushContentABTest;

import java.util.Map;

public class KindMapSyringeKINDShostabtest implements KindMapSyringe {
    @Override
    public void injectFeatureInto(Map<String, Class<? extends Kind>> featureMap,
                                  Map<Class<? extends Kind>, Class<? extends KindWrapper<?, ?>>> wrapperMap) {
        featureMap.put("host_mini_apk_login_opt", MiniApkLoginOptABTest.class);
        wrapperMap.put(MiniApkLoginOptABTest.class, MiniApkLoginOptABTestWrapper.class);
        featureMap.put("host_new_user_guide_2", NewUserGuide2ABTest.class);
        wrapperMap.put(NewUserGuide2ABTest.class, NewUserGuide2ABTestWrapper.class);
        featureMap.put("host_push_content", PushContentABTest.class);
        wrapperMap.put(PushContentABTest.class, PushContentABTestWrapper.class);
    }
}
