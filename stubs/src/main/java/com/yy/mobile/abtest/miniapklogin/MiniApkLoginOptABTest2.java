// Stand-in for the host's A/B experiment "mini apk login optimisation": test 2, the plain (default) variant.
package com.yy.mobile.abtest.miniapklogin;

import com.duowan.mobile.main.annotation.KindsItemTest;

@KindsItemTest(2)
public class MiniApkLoginOptABTest2 extends MiniApkLoginOptABTest {
    @Override
    public boolean showOptimizedLoading() {
        return false;
    }
}
