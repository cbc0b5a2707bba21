// Stand-in for the host's generated A/B wrapper of PushContentABTest: maps test 1 and test 2 to its variants;
// test 2 is the default.
package com.duowan.mobile.kinds;

import com.duowan.mobile.main.kinds.KindStorage;
import com.duowan.mobile.main.kinds.wrapper.LayerKindWrapper;

import com.yy.mobile.abtest.pushcontent.PushContentABTest;
import com.yy.mobile.abtest.pushcontent.PushContentABTest1;
import com.yy.mobile.abtest.pushcontent.PushContentABTest2;

public class PushContentABTestWrapper extends LayerKindWrapper<PushContentABTest> {
    public PushContentABTestWrapper(KindStorage storage, Class<PushContentABTest> kind) {
        super(storage, "host_push_content", 2, kind, 2, "push content card", "host", "action");
    }

    @Override
    protected void initializeIndex() {
        mapIndex(1, 0, PushContentABTest1.class);
        mapIndex(2, 1, PushContentABTest2.class);
    }
}
