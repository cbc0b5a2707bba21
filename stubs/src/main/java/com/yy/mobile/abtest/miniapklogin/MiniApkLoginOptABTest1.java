// Stand-in for the host's A/B experiment "mini apk login optimisation": test 1, the hit variant.
package com.yy.mobile.abtest.miniapklogin;

import com.duowan.mobile.main.annotation.KindsItemTest;

@KindsItemTest(1)
public class MiniApkLoginOptABTest1 extends MiniApkLoginOptABTest {
    @Override
    public boolean showOptimizedLoading() {
        return true;
    }
}
