// Stand-in for the host's generated A/B wrapper of NewUserGuide2ABTest: maps test 1 and test 2 to its variants;
// test 2 is the default.
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper;

import com.yy.mobile.abtest.newuserguide.NewUserGuide2ABTest;
import com.yy.mobile.abtest.newuserguide.NewUserGuide2ABTest1;
import com.yy.mobile.abtest.newuserguide.NewUserGuide2ABTest2;

public class NewUserGuide2ABTestWrapper extends LayerKindWrapper<NewUserGuide2ABTest> {
    public NewUserGuide2ABTestWrapper(KindStorage storage, Class<NewUserGuide2ABTest> kind) {
        super(storage, "host_new_user_guide_2", 2, kind, 2, "new user guide 2", "host", "action");
    }

    @Override
    protected void initializeIndex() {
        mapIndex(1, 0, NewUserGuide2ABTest1.class);
        mapIndex(2, 1, NewUserGuide2ABTest2.class);
    }
}
