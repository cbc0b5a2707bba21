// Stand-in for the host's A/B experiment "mini apk login optimisation": the abstract Kind of layer
// host_mini_apk_login_opt, resolved through Kinds.of; test 1 is the hit variant, test 2 (the default) the
// plain one.
package com.yy.mobile.abtest.miniapklogin;

import com.duowan.mobile.main.annotation.KindsLayer;
import com.duowan.mobile.main.kinds.Kind;

@KindsLayer(layerId = "host_mini_apk_login_opt", defaultTest = 2, name = "mini apk login optimisation")
public abstract class MiniApkLoginOptABTest implements Kind {
    public abstract boolean showOptimizedLoading();
}
