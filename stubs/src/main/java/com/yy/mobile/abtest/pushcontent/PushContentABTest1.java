// Stand-in for the host's A/B experiment "push content card": test 1, the hit variant.
package com.yy.mobile.abtest.pushcontent;

import com.duowan.mobile.main.annotation.KindsItemTest;

@KindsItemTest(1)
public class PushContentABTest1 extends PushContentABTest {
    @Override
    public boolean isShowAsyncContentCard() {
        return true;
    }
}
