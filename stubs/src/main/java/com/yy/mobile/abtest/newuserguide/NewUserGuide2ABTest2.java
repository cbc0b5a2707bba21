// Stand-in for the host's A/B experiment "new user guide 2": test 2, the plain (default) variant.
package com.yy.mobile.abtest.newuserguide;

import com.duowan.mobile.main.annotation.KindsItemTest;

@KindsItemTest(2)
public class NewUserGuide2ABTest2 extends NewUserGuide2ABTest {
    @Override
    public boolean showFollowGuide() {
        return false;
    }
}
