// Stand-in for the host's home-page subscribe core; the live room only checks that it exists.
package com.yymobile.core.subscribe;

import com.yymobile.core.IBaseCore;

public interface IHpSubscribeCore extends IBaseCore {
}
