// Stand-in for the host's A/B experiment "push content card": the abstract Kind of layer
// host_push_content, resolved through Kinds.of; test 1 is the hit variant, test 2 (the default) the
// plain one.
package com.yy.mobile.abtest.pushcontent;

import com.duowan.mobile.main.annotation.KindsLayer;
import com.duowan.mobile.main.kinds.Kind;

@KindsLayer(layerId = "host_push_content", defaultTest = 2, name = "push content card")
public abstract class PushContentABTest implements Kind {
    public abstract boolean isShowAsyncContentCard();
}
