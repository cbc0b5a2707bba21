// Stand-in for the host's A/B experiment "new user guide 2": test 1, the hit variant.
package com.yy.mobile.abtest.newuserguide;

import com.duowan.mobile.main.annotation.KindsItemTest;

@KindsItemTest(1)
public class NewUserGuide2ABTest1 extends NewUserGuide2ABTest {
    @Override
    public boolean showFollowGuide() {
        return true;
    }
}
