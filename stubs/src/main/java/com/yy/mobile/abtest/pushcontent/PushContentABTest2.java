// Stand-in for the host's A/B experiment "push content card": test 2, the plain (default) variant.
package com.yy.mobile.abtest.pushcontent;

import com.duowan.mobile.main.annotation.KindsItemTest;

@KindsItemTest(2)
public class PushContentABTest2 extends PushContentABTest {
    @Override
    public boolean isShowAsyncContentCard() {
        return false;
    }
}
