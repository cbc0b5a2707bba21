// Stand-in for the host's generated A/B wrapper of MiniApkLoginOptABTest: maps test 1 and test 2 to its variants;
// test 2 is the default.
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper;

import com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest;
import com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest1;
import com.yy.mobile.abtest.miniapklogin.MiniApkLoginOptABTest2;

public class MiniApkLoginOptABTestWrapper extends LayerKindWrapper<MiniApkLoginOptABTest> {
    public MiniApkLoginOptABTestWrapper(KindStorage storage, Class<MiniApkLoginOptABTest> kind) {
        super(storage, "host_mini_apk_login_opt", 2, kind, 2, "mini apk login optimisation", "host", "action");
    }

    @Override
    protected void initializeIndex() {
        mapIndex(1, 0, MiniApkLoginOptABTest1.class);
        mapIndex(2, 1, MiniApkLoginOptABTest2.class);
    }
}
