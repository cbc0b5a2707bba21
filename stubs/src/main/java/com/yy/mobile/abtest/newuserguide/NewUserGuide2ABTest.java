// Stand-in for the host's A/B experiment "new user guide 2": the abstract Kind of layer
// host_new_user_guide_2, resolved through Kinds.of; test 1 is the hit variant, test 2 (the default) the
// plain one.
package com.yy.mobile.abtest.newuserguide;

import com.duowan.mobile.main.annotation.KindsLayer;
import com.duowan.mobile.main.kinds.Kind;

@KindsLayer(layerId = "host_new_user_guide_2", defaultTest = 2, name = "new user guide 2")
public abstract class NewUserGuide2ABTest implements Kind {
    public abstract boolean showFollowGuide();
}
